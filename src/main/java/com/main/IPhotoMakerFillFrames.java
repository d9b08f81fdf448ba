/*
 * Frames editor: the extras give the photo URI and a frame drawable, initView stacks them as the
 * two lowest panel children, and the bar items toggle a border, a colour filter or paint mode, or
 * open the system picker. Paint mode draws onto a bitmap layer on top and takes over the panel's
 * touches until it is toggled off. The init* methods must add their items before super.initView,
 * which builds the bar.
 */
package com.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bean.Object_HL;
import com.dormeza.textonphoto.R;

/**
 * The frames editor: the user's photo (the Intent's data) under a frame (the drawable that int
 * extra "frame" names), with Border, Overlay, Photo and Paint in its bar.
 */
public abstract class IPhotoMakerFillFrames extends IPhotoMaker_Activity {
    /**
     * This request code ties the picker's result in onActivityResult to the Photo item.
     */
    static final int REQUEST_PHOTO = 1;
    Uri photo;
    /**
     * Zero means no frame, which is also the default when the extra is missing.
     */
    int frame;
    ImageView imgPhoto;
    boolean painting;
    Canvas paintCanvas;
    ImageView paintView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float paintX, paintY;

    /**
     * Must run before initView, for example from initExtra, which onCreate calls first; otherwise
     * photo stays null and frame stays 0.
     */
    public void getExtraFillFrame() {
        photo = getIntent().getData();
        frame = getIntent().getIntExtra("frame", 0);
    }

    @Override
    public void initView() {
        // With no photo, showPhoto still adds an empty ImageView at index 0, so the frame's index
        // 1 stays valid.
        imgPhoto = showPhoto(photo == null ? null : loadBitmap(photo));
        if (frame != 0) {
            ImageView imgFrame = new ImageView(this);
            imgFrame.setScaleType(ImageView.ScaleType.FIT_XY);
            imgFrame.setImageResource(frame);
            // Index 1 puts the frame just above the photo and under any layers added later.
            panel.addView(imgFrame, 1);
        }
        super.initView();
    }

    /** Border: toggles a coloured border round the photo area. */
    public void initBorder() {
        listFuntions.add(new Object_HL("Border", R.drawable.hls_border, new OnClickItem() {
            @Override
            public void onClick(View v, Object_HL item) {
                GradientDrawable border = new GradientDrawable();
                // A 16 px stroke in a fixed blue.
                border.setStroke(16, Color.rgb(30, 90, 200));
                // The current foreground decides the toggle: null gets a new border, and anything
                // else is cleared.
                panel.setForeground(panel.getForeground() == null ? border : null);
            }
        }, this, true));
    }

    /** Overlay: toggles a see-through colour over the photo. */
    public void initOverlay() {
        listFuntions.add(new Object_HL("Overlay", R.drawable.hls_overlay, new OnClickItem() {
            @Override
            public void onClick(View v, Object_HL item) {
                // An existing filter is the on state, so a second click clears it.
                if (imgPhoto.getColorFilter() == null) {
                    imgPhoto.setColorFilter(Color.argb(100, 130, 50, 180), PorterDuff.Mode.SRC_ATOP);
                } else {
                    imgPhoto.clearColorFilter();
                }
            }
        }, this, true));
    }

    /** Photo: the system image picker; the chosen image becomes a layer. */
    public void initAddPhoto() {
        listFuntions.add(new Object_HL("Photo", R.drawable.hls_photo, new OnClickItem() {
            @Override
            public void onClick(View v, Object_HL item) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
            }
        }, this, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent is ignored; a URI that cannot be read still reaches
        // addImage as null.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            addImageBitmap(loadBitmap(data.getData()));
        }
    }

    /** Paint: toggles painting, where a finger drag draws a line on the photo area. */
    public void initFunsPainting() {
        listFuntions.add(new Object_HL("Paint", R.drawable.hls_paint, new OnClickItem() {
            @Override
            public void onClick(View v, Object_HL item) {
                painting = !painting;
                // The layer is made once, on the first switch-on, at the panel's size at that
                // moment, so the panel must already be laid out, since createBitmap needs a
                // positive width and height.
                if (painting && paintCanvas == null) {
                    Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
                    paintCanvas = new Canvas(bitmap);
                    paintView = new ImageView(IPhotoMakerFillFrames.this);
                    paintView.setImageBitmap(bitmap);
                    // Added without an index, the paint layer goes on top of every other child.
                    panel.addView(paintView);
                    paint.setColor(Color.RED);
                    paint.setStrokeWidth(8);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                }
                // Only while painting does the panel itself receive touches; switching off removes
                // the listener.
                panel.setOnTouchListener(painting ? IPhotoMakerFillFrames.this : null);
            }
        }, this, true));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!painting) {
            // Layer drags go to the base handler, which expects a MyPhoto view.
            return super.onTouch(v, event);
        }
        // Only moves draw: each one joins the last recorded point to the current one, so a tap
        // just records a start point.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            paintCanvas.drawLine(paintX, paintY, event.getX(), event.getY(), paint);
            paintView.invalidate();
            setIsSave(false);
        }
        paintX = event.getX();
        paintY = event.getY();
        // Returning true keeps the move events coming for this gesture.
        return true;
    }
}
