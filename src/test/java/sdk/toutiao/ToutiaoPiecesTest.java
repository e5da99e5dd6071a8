/*
 * Checks small helpers of the package one at a time under Robolectric: the mapping between
 * LoginPlatform values, numeric user types, names and icons; the choice of login types from a
 * server list and configured ids; the custom toast layout; the customer-service web dialog; and a
 * switchMap that feeds a SingleLiveEvent. The toast and dialog tests start the app with AppRun so
 * a foreground activity exists. The LiveData test uses a lifecycle owner that is always resumed,
 * so observers are active without any activity.
 */
package sdk.toutiao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sdk.toutiao.LoginType.*;

import android.app.*;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.*;

import com.bytedance.ttgame.channel.R;

import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoPiecesTest {

    @Test
    public void loginPlatformsTypesNamesIconsAndLoginTypes() {
        Context ctx = RuntimeEnvironment.getApplication();
        LoginPlatform[] platforms = LoginPlatform.values(); // Google, Facebook, Twitter, Line, Kakao, Vk, SuccessionCode
        int[] icons = {R.drawable.icon_google, R.drawable.icon_facebook, R.drawable.icon_twitter,
                R.drawable.icon_line, R.drawable.icon_kakao, R.drawable.icon_vk};
        // The first six platforms get user types 5 to 10 in declaration order, and each type maps
        // back to the same platform, name and icon; index 2 gets type 7, for example.
        for (int i = 0; i < 6; i++) {
            int type = LoginPlatformUtil.getUserType(platforms[i]);
            assertEquals(5 + i, type);
            assertEquals(platforms[i], LoginPlatformUtil.getPlatformByUserType(type));
            assertEquals(platforms[i].getPlatformName(), LoginPlatformUtil.getPlatformNameByUserType(type));
            // Icons are compared by the resource id Robolectric recorded when the drawable was
            // created.
            assertEquals(icons[i], shadowOf(LoginPlatformUtil.getIconIdByUserType(ctx, type)).getCreatedFromResId());
        }
        // The last platform has user type 1, yet type 1 maps back to no platform and to the name
        // "guest"; unknown types such as 99 or 42 fall to that last platform, the name
        // "Succession" and the visitor icon.
        assertEquals(1, LoginPlatformUtil.getUserType(platforms[6]));
        assertEquals(platforms[6], LoginPlatformUtil.getPlatformByUserType(99));
        assertNull(LoginPlatformUtil.getPlatformByUserType(1));
        assertEquals("guest", LoginPlatformUtil.getPlatformNameByUserType(1));
        assertEquals("Succession", LoginPlatformUtil.getPlatformNameByUserType(42));
        assertEquals(R.drawable.icon_visitor, shadowOf(LoginPlatformUtil.getIconIdByUserType(ctx, 42)).getCreatedFromResId());

        // A null server list gives the default Facebook, Gmail, Line.
        assertEquals(Arrays.asList(Facebook, Gmail, Line), LoginPlatformUtil.getLoginTypes(null));
        // AppConfig.config is static, so these ids stay set for later tests in the same JVM.
        AppConfig.config.googlePlatFormId = "g-1";
        AppConfig.config.kakaoTalkPlatFormId = "k-1";
        // With the Google and Kakao ids set, only Gmail and Kakao come out, Kakao once although
        // both "kakao" and "kakaotalk" are listed; "vk" and "line" give nothing here.
        assertEquals(Arrays.asList(Gmail, Kakao),
                LoginPlatformUtil.getLoginTypes(Arrays.asList("google", "kakao", "kakaotalk", "vk", "line")));
    }

    @Test
    public void customToastForShortAndLongText() {
        Activity activity = AppRun.start();
        float density = activity.getResources().getDisplayMetrics().density;
        // A toast built from a resource id gets a fixed width of 136dp, converted by density and
        // rounded: 272 px at density 2.
        ToastUtil.showToast(R.string.gsdk_account_customer_service);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast);
        assertEquals("Customer Service", text.getText().toString());
        assertEquals(Math.round(136 * density), text.getLayoutParams().width);

        // A toast built from text wraps its content and has a 16dp left margin instead, 32 px at
        // density 2.
        ToastUtil.showToastText(activity, "Saved");
        text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast);
        assertEquals("Saved", text.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, text.getLayoutParams().width);
        assertEquals(Math.round(16 * density), ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).leftMargin);
    }

    @Test
    public void customerServiceShowsUrlUnderTitle() {
        Activity activity = AppRun.start();
        // Expected result: a showing dialog titled with the customer-service string, whose content
        // is a WebView that loaded the given url.
        CustomerServiceHelper.showCustomerService(activity, "https://support.example.org/faq");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Customer Service", shadowOf(dialog).getTitle().toString());
        // The WebView is the first child of android.R.id.content, which holds the view passed to
        // setContentView.
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://support.example.org/faq", shadowOf(page).getLastLoadedUrl());

        int shown = ShadowDialog.getShownDialogs().size();
        // Once the activity is finishing, a second call must show no dialog, so the count of shown
        // dialogs stays the same.
        activity.finish();
        CustomerServiceHelper.showCustomerService(activity, "https://support.example.org/faq");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** A lifecycle that is always resumed. */
    static class ResumedOwner extends Lifecycle implements LifecycleOwner {
        public Lifecycle getLifecycle() { return this; }
        public State getCurrentState() { return State.RESUMED; }
        /**
         * Delivers ON_RESUME at once, so every observer starts active; the cast means only
         * LifecycleEventObserver instances can be added.
         */
        public void addObserver(LifecycleObserver o) { ((LifecycleEventObserver) o).onStateChanged(this, Event.ON_RESUME); }
        /**
         * No observers are kept, so there is nothing to remove.
         */
        public void removeObserver(LifecycleObserver o) {}
    }

    @Test
    public void switchMapAndSingleLiveEventDeliverEachValueOnce() {
        ResumedOwner owner = new ResumedOwner();
        MutableLiveData<String> source = new MutableLiveData<>();
        MutableLiveData<String> innerA = new MutableLiveData<>("a1");
        MutableLiveData<String> innerB = new MutableLiveData<>("b1");
        // The result follows whichever inner LiveData the newest source value selects: "a" gives
        // innerA, anything else innerB.
        SingleLiveEvent<String> result = LiveDataTransforms.switchMap(source, x -> x.equals("a") ? innerA : innerB);
        List<Object> first = new ArrayList<>(), second = new ArrayList<>(), late = new ArrayList<>();
        result.observe(owner, first::add);
        result.observe(owner, second::add);

        // Switching to innerA delivers its current value a1 first, then a2 when it changes.
        source.setValue("a");
        innerA.setValue("a2");
        source.setValue("a");      // same inner LiveData: kept, nothing new
        source.setValue("b");
        innerA.setValue("stale");  // detached
        result.observe(owner, late::add);
        // call() emits a null value, which appears as the last entry of the first list.
        result.call();
        // Each value reaches only the first observer, in order; the second observer never sees
        // one, and the late observer gets neither b1 replayed nor the null.
        assertEquals(Arrays.asList("a1", "a2", "b1", null), first);
        assertEquals(Collections.emptyList(), second);
        assertEquals(Collections.emptyList(), late);
    }
}
