// Stand-in for a Bytedance game SDK piece (not served by any registry): the app's signature as the upgrade server knows it.
package gsdk.optional.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignHelper {

    /**
     * MD5 (hex) of the app's first signing certificate, or of its package name when it has none.
     */
    public static String getSign(Context context) {
        String packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] signed = info.signatures != null && info.signatures.length > 0
                    ? info.signatures[0].toByteArray()
                    : packageName.getBytes(StandardCharsets.UTF_8);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signed)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
