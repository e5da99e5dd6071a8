/*
 * Converts between LoginPlatform values, integer user-type codes, icons and platform names, and
 * builds the list of login options to show. The code tables agree across the methods: 5 Google, 6
 * Facebook, 7 Twitter, 8 Line, 9 Kakao, 10 Vk, with 1 as the fallback code and 99 reserved for
 * SuccessionCode in the reverse lookups. getLoginTypes filters requested platform names against
 * ids in AppConfig.config.
 */
package sdk.toutiao;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bytedance.ttgame.channel.R;

import java.util.ArrayList;
import java.util.List;

public class LoginPlatformUtil {
    /**
     * Any platform without its own case, SuccessionCode included, falls to code 1; a null platform
     * throws NullPointerException, because switching on a null enum does.
     */
    public static int getUserType(LoginPlatform platform) {
        int loginType;
        switch (platform) {
            case Google:
                loginType = 5;
                break;
            case Facebook:
                loginType = 6;
                break;
            case Twitter:
                loginType = 7;
                break;
            case Line:
                loginType = 8;
                break;
            case Kakao:
                loginType = 9;
                break;
            case Vk:
                loginType = 10;
                break;
            default:
                loginType = 1;
                break;
        }
        return loginType;
    }

    /**
     * Unknown codes, 99 included, get the visitor icon, the same as code 1; for example
     * getIconIdByUserType(ctx, 42) returns icon_visitor.
     */
    public static Drawable getIconIdByUserType(Context context, int type) {
        Drawable icon;
        switch (type) {
            case 6:
                icon = context.getResources().getDrawable(R.drawable.icon_facebook);
                break;
            case 7:
                icon = context.getResources().getDrawable(R.drawable.icon_twitter);
                break;
            case 5:
                icon = context.getResources().getDrawable(R.drawable.icon_google);
                break;
            case 9:
                icon = context.getResources().getDrawable(R.drawable.icon_kakao);
                break;
            case 8:
                icon = context.getResources().getDrawable(R.drawable.icon_line);
                break;
            case 10:
                icon = context.getResources().getDrawable(R.drawable.icon_vk);
                break;
            case 1:
            default:
                icon = context.getResources().getDrawable(R.drawable.icon_visitor);
                break;
        }
        return icon;
    }

    /**
     * Returns null for code 1 and for any code not listed, so callers must handle null; code 99 is
     * the only way to get SuccessionCode back.
     */
    public static LoginPlatform getPlatformByUserType(int type) {
        LoginPlatform platform;
        switch (type) {
            case 6:
                platform = LoginPlatform.Facebook;
                break;
            case 7:
                platform = LoginPlatform.Twitter;
                break;
            case 5:
                platform = LoginPlatform.Google;
                break;
            case 9:
                platform = LoginPlatform.Kakao;
                break;
            case 8:
                platform = LoginPlatform.Line;
                break;
            case 10:
                platform = LoginPlatform.Vk;
                break;
            case 99:
                platform = LoginPlatform.SuccessionCode;
                break;
            default:
                platform = null;
                break;
        }
        return platform;
    }

    /**
     * Unlike getPlatformByUserType, this never returns null: code 1 gives "guest", and any
     * unlisted code, such as 0 or 42, gives "Succession".
     */
    public static String getPlatformNameByUserType(int type) {
        String platformName;
        switch (type) {
            case 6:
                platformName = LoginPlatform.Facebook.getPlatformName();
                break;
            case 7:
                platformName = LoginPlatform.Twitter.getPlatformName();
                break;
            case 5:
                platformName = LoginPlatform.Google.getPlatformName();
                break;
            case 9:
                platformName = LoginPlatform.Kakao.getPlatformName();
                break;
            case 8:
                platformName = LoginPlatform.Line.getPlatformName();
                break;
            case 10:
                platformName = LoginPlatform.Vk.getPlatformName();
                break;
            case 1:
                platformName = "guest";
                break;
            case 99:
                platformName = LoginPlatform.SuccessionCode.getPlatformName();
                break;
            default:
                platformName = "Succession";
                break;
        }
        return platformName;
    }

    public static ArrayList<LoginType> getLoginTypes(List<String> loginPlatforms) {
        ArrayList<LoginType> loginTypes = new ArrayList<>();
        // A null or empty list falls back to Facebook, Gmail and Line in that order, without
        // checking the AppConfig ids.
        if(loginPlatforms==null||loginPlatforms.size()==0){
            loginTypes.add(LoginType.Facebook);
            loginTypes.add(LoginType.Gmail);
            loginTypes.add(LoginType.Line);
            return loginTypes;
        }else{
            // Entries keep their input order. Names must match exactly in lower case. Unknown
            // names, and platforms whose configured id is null or empty, are skipped. A name
            // repeated in the input adds the same LoginType twice. For example ["line", "google"]
            // with only googlePlatFormId set yields just [Gmail].
            for(int i=0;i<loginPlatforms.size();i++){
                String loginType = loginPlatforms.get(i);
                if("google".equals(loginType)&& !TextUtils.isEmpty(AppConfig.config.googlePlatFormId)){
                    loginTypes.add(LoginType.Gmail);
                }else if("line".equals(loginType)&& !TextUtils.isEmpty(AppConfig.config.linePlatFormId)){
                    loginTypes.add(LoginType.Line);
                }else if("facebook".equals(loginType)&&!TextUtils.isEmpty(AppConfig.config.facebookPlatFormId)){
                    loginTypes.add(LoginType.Facebook);
                }else if("twitter".equals(loginType)&&!TextUtils.isEmpty(AppConfig.config.twitterPlatFormId)){
                    loginTypes.add(LoginType.Twitter);
                }else if("kakaotalk".equals(loginType)&&!TextUtils.isEmpty(AppConfig.config.kakaoTalkPlatFormId)){
                    loginTypes.add(LoginType.Kakao);
                }else if("vk".equals(loginType)&& !TextUtils.isEmpty(AppConfig.config.vkPlatFormId)){
                    loginTypes.add(LoginType.VK);
                }
            }
            return loginTypes;
        }

    }


}
