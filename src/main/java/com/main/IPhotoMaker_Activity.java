/*
 * Base of the editors. onCreate makes Pref, calls initExtra, inflates the editor layout, shows the
 * banner unless admode says otherwise, then calls initView. initView turns listFuntions into bar
 * cells and ties the layer list to listItem, so subclasses must fill listFuntions before calling
 * super.initView. Subclasses implement addImage, which receives bitmaps from addImageBitmap and
 * from photo-host downloads, where a failed download passes null. onTouch drags and pinch-scales
 * the touched MyPhoto layer by rebuilding its matrix from focus and scale, marking the work
 * unsaved, and Save sets the flag back.
 */
package com.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.AdsBanner;
import com.bean.Object_HL;
import com.bean.Object_Photo;
import com.data.ComonApp;
import com.dialog.Dialog_MessageCustome;
import com.dormeza.textonphoto.R;
import com.funtion.Pref;
import com.view.MyPhoto;

import it.sephiroth.android.library.picasso.Picasso;
import it.sephiroth.android.library.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the three editors share: the photo area with its layers, the function bar, the layer list,
 * photos from the photo host and Save.
 */
public abstract class IPhotoMaker_Activity extends Activity implements View.OnTouchListener {
    /** admode in which the editor shows no banner. */
    public static final int Mode_PopupAdmobNoBanner = 1;
    /**
     * Compared with Mode_PopupAdmobNoBanner in onCreate, and only before initView runs.
     */
    public int admode;
    public Pref pref;
    public List<Object_HL> listFuntions = new ArrayList<Object_HL>();
    public Dialog_MessageCustome dialogMess;
    public FrameLayout panel;
    public List<MyPhoto> listItem = new ArrayList<MyPhoto>();
    public MyPhoto curentImg;
    /**
     * False means there are changes since the last save; Save's cell label follows it.
     */
    boolean isSave;
    private Object_HL saveItem;
    private TextView tvSave;
    /** Picasso holds its targets weakly; these stay until their download ends. */
    private final List<Target> downloads = new ArrayList<Target>();
    /**
     * The last pointer position, plus the finger spacing and layer scale taken when the second
     * finger landed.
     */
    private float lastX, lastY, startSpacing, startScale;

    public BaseAdapter adapterLayer = new BaseAdapter() {
        public int getCount() {
            return listItem.size();
        }

        public Object getItem(int position) {
            return listItem.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            ImageView img = view != null ? (ImageView) view : new ImageView(IPhotoMaker_Activity.this);
            // Each row is a fixed 96 px high and as wide as the list.
            img.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
            img.setImageDrawable(listItem.get(position).getDrawable());
            return img;
        }
    };

    /**
     * Must accept a null bitmap, which a failed download or an unreadable URI passes in; alpha
     * runs from 0 to 255.
     */
    public abstract void addImage(Bitmap bitmap, int alpha);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new Pref(this);
        // initExtra runs before setContentView, so it can read the Intent but must not touch
        // views.
        initExtra();
        setContentView(R.layout.activity_editor);
        panel = findViewById(R.id.panel);
        if (admode != Mode_PopupAdmobNoBanner) {
            ((AdsBanner) findViewById(R.id.bannerView)).show();
        }
        // panel is assigned above, so initView and the layers it adds can rely on it.
        initView();
    }

    public void initExtra() {
    }

    /** Shows listFuntions in the bar and listItem in the layer list. */
    public void initView() {
        LinearLayout bar = findViewById(R.id.llFuntions);
        for (int i = 0; i < listFuntions.size(); i++) {
            final int position = i;
            final Object_HL item = listFuntions.get(i);
            View cell = getLayoutInflater().inflate(R.layout.item_funtion, bar, false);
            // -2 marks a cell with no image, whose ImageView keeps the layout's own content.
            if (item.getIcon() != -2) {
                ((ImageView) cell.findViewById(R.id.img)).setImageResource(item.getIcon());
            }
            TextView tvName = cell.findViewById(R.id.tvName);
            tvName.setText(item.getName());
            // Save's label is found by identity with saveItem, and the current flag is applied at
            // once, because setIsSave may have run before this cell existed.
            if (item == saveItem) {
                tvSave = tvName;
                setIsSave(isSave);
            }
            // Cells without a listener, such as header cells, take no clicks; this bar calls only
            // onClick and onLongClick, never onItemClick.
            if (item.getListener() != null) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.getListener().onClick(v, item);
                    }
                });
                cell.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        item.getListener().onLongClick(v, position, item);
                        // Consuming the long press stops a click from firing after it.
                        return true;
                    }
                });
            }
            bar.addView(cell);
        }
        ListView lvLayer = findViewById(R.id.lvLayer);
        lvLayer.setAdapter(adapterLayer);
        lvLayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row only selects that layer; it does not move the layer.
                curentImg = listItem.get(position);
            }
        });
    }

    /** Blur's and Grid's bar: the addonFListFuntions() items, the addonLListFuntions() items, then Save. */
    void addonListFuntions() {
        // The order fixes the bar: F items, then L items, then Save last.
        addonFListFuntions();
        addonLListFuntions();
        initOther();
    }

    public void addonFListFuntions() {
    }

    public void addonLListFuntions() {
    }

    /** Appends Save, which writes the photo area to a PNG file in the pictures folder. */
    public void initOther() {
        saveItem = new Object_HL("Save", R.drawable.hls_save, new OnClickItem() {
            @Override
            public void onClick(View v, Object_HL item) {
                // The image is the panel as drawn now, at its on-screen pixel size, with every
                // layer, frame and foreground.
                Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
                panel.draw(new Canvas(bitmap));
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                // The millisecond timestamp gives each save a new file instead of overwriting an
                // earlier one.
                File file = new File(dir, "TextOnPhoto_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // Reached only when opening and writing raise no exception; the stream is
                    // closed by try-with-resources.
                    setIsSave(true);
                    Toast.makeText(getBaseContext(), "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(getBaseContext(), "Cannot save: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, this, true);
        listFuntions.add(saveItem);
    }

    /** Keeps the flag; the Save cell reads "Saved" when nothing is left unsaved. */
    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
        // Before initView there is no label yet; the flag is kept and applied when the Save cell
        // is built.
        if (tvSave != null) {
            tvSave.setText(isSave ? "Saved" : "Save");
        }
    }

    public void addImageBitmap(Bitmap bitmap) {
        addImage(bitmap, 255);
    }

    /** Downloads the photo from the photo host and adds it as a layer; a failure hands on null. */
    public void addImageURLPHOTO(Object_Photo photo) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Dropping the reference once the load ends keeps downloads from growing.
                downloads.remove(this);
                addImage(bitmap, 255);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                downloads.remove(this);
                addImage(null, 255);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The target is held before load() so Picasso cannot lose it before calling back.
        downloads.add(target);
        // The address is the host followed by getUrl, which is the folder plus the photo's path.
        Picasso.with(this).load(ComonApp.getPhotoHost(this) + photo.getUrl()).into(target);
    }

    /** The image at uri, or null where it can't be read. */
    public Bitmap loadBitmap(Uri uri) {
        // Any exception while opening gives null, and decodeStream returns null for data it cannot
        // decode.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Puts the photo under everything on the photo area, filling it (a FrameLayout child fills it by default). */
    public ImageView showPhoto(Bitmap bitmap) {
        ImageView img = new ImageView(this);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setImageBitmap(bitmap);
        // Index 0 puts the photo under everything already on the panel.
        panel.addView(img, 0);
        return img;
    }

    /**
     * A finger drags the touched layer, two fingers scale it. A touch outside the layer's image
     * goes on to the layer under it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // v must be a MyPhoto; the frames editor handles panel touches itself before this method
        // is reached.
        MyPhoto img = (MyPhoto) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Drawable d = img.getDrawable();
                // The drawable's own size is mapped through the layer's matrix; for example,
                // 200x100 at scale 2 and focus (50,30) becomes (50,30)-(450,230), so a touch at
                // (500,100) returns false and the view under this one gets the gesture.
                RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                img.getmMatrix().mapRect(bounds);
                if (!bounds.contains(event.getX(), event.getY())) {
                    return false;
                }
                curentImg = img;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch is measured against these starting values and not against each
                // previous step, so the scale does not drift.
                startSpacing = spacing(event);
                startScale = img.getmScaleFactor();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Whichever pointer lifts, the one that stays is at index 0 or 1; its position is
                // recorded so the drag goes on without a jump.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // For example, a start scale of 1.5 with the spacing growing from 100 to 150
                    // px gives 2.25.
                    img.setmScaleFactor(startScale * spacing(event) / startSpacing);
                } else {
                    img.setmFocus(img.getmFocusX() + event.getX() - lastX, img.getmFocusY() + event.getY() - lastY);
                }
                // Rebuilt as scale then translate, so a point p maps to p times scale plus focus,
                // and focus is the scaled image's top-left corner.
                img.getmMatrix().reset();
                img.getmMatrix().postScale(img.getmScaleFactor(), img.getmScaleFactor());
                img.getmMatrix().postTranslate(img.getmFocusX(), img.getmFocusY());
                img.setImageMatrix(img.getmMatrix());
                setIsSave(false);
                break;
        }
        // Every handled event records the position that the next move's delta starts from.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private static float spacing(MotionEvent event) {
        // This is the straight-line distance between the first two pointers, used as the pinch
        // spacing.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** An item listener for a bar cell that answers only clicks. */
    public abstract static class OnClickItem implements Object_HL.ReadyListener {
        /**
         * A click-only item can still be long-pressed; this empty body makes that do nothing.
         */
        @Override
        public void onItemClick(View v, int position, Object_HL item) {
        }

        @Override
        public void onLongClick(View v, int position, Object_HL item) {
        }
    }
}
