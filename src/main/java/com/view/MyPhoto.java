package com.view;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * One layer of an editor's photo area: an image placed by its matrix, which the editor builds from
 * the layer's scale factor and focus point.
 */
public class MyPhoto extends ImageView {
    private Matrix mMatrix = new Matrix();
    private float mScaleFactor = 1f;
    private float mFocusX;
    private float mFocusY;

    public MyPhoto(Context context) {
        super(context);
    }

    public Matrix getmMatrix() {
        return mMatrix;
    }

    public float getmScaleFactor() {
        return mScaleFactor;
    }

    public void setmScaleFactor(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public float getmFocusX() {
        return mFocusX;
    }

    public float getmFocusY() {
        return mFocusY;
    }

    public void setmFocus(float focusX, float focusY) {
        mFocusX = focusX;
        mFocusY = focusY;
    }
}
