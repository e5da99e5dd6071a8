/*
 * One shared, mutable instance named config. Every id starts empty, so no platform is offered
 * until the game assigns one.
 */
package sdk.toutiao;

/**
 * The game's login platform ids. A platform whose id is empty is not offered.
 */
public class AppConfig {
    public static final AppConfig config = new AppConfig();

    public String googlePlatFormId = "";
    public String linePlatFormId = "";
    public String facebookPlatFormId = "";
    public String twitterPlatFormId = "";
    public String kakaoTalkPlatFormId = "";
    public String vkPlatFormId = "";
}
