/*
 * Checks how SdkInitializer.initSdk waits for a device id by switching the shadow network on and
 * off and advancing the main looper clock with idle. The callback cb puts the result code, and on
 * success the device id, into got, so each phase compares got with the codes it expects. The three
 * phases share one config and one looper and run in sequence, each starting only after the
 * previous one has reported.
 */
package sdk.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.SdkEngineCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.applog.TeaAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    final List<Object> got = new ArrayList<>();
    /**
     * A success adds two entries, code then did, and a failure adds only the code.
     */
    final ICallback<SdkEngineCallback> cb = new ICallback<SdkEngineCallback>() {
        public void onSuccess(SdkEngineCallback r) { got.add(r.code); got.add(r.did); }
        public void onFailed(SdkEngineCallback r) { got.add(r.code); }
    };

    /**
     * idleFor advances the looper clock by ms and runs everything due, so timed checks fire
     * without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void initWaitsForTheDeviceId() {
        Context app = RuntimeEnvironment.getApplication();
        SdkConfig config = new SdkConfig("test", "local", 3000);
        SdkCoreData.getInstance().init(app, config);
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

        // Network down: no device id; a second call while the first runs fails at once.
        cm.setActiveNetworkInfo(null);
        SdkInitializer.Companion.initSdk(config, cb, false);
        SdkInitializer.Companion.initSdk(config, cb, false);
        assertEquals(Arrays.asList(-901004), got);
        // After 3500 ms the first call has given up with -901003, following the immediate -901004
        // of the second call.
        idle(3500);
        assertEquals(Arrays.asList(-901004, -901003), got);

        // The network comes back after the last check: still no device id at the timeout.
        got.clear();
        SdkInitializer.Companion.initSdk(config, cb, true);
        idle(2500);
        // The network returns 2500 ms in; 1000 ms later the call has still failed, with -901002, a
        // different code from the first phase.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        idle(1000);
        assertEquals(Arrays.asList(-901002), got);

        // With the network the device registers at the first check; aresInit reports its id here.
        got.clear();
        SdkInitializer.Companion.initSdk(config, cb, true);
        idle(100);
        // Success reports code 0 and the id TeaAgent holds as its server device id, within 100 ms.
        assertEquals(Arrays.asList(0, TeaAgent.getServerDeviceId()), got);
    }
}
