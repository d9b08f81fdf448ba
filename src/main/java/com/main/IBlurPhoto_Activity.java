package com.main;

import android.graphics.Bitmap;

/**
 * The blur editor: the photo in the Intent's data, blurred, fills the photo area. Its bar holds
 * the addonFListFuntions() items, the addonLListFuntions() items, then Save.
 */
public abstract class IBlurPhoto_Activity extends IPhotoMaker_Activity {
    @Override
    public void initView() {
        Bitmap photo = loadBitmap(getIntent().getData());
        if (photo != null) {
            // Shrunk to a sixteenth and smoothly stretched back, every pixel mixes its neighbours.
            Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, photo.getWidth() / 16),
                    Math.max(1, photo.getHeight() / 16), true);
            showPhoto(Bitmap.createScaledBitmap(small, photo.getWidth(), photo.getHeight(), true));
        }
        addonListFuntions();
        super.initView();
    }
}
