// Stand-in for a Bytedance game SDK piece (not served by any registry): asks the upgrade server whether this app has an update.
package gsdk.optional.upgrade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * GET {url}?channel_op=..&app_id=..&sign=.. where {url} is the system property
 * "gsdk.upgrade.url". The answer is {"code":0,"message":"..","data":{..}}: a data object with
 * fields means an update (keys as in UpgradeCheckResponse.Data, in snake_case); an empty body or
 * no/empty data means none; a non-zero code, a non-200 status or no answer is an error
 * (detail = the HTTP status, 0 without one).
 */
public class UpgradeChecker {
    public static final String URL_PROPERTY = "gsdk.upgrade.url";
    public static final String DEFAULT_URL = "http://localhost:8080/gsdk/upgrade/check";

    private UpgradeCheckCallback callback;

    public void setCallback(UpgradeCheckCallback callback) {
        this.callback = callback;
    }

    public void check(Activity activity, String channelOp, String appId, String sign) {
        final String url = System.getProperty(URL_PROPERTY, DEFAULT_URL)
                + "?channel_op=" + encode(channelOp) + "&app_id=" + encode(appId) + "&sign=" + encode(sign);
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> uiHandler.post(ask(url)), "UpgradeChecker").start();
    }

    // Runs the request and returns the callback call to make on the UI thread.
    private Runnable ask(String url) {
        int status = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                final int httpStatus = status;
                return () -> callback.onCheckError(-1, "HTTP " + httpStatus, httpStatus);
            }
            String body = read(connection.getInputStream()).trim();
            if (body.isEmpty()) {
                return () -> callback.onResponseEmpty();
            }
            JSONObject answer = new JSONObject(body);
            final int code = answer.optInt("code");
            if (code != 0) {
                final String message = answer.optString("message");
                return () -> callback.onCheckError(code, message, HttpURLConnection.HTTP_OK);
            }
            JSONObject json = answer.optJSONObject("data");
            if (json == null || json.length() == 0) {
                return () -> callback.onResponseEmpty();
            }
            final UpgradeCheckResponse.Data data = new UpgradeCheckResponse.Data();
            data.channelId = json.optString("channel_id", null);
            data.url = json.optString("url", null);
            data.bakUrl = json.optString("bak_url", null);
            data.urlType = json.optInt("url_type");
            data.text = json.optString("text", null);
            data.forceUpdate = json.optInt("force_update");
            data.forceUpdateType = json.optInt("force_update_type");
            data.version = json.optString("version", null);
            data.minVersion = json.optString("min_version", null);
            data.maxVersion = json.optString("max_version", null);
            data.antiHijacking = json.optInt("anti_hijacking");
            return () -> callback.onCheckSuccess(data);
        } catch (IOException | JSONException e) {
            final int httpStatus = status;
            final String message = e.toString();
            return () -> callback.onCheckError(-1, message, httpStatus);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
