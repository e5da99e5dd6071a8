/*
 * Each login platform paired with the string getPlatformName returns. Kakao's string is
 * "kakaotalk" and SuccessionCode's is "succession_code".
 */
package sdk.toutiao;

public enum LoginPlatform {
    Google("google"),
    Facebook("facebook"),
    Twitter("twitter"),
    Line("line"),
    Kakao("kakaotalk"),
    Vk("vk"),
    SuccessionCode("succession_code");

    private final String platformName;

    LoginPlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
