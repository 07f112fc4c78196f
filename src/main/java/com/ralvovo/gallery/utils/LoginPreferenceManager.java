/*
 * Saves and reads strings in the private preferences file "photogallerydata". Saving uses commit,
 * which writes before returning. Loading returns null for a key that was never saved.
 */
package com.ralvovo.gallery.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferenceManager {

    public static void saveString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("photogallerydata",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String loadString(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("photogallerydata",
                Context.MODE_PRIVATE);
        String value = pref.getString(key, null);
        return value;
    }
}
