/*
 * Window helpers for dialogs.
 */
package com.funtion;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class DialogFuns {
    /** Shows the dialog's window at full screen brightness. */
    public static void screenBrightness(Dialog dialog) {
        Window window = dialog.getWindow();
        // getWindow can return null, and in that case brightness is left alone.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // This overrides brightness only while this window is shown.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            window.setAttributes(lp);
        }
    }
}
