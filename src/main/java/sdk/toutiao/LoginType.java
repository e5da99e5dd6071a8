/*
 * Account types for login. Unlike LoginPlatform, they carry no string names.
 */
package sdk.toutiao;

public enum LoginType {
    Facebook, Gmail, Line, Twitter, Kakao, VK
}
