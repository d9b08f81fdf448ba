/*
 * Robolectric tests of PhotoFramesItem_Activity, started with a generated two-colour photo and a
 * frame drawable. They cover the photo and frame views in the panel, the function bar's names, and
 * the bubble picker shown at start with its pick going onto Recent. They also cover the Border and
 * Overlay toggles, adding a photo layer through the system picker, and finger painting.
 * startFrames builds the launch intent, and drawn renders a view into a bitmap so pixel colours of
 * what is actually drawn can be read. Apart from the first two tests, each calls noPickerAtStart
 * first so no picker dialog covers the screen.
 */
package com.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bean.Object_HL;
import com.dormeza.textonphoto.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FramesTest extends Support {

    /**
     * The data URI is a generated photo whose top-left reads red, and the "frame" extra carries a
     * drawable resource ID.
     */
    private PhotoFramesItem_Activity startFrames() throws Exception {
        Intent intent = new Intent(app(), PhotoFramesItem_Activity.class)
                .setData(photo("me.png", Color.RED, Color.GREEN))
                .putExtra("frame", R.drawable.bgimgloaderor2);
        return start(PhotoFramesItem_Activity.class, intent);
    }

    private static Bitmap drawn(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void startShowsPhotoUnderFrameAndOpensSimplePicker() throws Exception {
        PhotoFramesItem_Activity frames = startFrames();

        // Child 0 of the panel holds the photo and child 1 the frame.
        Bitmap shown = ((BitmapDrawable) ((ImageView) frames.panel.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(0, 0));
        assertNotNull(((ImageView) frames.panel.getChildAt(1)).getDrawable());
        List<String> names = new ArrayList<>();
        for (Object_HL item : frames.listFuntions) names.add(item.getName());
        // Null names are cells shown with an icon only; Launcher prints those as [icon].
        assertEquals("[null, null, Simple, Advanced, Recent, null, Border, Overlay, Photo, Paint, Funny, Save]", names.toString());
        assertEquals(View.GONE, frames.findViewById(R.id.bannerView).getVisibility());

        // The picker opens some time after start, so the looper runs until a dialog exists.
        idleUntil(() -> latestDialog() != null);
        assertTrue(latestDialog() instanceof Dialog_Mess);
        assertEquals(17, ((GridView) latestDialog().findViewById(R.id.lvItem)).getAdapter().getCount());
        assertEquals("Please select a bubble", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startUpPickGoesOnRecent() throws Exception {
        PhotoFramesItem_Activity frames = startFrames();
        idleUntil(() -> latestDialog() != null);
        ((GridView) latestDialog().findViewById(R.id.lvItem)).performItemClick(null, 4, 4);
        latestDialog().cancel();
        idle();

        assertEquals(2004, frames.listRecent.get(0).getID());
        cell(frames, "Recent").performClick();
        assertEquals(1, ((GridView) latestDialog().findViewById(R.id.lvItem)).getAdapter().getCount());
    }

    @Test
    public void borderAndOverlayToggle() throws Exception {
        noPickerAtStart();
        PhotoFramesItem_Activity frames = startFrames();
        // The edge pixel, two pixels in at mid height, is taken before Border so the second toggle
        // can be checked against it.
        int plainEdge = drawn(frames.panel).getPixel(2, frames.panel.getHeight() / 2);

        cell(frames, "Border").performClick();
        assertEquals(Color.rgb(30, 90, 200), drawn(frames.panel).getPixel(2, frames.panel.getHeight() / 2));
        cell(frames, "Border").performClick();
        assertEquals(plainEdge, drawn(frames.panel).getPixel(2, frames.panel.getHeight() / 2));

        int x = frames.panel.getWidth() / 4, y = frames.panel.getHeight() / 2;
        assertEquals(Color.RED, drawn(frames.imgPhoto).getPixel(x, y));
        cell(frames, "Overlay").performClick();
        int tinted = drawn(frames.imgPhoto).getPixel(x, y);
        // At a point that was pure red, the tint must push blue above 40 and pull red below 255.
        assertTrue(Color.blue(tinted) > 40 && Color.red(tinted) < 255);
        cell(frames, "Overlay").performClick();
        assertEquals(Color.RED, drawn(frames.imgPhoto).getPixel(x, y));
    }

    @Test
    public void photoPickerAddsChosenImageAsLayer() throws Exception {
        noPickerAtStart();
        PhotoFramesItem_Activity frames = startFrames();
        cell(frames, "Photo").performClick();

        Intent picker = shadowOf(frames).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(frames).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo("chosen.png", Color.BLUE, Color.BLUE)));

        assertEquals(1, frames.listItem.size());
        assertEquals(Color.BLUE, ((BitmapDrawable) frames.listItem.get(0).getDrawable()).getBitmap().getPixel(5, 5));
    }

    private static void drag(View view, float fromX, float toX, float y) {
        // All three events share one timestamp: down at fromX, one move to toX, then up.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void paintDrawsWhereTheFingerDragsUntilTurnedOff() throws Exception {
        noPickerAtStart();
        PhotoFramesItem_Activity frames = startFrames();
        cell(frames, "Paint").performClick();
        drag(frames.panel, 20, 120, 30);
        Bitmap painted = ((BitmapDrawable) frames.paintView.getDrawable()).getBitmap();
        // Pixel 70 is the midpoint of the 20 to 120 stroke at y 30, so it must be painted red.
        assertEquals(Color.RED, painted.getPixel(70, 30));

        cell(frames, "Paint").performClick();
        drag(frames.panel, 20, 120, 90);
        // With Paint off, the stroke at y 90 leaves that pixel fully transparent (0).
        assertEquals(0, painted.getPixel(70, 90));
    }
}
