package com.main;

import android.view.View;

import com.bean.Object_HL;
import com.bean.Object_Photo;
import com.data.Wall_Funny;
import com.dialog.Dialog_FrameMain;
import com.dormeza.textonphoto.R;

import java.util.List;

/**
 * The photo packs of the editors' bars.
 */
public class AddonLF {
    /**
     * Appends the Funny pack. A click opens its photos and a pick adds that photo to the editor; the
     * pack's item click and long click go to the listener given.
     */
    public static void addon(final IPhotoMaker_Activity activity, List<Object_HL> listFuntions,
                             final Object_HL.ReadyListener listener) {
        Object_HL pack = new Object_HL("Funny", R.drawable.hls_funny, new Object_HL.ReadyListener() {
            @Override
            public void onClick(View v, Object_HL item) {
                new Dialog_FrameMain(activity, item.getListPhoto(), new Dialog_FrameMain.ReadyListener() {
                    @Override
                    public void onItemClick(Object_Photo photo) {
                        activity.addImageURLPHOTO(photo);
                    }
                }).show();
            }

            @Override
            public void onItemClick(View v, int position, Object_HL item) {
                listener.onItemClick(v, position, item);
            }

            @Override
            public void onLongClick(View v, int position, Object_HL item) {
                listener.onLongClick(v, position, item);
            }
        }, activity, true);
        pack.setListPhoto(Wall_Funny.init());
        listFuntions.add(pack);
    }
}
