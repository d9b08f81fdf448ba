/*
 * Checks that photos from the photo host reach the screen, both in each editor's Funny pack and in
 * the wallpaper browser. serve registers a response for a host path. openPhotos starts one of the
 * four activities and returns its grid of thumbnails. got reads what arrived: the newest layer in
 * an editor, or the system wallpaper in the browser. Both helpers rely on the started field that
 * openPhotos sets, so openPhotos, or a direct assignment as in the long-click test, must come
 * before got.
 */
package com.main;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bean.Object_Photo;
import com.data.Wall_Funny;
import com.dialog.Dialog_FrameMain;
import com.dormeza.textonphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs c and 4: photos from the photo host, in each editor's Funny pack and the wallpaper browser. */
public class HostTest extends Support {
    /**
     * Index i picks together the activity, the Funny photo served and the colour it is served in.
     */
    private static final String[] STARTS = {"BlurPhoto_Activity", "GridPhoto_Activity", "PhotoFramesItem_Activity", "WallpaperActivity"};
    private final List<Object_Photo> funny = Wall_Funny.init();
    private Activity started;

    @Before
    public void setUp() {
        noPickerAtStart();
    }

    /** The photos shown: the Funny pack's dialog in an editor, the browser's own grid. */
    private GridView openPhotos(String name) throws Exception {
        // A null intent starts the activity with no photo data.
        started = start(editor(name), null);
        if (started instanceof WallpaperActivity) {
            return (GridView) ((ViewGroup) started.findViewById(android.R.id.content)).getChildAt(0);
        }
        cell((IPhotoMaker_Activity) started, "Funny").performClick();
        assertTrue(latestDialog() instanceof Dialog_FrameMain);
        return (GridView) latestDialog().findViewById(R.id.lvItem);
    }

    /** The newest layer's bitmap in an editor, the wallpaper in the browser; null while none. */
    private Bitmap got() {
        if (started instanceof WallpaperActivity) {
            // For the browser, the result is the bitmap that the shadow WallpaperManager holds for
            // the system wallpaper.
            return shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        }
        List<com.view.MyPhoto> layers = ((IPhotoMaker_Activity) started).listItem;
        // Layers are appended, so the newest one is last.
        return layers.isEmpty() ? null : ((BitmapDrawable) layers.get(layers.size() - 1).getDrawable()).getBitmap();
    }

    @Test
    public void aPickShowsTheServedPhoto() throws Exception {
        int[] colors = {Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.DKGRAY};
        for (int i = 0; i < STARTS.length; i++) {
            serve("/" + funny.get(i).getUrl(), png(colors[i]));
            GridView photos = openPhotos(STARTS[i]);
            // Every activity must list all 499 Funny photos.
            assertEquals(499, photos.getAdapter().getCount());

            photos.performItemClick(null, i, i);
            // Loading is asynchronous, so the looper runs until a bitmap arrives.
            idleUntil(() -> got() != null);
            assertEquals(STARTS[i], colors[i], got().getPixel(10, 10));
        }
        // The browser is the last entry, so the latest toast must be its success message.
        assertEquals("The wallpaper is set.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTheHostLacksToastsGetphotofail() throws Exception {
        // Called with nulls so that, as the test name says, the picked photo is not on the host.
        serve(null, null);
        for (String name : new String[]{"BlurPhoto_Activity", "WallpaperActivity"}) {
            // Reset so the poll waits for this activity's toast and not the previous one's.
            ShadowToast.reset();
            openPhotos(name).performItemClick(null, 7, 7);
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(name, app().getString(R.string.getphotofail), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aLongClickOnThePackAddsARandomPhoto() throws Exception {
        // A long click picks a photo at random, so every Funny photo is served, all in green.
        for (Object_Photo photo : funny) serve("/" + photo.getUrl(), png(Color.GREEN));
        for (String name : Support.EDITORS) {
            IPhotoMaker_Activity editor = startEditor(name);
            started = editor;
            cell(editor, "Funny").performLongClick();
            idleUntil(() -> got() != null);
            assertEquals(name, Color.GREEN, got().getPixel(1, 1));
        }
    }
}
