// Stand-in for the Bytedance game SDK's account login (not served by any registry): a guest sign-in kept on the device.
package com.bytedance.ttgame.module.account;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GuestAccount {
    /** Signs in the device's guest: the uid made on the first sign-in, kept for later ones. */
    public static synchronized String signIn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("guest_account", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
