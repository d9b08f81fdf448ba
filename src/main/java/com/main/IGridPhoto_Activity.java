package com.main;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The grid editor: the photos in the Intent's EXTRA_STREAM fill the photo area in a grid. Its bar
 * holds the addonFListFuntions() items, the addonLListFuntions() items, then Save.
 */
public abstract class IGridPhoto_Activity extends IPhotoMaker_Activity {
    @Override
    public void initView() {
        ArrayList<Uri> photos = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (photos != null && !photos.isEmpty()) {
            GridLayout grid = new GridLayout(this);
            grid.setColumnCount((int) Math.ceil(Math.sqrt(photos.size())));
            for (Uri uri : photos) {
                ImageView img = new ImageView(this);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setImageBitmap(loadBitmap(uri));
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                lp.width = 0;
                lp.height = 0;
                grid.addView(img, lp);
            }
            panel.addView(grid, 0);
        }
        addonListFuntions();
        super.initView();
    }
}
