/*
 * Turns the command line into a single Robolectric run, because the Android environment only
 * exists inside Robolectric's runner. JUnitCore.run takes only a class, so main passes the
 * arguments through a system property, joined by newlines. Start splits them back, builds the
 * intent, starts the activity and prints its state after the wait. The process exit code reports
 * whether that run succeeded.
 */
package com.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bean.Object_HL;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's launcher, not a test: starts the Activity named first on the command line under
 * Robolectric, runs its main looper for about two seconds and prints what its screen holds.
 * Input: a photo file (several for GridPhoto_Activity), then for PhotoFramesItem_Activity the name
 * of the frame's drawable.
 */
public class Launcher {
    public static void main(String[] args) {
        // Set before the runner starts so Robolectric does not use its preinstrumented Android
        // jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Joining on newlines means an argument that itself contains a newline would come back as
        // two.
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Failure traces go to stderr, and the exit code is 0 only when Start passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            String[] args = System.getProperty("launcher.args").split("\n");
            // args[0] is a simple class name inside com.main; asSubclass throws if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName("com.main." + args[0]).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            if (type == GridPhoto_Activity.class) {
                ArrayList<Uri> photos = new ArrayList<>();
                // GridPhoto_Activity takes every remaining argument as an EXTRA_STREAM URI, while
                // other activities take only args[1] as the intent data.
                for (int i = 1; i < args.length; i++) photos.add(Uri.fromFile(new File(args[i])));
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
            } else if (args.length > 1) {
                intent.setData(Uri.fromFile(new File(args[1])));
            }
            // getIdentifier returns 0 for an unknown drawable name, and that 0 is passed on
            // unchanged.
            if (args.length > 2 && type == PhotoFramesItem_Activity.class) {
                intent.putExtra("frame", RuntimeEnvironment.getApplication().getResources()
                        .getIdentifier(args[2], "drawable", "com.dormeza.textonphoto"));
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A wall-clock loop with 10 ms sleeps, so work finishing on other threads can post
            // results back to the main looper.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + type.getSimpleName());
            if (activity instanceof IPhotoMaker_Activity) {
                IPhotoMaker_Activity editor = (IPhotoMaker_Activity) activity;
                StringBuilder bar = new StringBuilder();
                // A null name is printed as [icon].
                for (Object_HL item : editor.listFuntions) bar.append(item.getName() == null ? "[icon]" : item.getName()).append(' ');
                System.out.println("bar: " + bar);
                System.out.println("layers: " + editor.listItem.size());
                System.out.println("photo area: " + editor.panel.getChildCount() + " views, "
                        + editor.panel.getWidth() + "x" + editor.panel.getHeight());
            } else {
                // Anything that is not an editor is expected to set a bare grid as its content
                // view, like the wallpaper browser.
                GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                System.out.println("thumbnails: " + grid.getAdapter().getCount());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Prints "none" unless the newest dialog exists and is still showing.
            System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() : "none"));
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
