/*
 * Shows a photo pack's thumbnails in a grid, each loaded through Picasso from the photo host
 * address followed by the photo's thumb path. A tap hands the chosen Object_Photo to the
 * ReadyListener and then closes the dialog. The banner, full brightness and a close area are set
 * up in onCreate.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ads.AdsBanner;
import com.atc.libgrid.R;
import com.bean.Object_Photo;
import com.data.ComonApp;
import com.funtion.DialogFuns;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * A photo pack's photos as a grid of thumbnails from the photo host; a pick is handed on.
 */
public class Dialog_FrameMain extends Dialog {
    private Activity activity;
    private List<Object_Photo> listItem;
    private ReadyListener readyListener;

    public Dialog_FrameMain(Activity activity, List<Object_Photo> listItem, ReadyListener readyListener) {
        // DialogTheme2 is the same style the message editor uses.
        super(activity, R.style.DialogTheme2);
        this.activity = activity;
        this.listItem = listItem;
        this.readyListener = readyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_framesmain);
        DialogFuns.screenBrightness(this);
        // view1 works as a close area, because a tap on it dismisses the dialog without calling
        // the listener.
        findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        GridView lv = findViewById(R.id.lvItem);
        // The adapter and the click handler read the same listItem, so grid position i is always
        // listItem index i.
        lv.setAdapter(new PhotoAdapter(activity, listItem));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener runs before dismiss, so it still sees the dialog open; AddonLF's
                // listener starts a download there.
                readyListener.onItemClick(listItem.get(i));
                dismiss();
            }
        });
        ((AdsBanner) findViewById(R.id.bannerView)).show();
        // A touch outside cancels the dialog and calls no listener, just as the close area does.
        setCanceledOnTouchOutside(true);
    }

    /** Thumbnails of photos on the photo host, loaded through Picasso. */
    public static class PhotoAdapter extends BaseAdapter {
        private Activity activity;
        private List<Object_Photo> listItem;
        private String host;

        public PhotoAdapter(Activity activity, List<Object_Photo> listItem) {
            this.activity = activity;
            this.listItem = listItem;
            // The host is read from prefs once, when the adapter is built, so a change to
            // PHOTO_HOST only shows in adapters built after it.
            host = ComonApp.getPhotoHost(activity);
        }

        public int getCount() {
            return listItem.size();
        }

        public Object getItem(int position) {
            return listItem.get(position);
        }

        public long getItemId(int position) {
            // Positions double as ids because the list is not reordered while the grid shows it.
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // A recycled cell is reused as it is; Picasso's into() replaces any load still pending
            // for that view.
            if (view == null) {
                // The cast below requires the root of item_dialog_frames to be an ImageView.
                view = activity.getLayoutInflater().inflate(R.layout.item_dialog_frames, parent, false);
            }
            // For example, a host of h/, a folder of f/ and a thumb of t.jpg load h/f/t.jpg,
            // because getThumb already puts the folder in front.
            Picasso.with(activity)
                    .load(host + listItem.get(position).getThumb())
                    .placeholder(R.color.placeholderSialogFramesMain)
                    .error(R.drawable.bgimgloaderor2)
                    .fit().centerCrop().into((ImageView) view);
            return view;
        }
    }

    public interface ReadyListener {
        void onItemClick(Object_Photo photo);
    }
}
