// Stand-in for a Bytedance game SDK piece (not served by any registry): the default upgrade dialog, the server's text with upgrade and cancel buttons.
package gsdk.optional.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;

public class UpgradeDialog extends Dialog implements ICustomDialogUI {

    public interface DialogListener {
        void onUpgradeClick();

        void onCancelClick();
    }

    private final DialogListener listener;
    private TextView textView;
    private UpgradeCheckResult result;

    public UpgradeDialog(Activity activity, DialogListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(getContext());
        Button upgrade = new Button(getContext());
        upgrade.setText("Upgrade");
        upgrade.setOnClickListener(v -> listener.onUpgradeClick());
        Button cancel = new Button(getContext());
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> listener.onCancelClick());
        root.addView(textView);
        root.addView(upgrade);
        root.addView(cancel);
        setContentView(root);
        showText();
    }

    @Override
    public void customDialog(UpgradeCheckResult result) {
        this.result = result;
        showText();
    }

    private void showText() {
        if (textView != null && result != null) {
            textView.setText(result.text);
        }
    }
}
