/*
 * Base class for the editor tests, run by Robolectric with native graphics so that bitmaps are
 * really drawn and compressed. It starts activities by simple class name and drives the main
 * looper, either once or until a condition holds. It builds 64 x 64 two-tone pictures as bitmaps,
 * as PNG bytes or as cache files. It also finds bar cells by item name. serve() lazily starts a
 * loopback HTTP host, stores its address in pref PHOTO_HOST, and answers from the shared served
 * map. After each test the host is stopped and Picasso's static singleton is cleared and shut
 * down, so no Picasso instance carries over between tests.
 */
package com.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.dormeza.textonphoto.R;
import com.funtion.Pref;
import com.sun.net.httpserver.HttpServer;

import it.sephiroth.android.library.picasso.Picasso;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: photos, the bar, the main looper and a photo host on loopback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Support {
    /**
     * Simple class names; editor() resolves them under com.main.
     */
    static final String[] EDITORS = {"BlurPhoto_Activity", "GridPhoto_Activity", "PhotoFramesItem_Activity"};
    private HttpServer server;
    /**
     * Raw request path to response body, read by the host's handler and filled by serve().
     */
    final Map<String, byte[]> served = new HashMap<>();

    @After
    public void stopHostAndPicasso() throws Exception {
        // The host exists only if the test called serve().
        if (server != null) server.stop(0);
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso picasso = (Picasso) singleton.get(null);
        // The static field is cleared before shutdown, and shutdown is skipped when no instance
        // was ever created.
        singleton.set(null, null);
        if (picasso != null) picasso.shutdown();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Frames opens the bubble picker by itself 1.5 s after start; most tests turn that off. */
    static void noPickerAtStart() {
        // Mode 0 is MODE_PRIVATE; apply() updates the in-memory preferences at once, so the next
        // activity start sees the flag.
        app().getSharedPreferences(app().getPackageName(), 0).edit().putBoolean("KEY_SHOWFRAMES_START", false).apply();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> editor(String name) throws ClassNotFoundException {
        // Throws ClassNotFoundException for a name with no class under com.main.
        return (Class<? extends Activity>) Class.forName("com.main." + name);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static IPhotoMaker_Activity startEditor(String name) throws ClassNotFoundException {
        // Starts with no intent, and the named class must implement IPhotoMaker_Activity,
        // otherwise the cast fails.
        return (IPhotoMaker_Activity) start(editor(name), null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep, about five seconds, which gives background
        // threads time to post their results between idles.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This final idle runs whatever was posted after the condition turned true; a timeout does
        // not fail here, so the caller must assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The bar cell of the item named name. */
    static View cell(IPhotoMaker_Activity editor, String name) {
        LinearLayout bar = (LinearLayout) editor.findViewById(R.id.llFuntions);
        // Relies on child i of the bar belonging to item i of listFuntions.
        for (int i = 0; i < editor.listFuntions.size(); i++) {
            if (name.equals(editor.listFuntions.get(i).getName())) return bar.getChildAt(i);
        }
        throw new AssertionError("no bar item " + name);
    }

    /** A 64 x 64 picture, its left half in left and its right half in right. */
    static Bitmap picture(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        // Covers x from 32 to 64, the right half; columns 0 to 31 keep the drawColor fill.
        canvas.drawRect(32, 0, 64, 64, paint);
        return bitmap;
    }

    static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the colors survive exactly.
        picture(color, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A photo file of the user's own. */
    static Uri photo(String name, int left, int right) throws IOException {
        // Reusing a name overwrites the earlier file.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(left, right).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Serves body at the raw path on a loopback host that pref PHOTO_HOST points at. */
    void serve(String path, byte[] body) throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                byte[] found = served.get(exchange.getRequestURI().getRawPath());
                // An unknown path gets 404 with length -1, meaning no body; a known path gets 200
                // with its exact byte count.
                exchange.sendResponseHeaders(found == null ? 404 : 200, found == null ? -1 : found.length);
                if (found != null) exchange.getResponseBody().write(found);
                exchange.close();
            });
            server.start();
            // Set only when the host is created; on port 54321 the value ends in ":54321/".
            new Pref(app()).set("PHOTO_HOST", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
        }
        // A null path only starts the host, and serving the same path again replaces its body.
        if (path != null) served.put(path, body);
    }

    static boolean near(int color, int expected) {
        // Each of red, green and blue must differ by less than 8, and alpha is ignored: red 250
        // against 255 passes, while 247 fails.
        return Math.abs(Color.red(color) - Color.red(expected)) < 8 && Math.abs(Color.green(color) - Color.green(expected)) < 8
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 8;
    }
}
