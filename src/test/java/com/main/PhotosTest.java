/*
 * Tests that start the photo editors under Robolectric and check what they show. Each test writes
 * its photos as PNG files into the cache, or writes a saved Recent list, before starting an
 * activity. The Blur test checks that a half-black, half-white picture is shown center-cropped,
 * that it is softened across its seam, and that the banner is visible. The Grid test checks that
 * three one-color photos fill a two-column grid. The last test checks that every editor rejects a
 * saved list holding a File.
 */
package com.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.data.ComonApp;
import com.dormeza.textonphoto.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 2 and 3: the Blur and Grid editors' photos, and the editors' guarded Recent file. */
public class PhotosTest extends Support {

    @Test
    public void blurShowsThePhotoBlurredFillingTheArea() throws Exception {
        Intent intent = new Intent(app(), BlurPhoto_Activity.class).setData(photo("me.png", Color.BLACK, Color.WHITE));
        BlurPhoto_Activity blur = start(BlurPhoto_Activity.class, intent);

        ImageView shown = (ImageView) blur.panel.getChildAt(0);
        assertEquals(ImageView.ScaleType.CENTER_CROP, shown.getScaleType());
        Bitmap blurred = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The blurred bitmap keeps the 64-pixel width of the source picture.
        assertEquals(64, blurred.getWidth());
        // Pixel x=30 lies two pixels left of the seam at x=32, in the black half, so a blur must
        // lift its red above 20 while keeping it below 235.
        int edge = blurred.getPixel(30, 32);
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 20 && Color.red(edge) < 235);
        assertEquals(View.VISIBLE, blur.findViewById(R.id.bannerView).getVisibility());
    }

    @Test
    public void gridShowsEveryPhotoInAGrid() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>(Arrays.asList(photo("a.png", Color.RED, Color.RED),
                photo("b.png", Color.GREEN, Color.GREEN), photo("c.png", Color.BLUE, Color.BLUE)));
        Intent intent = new Intent(app(), GridPhoto_Activity.class).putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        GridPhoto_Activity grid = start(GridPhoto_Activity.class, intent);

        GridLayout cells = (GridLayout) grid.panel.getChildAt(0);
        assertEquals(3, cells.getChildCount());
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // Each cell is expected to take half of the panel's width and half of its height.
        int half = grid.panel.getWidth() / 2;
        for (int i = 0; i < 3; i++) {
            ImageView cell = (ImageView) cells.getChildAt(i);
            // Pixel (1,1) lies inside the uniform color, so it must match exactly.
            assertEquals(colors[i], ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(1, 1));
            // For i = 0, 1, 2 the expected left edge is 0, half and 0, so the third photo wraps to
            // a second row; the 1-pixel tolerance absorbs rounding.
            assertEquals(i % 2 * half, cell.getLeft(), 1);
            assertEquals(half, cell.getWidth(), 1);
            assertEquals(grid.panel.getHeight() / 2, cell.getHeight(), 1);
        }
        assertNotEquals(cells.getChildAt(0).getTop(), cells.getChildAt(2).getTop());
    }

    @Test
    public void everyEditorRefusesASavedRecentListHoldingAClassOutsideItsAllowList() throws Exception {
        // Frames would otherwise open its picker by itself after start.
        noPickerAtStart();
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.recent");
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, ComonApp.getRecentSMSFileName(app()))))) {
            // The list holds a java.io.File, which the test name places outside the editors' allow
            // list.
            out.writeObject(new ArrayList<Object>(Arrays.asList(new File("x"))));
        }
        for (String name : EDITORS) {
            IPhotoMaker_Activity editor = startEditor(name);
            // The editor's name is the assertion message, so a failure shows which editor accepted
            // the file.
            assertEquals(name, "Cannot load recent list.", ShadowToast.getTextOfLatestToast());
            cell(editor, "Recent").performClick();
            // Once the saved file is refused, the Recent item reports an empty list.
            assertEquals(app().getString(R.string.RecentListEmpty), ShadowToast.getTextOfLatestToast());
        }
    }
}
