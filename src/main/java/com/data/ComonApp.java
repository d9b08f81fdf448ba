package com.data;

import android.content.Context;

import com.funtion.Pref;

/**
 * Settings and names the editors share.
 */
public class ComonApp {
    /** Whether Frames opens the bubble picker by itself at start (pref KEY_SHOWFRAMES_START). */
    public static final boolean SHOWFRAMES_START = true;
    /** Markers in the address of a tattoo or a meme photo. */
    public static final String APP_TATTOOC = "Tattoo";
    public static final String APP_MEMEC = "Meme";

    /** The file, under the shared recent folder, that holds this app's Recent list. */
    public static String getRecentSMSFileName(Context context) {
        return context.getPackageName() + ".recent";
    }

    /** The photo host's address (pref PHOTO_HOST), put in front of a photo's place on it. */
    public static String getPhotoHost(Context context) {
        return new Pref(context).getString("PHOTO_HOST",
                context.getString(com.dormeza.textonphoto.R.string.photo_host));
    }
}
