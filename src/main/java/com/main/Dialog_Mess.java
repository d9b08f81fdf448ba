/*
 * Shows a dialog with a grid of message previews taken from CenterMes.listMessage(), and passes
 * the tapped item to a ReadyListener before closing. The constructors load the list and drop its
 * first entry. onCreate then inflates the layout, reads the preview cell size and wires up the
 * grid. ImageAdapter reads the dialog's listItem directly, so setListItem swaps the data and
 * refreshes the grid. When scrolling stops, the first visible row is saved into the Obj_TabSelect
 * entry whose name matches tabSelected.
 */
package com.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ads.AdsBanner;
import com.atc.libgrid.R;
import com.bean.Object_SMS;
import com.data.CenterMes;
import com.funtion.DialogFuns;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Dialog_Mess extends Dialog {
    /**
     * Sentinel meaning no custom cell background; any other value is applied as a background
     * resource to every grid cell in getView.
     */
    int bg = -111;
    private Activity activity;
    private ImageAdapter adapter;
    List<Object_SMS> listItem;
    /**
     * Pixel width and height that each preview is resized to; both stay 0 until onCreate reads
     * them from dimension resources.
     */
    int w_item;
    int h_item;
    private GridView lv;
    List<Obj_TabSelect> listTabSelect = new ArrayList<>();
    int indexSelected = 0;
    /**
     * Tab name the scroll listener compares, using equals, against each Obj_TabSelect to decide
     * which entry stores the scroll position.
     */
    String tabSelected = "";
    private ReadyListener readyListener;

    public Dialog_Mess(final Activity activity, int bg, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme2);
        this.bg = bg;
        this.activity = activity;
        listItem = CenterMes.listMessage();
        // Removing index 0 means the grid shows entries from the second one onward; the returned
        // list must hold at least one element.
        listItem.remove(0);
        this.readyListener = readyListener;
        if (listItem == null) {
            listItem = new ArrayList<>();
        }

    }

    /**
     * Same as the other constructor, but bg stays at the sentinel, so cells keep the background
     * from their layout.
     */
    public Dialog_Mess(final Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme2);
        this.bg = -111;
        this.activity = activity;
        listItem = CenterMes.listMessage();
        listItem.remove(0);
        this.readyListener = readyListener;
        if (listItem == null) {
            listItem = new ArrayList<>();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns views only from
        // the content view.
        setContentView(R.layout.dialog_framesmain);
        DialogFuns.screenBrightness(this);
        // Read before the adapter exists, so every Picasso request in getView gets the final cell
        // size.
        w_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitem);
        h_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitemh);
        initViews();
        initAds();
        setCanceledOnTouchOutside(true);
    }

    private void initAds() {
        AdsBanner bannerView = findViewById(R.id.bannerView);
        if (bannerView != null) {
            bannerView.show();
        }
    }


    /**
     * The adapter is created only the first time a non-empty list arrives; later calls just notify
     * it. This method uses lv, so it can only run after onCreate has initialised the grid. A null
     * or empty list passed before any adapter exists leaves the grid with no adapter.
     */
    public void setListItem(List<Object_SMS> listItem2) {
        listItem = listItem2;
        if (listItem != null && listItem.size() > 0 && adapter == null) {
            adapter = new ImageAdapter();
            lv.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }


    private void initViews() {
        View view1 = findViewById(R.id.view1);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        lv = findViewById(com.dormeza.textonphoto.R.id.lvItem);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes listItem directly, because the adapter's count and getView
                // both read the same list; readyListener must be non-null.
                readyListener.onItemClick(listItem.get(i));
                dismiss();
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                try {
                    // Remember the scroll position for the selected tab once scrolling stops
                    if (scrollState == SCROLL_STATE_IDLE) {
                        for (Obj_TabSelect tab : listTabSelect) {
                            if (tab.getNameTab() != null && tab.getNameTab().equals(tabSelected)) {
                                // Saves the top visible row, for example 12 after scrolling, so
                                // the tab's position can be read back later through
                                // getSelectIndex.
                                tab.setSelectIndex(lv.getFirstVisiblePosition());
                                break;
                            }
                        }

                    }
                } catch (NullPointerException e) {
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }


    @Override
    public void show() {
        super.show();


    }

    /**
     * Adapter backed by the outer dialog's listItem field, so a replaced list shows up after
     * notifyDataSetChanged.
     */
    public class ImageAdapter extends BaseAdapter {
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        public int getCount() {
            return listItem.size();
        }

        public Object getItem(final int position) {
            return null;
        }

        public long getItemId(final int position) {
            return position;
        }

        public View getView(final int position, View view, final ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled cells reuse the ImageView stored in their tag, so it is looked up only when
            // the cell is first inflated.
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.item_dialog_frames, parent, false);
                holder = new ViewHolder();
                assert view != null;
                holder.imageView = view.findViewById(com.dormeza.textonphoto.R.id.img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Applied on every bind, including recycled cells, so each cell gets the same
            // background.
            if (bg != -111) {
                view.setBackgroundResource(bg);
            }
            final Object_SMS item = listItem.get(position);
            // Picasso scales the preview to fit inside w_item by h_item. It shows the placeholder
            // color while loading and the error drawable if loading fails.
            Picasso.with(activity)
                    .load(item.getPreview())
                    .priority(Picasso.Priority.HIGH)
                    .error(R.drawable.bgimgloaderor2)
                    .placeholder(R.color.placeholderSialogFramesMain)
                    .resize(w_item, h_item).centerInside().into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                }
            });


            return view;
        }

        class ViewHolder {
            ImageView imageView;


        }


    }

    /**
     * Pairs a tab name with its saved first-visible grid position, which starts at 0.
     */
    class Obj_TabSelect {
        private String nameTab;
        private int selectIndex = 0;

        public Obj_TabSelect(String name) {
            nameTab = name;
        }

        public String getNameTab() {
            return nameTab;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int index) {
            selectIndex = index;
        }
    }

    /**
     * Receives the item the user tapped; the dialog dismisses itself right after calling it.
     */
    public interface ReadyListener {
        public void onItemClick(Object_SMS object_SMS);
    }


}
