/*
 * Robolectric tests of the bubble pickers, run once for each editor name in EDITORS. The
 * parameterized runner calls editors() and constructs one instance per name, and setUp calls
 * noPickerAtStart before every test. The helpers each serve a step: bubbles reads the grid of the
 * newest dialog, ids lists an SMS list's IDs, pixels counts matching pixels in the first layer,
 * and typeAndOk fills and confirms the message dialog. The tests cover picking and typing,
 * cancelling back to the list, long click, the order and cap of the Recent list, its persistence
 * across a pause, and recovery from a corrupt saved list.
 */
package com.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;

import com.dialog.Dialog_MessageCustome;
import com.dormeza.textonphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs a and b, the Simple, Advanced and Recent bubbles, in each of the three editors. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BubblesTest extends Support {
    /**
     * name = "{0}" labels each run with its editor name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> editors() {
        List<Object[]> editors = new ArrayList<>();
        // Each name becomes a one-element array, passed to the constructor.
        for (String name : EDITORS) editors.add(new Object[]{name});
        return editors;
    }

    private final String name;

    public BubblesTest(String name) {
        this.name = name;
    }

    @Before
    public void setUp() {
        noPickerAtStart();
    }

    private static GridView bubbles() {
        // Reads from whichever dialog opened last, so it is only valid while a bubble picker is on
        // top.
        return (GridView) latestDialog().findViewById(R.id.lvItem);
    }

    private static List<Integer> ids(List<com.bean.Object_SMS> list) {
        List<Integer> ids = new ArrayList<>();
        for (com.bean.Object_SMS sms : list) ids.add(sms.getID());
        return ids;
    }

    /** Pixels of the layer's bitmap in the given colour. */
    private static int pixels(IPhotoMaker_Activity editor, int color) {
        // Only the first layer is read, and its drawable must be a BitmapDrawable or the cast
        // throws.
        Bitmap bitmap = ((BitmapDrawable) editor.listItem.get(0).getDrawable()).getBitmap();
        int count = 0;
        // Only exact colour matches are counted, so blended edge pixels of drawn text are left
        // out.
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) count++;
        return count;
    }

    private static void typeAndOk(String text) {
        ((EditText) latestDialog().findViewById(R.id.edMessage)).setText(text);
        latestDialog().findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void simplePickTypedTextAndOkAddsLayerWithTheText() throws Exception {
        IPhotoMaker_Activity editor = startEditor(name);
        cell(editor, "Simple").performClick();
        // The Simple pack holds 17 bubbles; picking position 0 must open the text dialog.
        assertEquals(17, bubbles().getAdapter().getCount());
        bubbles().performItemClick(null, 0, 0);
        assertTrue(latestDialog() instanceof Dialog_MessageCustome);

        typeAndOk("Hello there");
        assertEquals(1, editor.listItem.size());
        // More than 50 black pixels shows the typed text was drawn into the new layer.
        assertTrue(pixels(editor, Color.BLACK) > 50);
    }

    @Test
    public void advancedCancelGoesBackToTheListAndWhiteTextOnItsDarkBubble() throws Exception {
        IPhotoMaker_Activity editor = startEditor(name);
        cell(editor, "Advanced").performClick();
        // The Advanced pack holds 109 bubbles; position 43 is a dark bubble, so its text is drawn
        // white.
        assertEquals(109, bubbles().getAdapter().getCount());
        bubbles().performItemClick(null, 43, 43);
        latestDialog().findViewById(R.id.btnCancel).performClick();
        idle();
        // Cancel returns to the still-showing picker and adds no layer.
        assertTrue(latestDialog() instanceof Dialog_Mess && latestDialog().isShowing());
        assertEquals(0, editor.listItem.size());

        bubbles().performItemClick(null, 43, 43);
        typeAndOk("Hi");
        assertTrue(pixels(editor, Color.WHITE) > 20);
    }

    @Test
    public void longClickOpensTheEditorOnARandomBubble() throws Exception {
        IPhotoMaker_Activity editor = startEditor(name);
        cell(editor, "Simple").performLongClick();
        assertTrue(latestDialog() instanceof Dialog_MessageCustome && latestDialog().isShowing());
        typeAndOk("Yo");
        assertEquals(1, editor.listItem.size());
    }

    @Test
    public void recentIsEmptyAtFirstThenMostRecentFirstWithoutRepeatAtMostMax() throws Exception {
        IPhotoMaker_Activity editor = startEditor(name);
        cell(editor, "Recent").performClick();
        assertEquals(app().getString(R.string.RecentListEmpty), ShadowToast.getTextOfLatestToast());

        // The cap is lowered to 3 before any pick, so the list must drop its oldest entries.
        editor.pref.set("MAX_RECENT", 3);
        cell(editor, "Simple").performClick();
        // Trace of the picks 0, 1, 0, 2, 3, newest first: [0], [1,0], [0,1] after the repeat moves
        // up, [2,0,1], then [3,2,0] at the cap of three, which gives IDs 2003, 2002, 2000.
        for (int pick : new int[]{0, 1, 0, 2, 3}) {
            bubbles().performItemClick(null, pick, pick);
            // Cancelling the text dialog brings the grid back for the next pick.
            latestDialog().cancel();
            idle();
        }
        cell(editor, "Recent").performClick();
        assertEquals(Arrays.asList(2003, 2002, 2000), ids(((Dialog_Mess) latestDialog()).listItem));
    }

    @Test
    public void recentIsKeptAcrossPauseAndANewStart() throws Exception {
        // The activity is built by hand rather than through startEditor so the controller is kept
        // and can be paused.
        org.robolectric.android.controller.ActivityController<?> first =
                org.robolectric.Robolectric.buildActivity(editor(name)).setup();
        IPhotoMaker_Activity editor = (IPhotoMaker_Activity) first.get();
        cell(editor, "Advanced").performClick();
        bubbles().performItemClick(null, 5, 5);
        latestDialog().cancel();
        idle();
        bubbles().performItemClick(null, 100, 100);
        // After the pause, the fresh editor must read back both picks, newest first: position 100,
        // then position 5.
        first.pause();

        IPhotoMaker_Activity again = startEditor(name);
        cell(again, "Recent").performClick();
        assertEquals(Arrays.asList(1001, 3005), ids(((Dialog_Mess) latestDialog()).listItem));
    }

    @Test
    public void brokenSavedListWarnsThreeTimesThenTheFourthResetsIt() throws Exception {
        // Writes bytes that are not a valid list into the file that the recent list is loaded
        // from.
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/com.recent");
        dir.mkdirs();
        File file = new File(dir, com.data.ComonApp.getRecentSMSFileName(app()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a list".getBytes());
        }
        // The first three starts warn and keep the file; the fourth resets the list and deletes
        // the file, so failures are counted across starts.
        for (int i = 0; i < 3; i++) {
            startEditor(name);
            assertEquals("Cannot load recent list.", ShadowToast.getTextOfLatestToast());
            assertTrue(file.exists());
        }
        startEditor(name);
        assertEquals("Recent list is reset.", ShadowToast.getTextOfLatestToast());
        assertTrue(!file.exists());
    }
}
