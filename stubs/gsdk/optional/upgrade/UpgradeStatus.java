// Stand-in for a Bytedance game SDK piece (not served by any registry): whether the player declined an optional update.
package gsdk.optional.upgrade;

public class UpgradeStatus {
    private static volatile boolean canceled;

    public static void setCanceled(boolean value) {
        canceled = value;
    }

    public static boolean isCanceled() {
        return canceled;
    }
}
