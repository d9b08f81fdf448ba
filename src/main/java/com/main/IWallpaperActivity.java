/*
 * Shows the photos in listItem as a grid of thumbnails and makes the tapped photo the device
 * wallpaper. onCreate builds the grid through getList. The click listener passes the tapped entry
 * to setWallpaper, which starts a Picasso download. The Target's callbacks then show one of three
 * toasts: the wallpaper was set, writing it failed, or the load failed. The adapter and the click
 * handler read the same listItem, so a grid position is also an index into that list.
 */
package com.main;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.bean.Object_Photo;
import com.data.ComonApp;
import com.dialog.Dialog_FrameMain;

import it.sephiroth.android.library.picasso.Picasso;
import it.sephiroth.android.library.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper browser: listItem's thumbnails in a grid; a tap sets that photo as the wallpaper.
 */
public class IWallpaperActivity extends Activity {
    public List<Object_Photo> listItem = new ArrayList<Object_Photo>();
    /** Picasso holds its target weakly. */
    private Target download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getList();
    }

    public void getList() {
        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        // With AUTO_FIT, the column count is however many columns of this resource width fit
        // across the grid.
        grid.setColumnWidth(getResources().getDimensionPixelSize(com.dormeza.textonphoto.R.dimen.whframetabitem));
        grid.setAdapter(new Dialog_FrameMain.PhotoAdapter(this, listItem));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built on listItem itself, so the clicked position indexes it
                // directly.
                setWallpaper(listItem.get(position));
            }
        });
        setContentView(grid);
    }

    private void setWallpaper(Object_Photo photo) {
        // The target is kept in the field rather than a local so it stays referenced while the
        // load runs; a later tap overwrites it.
        download = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    // setBitmap can throw IOException, which is caught to show the failure toast
                    // instead.
                    WallpaperManager.getInstance(IWallpaperActivity.this).setBitmap(bitmap);
                    Toast.makeText(getBaseContext(), "The wallpaper is set.", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(getBaseContext(), "Cannot set the wallpaper.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Toast.makeText(getBaseContext(), com.multiphoto.R.string.getphotofail, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The full URL is the host prefix from ComonApp followed by the photo's relative URL; the
        // result arrives in one of the Target's callbacks above.
        Picasso.with(this).load(ComonApp.getPhotoHost(this) + photo.getUrl()).into(download);
    }
}
