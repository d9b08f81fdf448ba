/*
 * Tests of editor layers and of Save: adding layers and refusing a missing bitmap, dragging and
 * pinch-scaling the touched layer, picking a layer from the list, and writing the photo area to a
 * PNG. laidOut lets the views get their sizes before touches or saving. touch builds events with
 * any number of pointers, and values reads a layer's image matrix so moves and scales can be
 * checked as numbers.
 */
package com.main;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormeza.textonphoto.R;
import com.view.MyPhoto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs d and e: layers, and Save. */
public class LayersTest extends Support {

    @Before
    public void setUp() {
        noPickerAtStart();
    }

    private static void laidOut() {
        // Advancing the main looper by a second runs pending layout and posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds one x, y pair per pointer, and pointer IDs run 0, 1 and so on.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(MyPhoto layer) {
        float[] values = new float[9];
        layer.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void eachEditorShowsAnAddedLayerOnTheAreaAndInTheListAndRefusesNone() throws Exception {
        for (String name : EDITORS) {
            IPhotoMaker_Activity editor = startEditor(name);
            editor.addImageBitmap(picture(Color.BLUE, Color.BLUE));
            ListView layers = (ListView) editor.findViewById(R.id.lvLayer);
            assertEquals(name, 1, layers.getCount());
            // A new layer is both in listItem and the panel's last child, so it is drawn on top.
            assertSame(editor.listItem.get(0), editor.panel.getChildAt(editor.panel.getChildCount() - 1));

            // A null bitmap must give the getphotofail toast and leave the layer count at 1.
            editor.addImage(null, 255);
            assertEquals(app().getString(R.string.getphotofail), ShadowToast.getTextOfLatestToast());
            assertEquals(1, editor.listItem.size());
        }
    }

    @Test
    public void aFingerDragsTheTouchedLayerAndTwoFingersScaleIt() throws Exception {
        IPhotoMaker_Activity editor = startEditor("BlurPhoto_Activity");
        editor.addImageBitmap(picture(Color.BLUE, Color.BLUE));
        editor.addImageBitmap(picture(Color.RED, Color.RED));
        laidOut();
        MyPhoto first = editor.listItem.get(0), second = editor.listItem.get(1);

        // The touch lands on the top layer, the red one; moving from (10,10) to (110,30) must
        // translate it by (100,20).
        editor.panel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        editor.panel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 30));
        editor.panel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 110, 30));
        assertEquals(100f, values(second)[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values(second)[Matrix.MTRANS_Y], 0.01f);

        // The top layer has moved away, so this touch reaches the one under it.
        editor.panel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // Pointer index 1 is packed into the action; the fingers start 10 apart and move to 20
        // apart, so the scale must reach 2.
        editor.panel.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 20, 10));
        editor.panel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 30, 10));
        assertSame(first, editor.curentImg);
        assertEquals(2f, values(first)[Matrix.MSCALE_X], 0.01f);
        // The moved top layer keeps its translation of 100 while the other layer is scaled.
        assertEquals(100f, values(second)[Matrix.MTRANS_X], 0.01f);

        ((ListView) editor.findViewById(R.id.lvLayer)).performItemClick(null, 1, 1);
        assertSame(second, editor.curentImg);
    }

    @Test
    public void saveWritesThePhotoAreaToAPngAndMarksTheWorkSaved() throws Exception {
        IPhotoMaker_Activity editor = startEditor("GridPhoto_Activity");
        TextView saveWord = (TextView) cell(editor, "Save").findViewById(R.id.tvName);
        editor.addImageBitmap(picture(Color.BLUE, Color.BLUE));
        laidOut();
        assertEquals("Save", saveWord.getText().toString());

        cell(editor, "Save").performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Saved to "));
        // The toast carries the saved file's path after "Saved to ".
        File file = new File(toast.substring("Saved to ".length()));
        assertTrue(file.getParentFile().getPath().endsWith("Pictures"));
        android.graphics.Bitmap saved = BitmapFactory.decodeStream(new java.io.FileInputStream(file));
        // The PNG must be as wide as the panel and show the blue layer.
        assertEquals(editor.panel.getWidth(), saved.getWidth());
        assertEquals(Color.BLUE, saved.getPixel(5, 5));
        assertEquals("Saved", saveWord.getText().toString());

        editor.addImageBitmap(picture(Color.RED, Color.RED));
        // Adding a layer after saving must turn the label back from "Saved" to "Save".
        assertEquals("Save", saveWord.getText().toString());
    }
}
