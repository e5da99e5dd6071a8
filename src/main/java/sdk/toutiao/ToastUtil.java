/*
 * Shows short, centered custom toasts from a string resource or from text, inflating
 * layout_custom_toast, sizing its TextView by text length and fading the view in.
 */
package sdk.toutiao;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.bytedance.ttgame.channel.R;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import sdk.main.DensityUtil;

public class ToastUtil {

    /**
     * Uses the SDK's app context, and shows nothing when that context is not set.
     */
    public static void showToast(@StringRes int resId) {
        if (SdkCoreData.getInstance().getAppContext() != null) {
            showToastById(SdkCoreData.getInstance().getAppContext(), resId);
        }
    }

    /**
     * The context must be non-null here, since resources are read before showToastText's null
     * check.
     */
    public static void showToastById(Context context, @StringRes int resId) {
        CharSequence toastText = context.getResources().getText(resId);
        showToastText(context, toastText);
    }

    public static void showToastText(Context context, CharSequence text) {
        // A null context, null text or empty text shows no toast.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        View customToast = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);

        fadeInView(customToast);
        TextView tvToast = customToast.findViewById(R.id.tv_custom_toast);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvToast.getLayoutParams();

        // Text of up to 8 characters keeps the layout's own width. Longer text, say 20 characters,
        // gets a fixed 136dp width with wrapped height so it breaks onto several lines. Both cases
        // use 16dp margins on every side.
        if (text.length() <= 8) {
            int marginHorizontal = DensityUtil.dp2px(context, 16);
            int marginBottom = DensityUtil.dp2px(context, 16);

            layoutParams.setMargins(marginHorizontal, marginBottom, marginHorizontal, marginBottom);
        } else {
            int width = DensityUtil.dp2px(context, 136);
            int marginHorizontal = DensityUtil.dp2px(context, 16);
            int marginBottom = DensityUtil.dp2px(context, 16);

            layoutParams.width = width;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            layoutParams.setMargins(marginHorizontal, marginBottom, marginHorizontal, marginBottom);
        }
        tvToast.setGravity(Gravity.CENTER);
        tvToast.setLayoutParams(layoutParams);
        tvToast.setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(customToast);
        toast.show();
    }

    /**
     * Animates alpha from 0 to 1 over 100 ms, started before the toast is shown.
     */
    private static void fadeInView(View v) {
        ValueAnimator fadeIn = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        fadeIn.setDuration(100);
        fadeIn.start();
    }

}
