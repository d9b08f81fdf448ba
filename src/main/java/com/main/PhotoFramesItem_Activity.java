/*
 * A photo-frame editor screen that fills the base class's function list with message-bubble
 * entries and keeps a most-recent-first list of picked messages on external storage. initView
 * loads the simple and advanced message lists and restores listRecent, then, if a preference
 * allows, opens the message picker after a delay. It then registers Simple, Advanced and Recent
 * entries plus addon entries before calling super.initView. Picking a message moves it to the head
 * of listRecent and opens the edit dialog, whose OK bitmap is added to the canvas. onPause writes
 * listRecent back to the file that loadListRecent reads, and the picker, edit dialog and
 * canBackToList are shared by every entry.
 */
package com.main;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.atc.libapp.R;
import com.bean.Object_HL;
import com.bean.Object_Photo;
import com.bean.Object_SMS;
import com.data.CenterMes;
import com.data.CenterMesSimple;
import com.data.ComonApp;
import com.data.MessNew;
import com.dialog.Dialog_FrameMain;
import com.dialog.Dialog_MessageCustome;
import com.view.MyPhoto;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoFramesItem_Activity extends IPhotoMakerFillFrames {

    Dialog_FrameMain dialog_FrameMain;
    Dialog_Mess dialog_Mess;
    Dialog_MessageCustome dialogEdit;
    /**
     * Messages shown by the Simple entry, and the list the delayed startup picker shows.
     */
    List<Object_SMS> listSimple = new ArrayList<Object_SMS>();
    /**
     * Messages shown by the Advanced entry, built in initView from two sources.
     */
    List<Object_SMS> listAdvandce = new ArrayList<Object_SMS>();
    /**
     * Set to true whenever the picker is opened; the edit dialog's cancel handler reopens the
     * picker only while this is true.
     */
    boolean canBackToList = false;
    /**
     * Kept so onDestroy can cancel the delayed picker task scheduled in initView.
     */
    Timer timer;
    /**
     * Most-recent-first picks, trimmed to the MAX_RECENT preference (75 by default), replaced by
     * loadListRecent and saved in onPause.
     */
    public List<Object_SMS> listRecent = new ArrayList<Object_SMS>();

    /**
     * Sets the ad mode, reads the fill-frame extras and stores the bubble font path, all before
     * super.initExtra runs.
     */
    @Override
    public void initExtra() {
        admode = Mode_PopupAdmobNoBanner;
        getExtraFillFrame();
        pref.set("SMSFont", "fonts/AB OratorStd.otf");
        super.initExtra();
    }

    @Override
    public void initView() {
        // MessNew's messages come first in the advanced list, followed by CenterMes's.
        listSimple = CenterMesSimple.listMessage();
        listAdvandce = MessNew.listMessage();
        listAdvandce.addAll(CenterMes.listMessage());

        //LOAD RECENT
        loadListRecent();

        // The stored preference wins; ComonApp.SHOWFRAMES_START is only the default when none is
        // stored.
        boolean isShow = pref.getBoolean(
                "KEY_SHOWFRAMES_START",
                ComonApp.SHOWFRAMES_START);
        if (isShow) {
            // The task runs on the timer's background thread, so all dialog and toast work is
            // posted to the UI thread.
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canBackToList = true;
                            // Whichever path creates the picker first fixes its item listener,
                            // because later paths only reuse dialog_Mess.
                            if (dialog_Mess == null) {
                                dialog_Mess = new Dialog_Mess(
                                        PhotoFramesItem_Activity.this,
                                        new Dialog_Mess.ReadyListener() {
                                            @Override
                                            public void onItemClick(
                                                    Object_SMS item) {
                                                if (listRecent != null) {
                                                    // Removes every entry with the picked ID, and z--
                                                    // revisits the index that shifted down. Example: IDs
                                                    // [5,7,5] picking 5 leave [7], then the add gives
                                                    // [5,7].
                                                    for (int z = 0; z < listRecent.size(); z++)
                                                        if (listRecent.get(z).getID() == item.getID())
                                                            listRecent.remove(z--);
                                                    listRecent.add(0, item);
                                                    // Drops entries from the tail until the size is at
                                                    // most MAX_RECENT.
                                                    while (listRecent.size() > pref.getInt("MAX_RECENT", 75))
                                                        listRecent.remove(listRecent.size() - 1);
                                                }
                                                // The edit dialog is built once and shared;
                                                // cancelling it returns the user to the picker.
                                                if (dialogEdit == null) {
                                                    dialogEdit = new Dialog_MessageCustome(
                                                            PhotoFramesItem_Activity.this,
                                                            new Dialog_MessageCustome.ReadyListener() {

                                                                @Override
                                                                public void onOk(
                                                                        Bitmap bitmap) {
                                                                    addImageBitmap(bitmap);
                                                                }

                                                                @Override
                                                                public void onCancel() {
                                                                    if (dialog_Mess != null
                                                                            && canBackToList)
                                                                        dialog_Mess
                                                                                .show();
                                                                }
                                                            });
                                                }
                                                // The dialog is shown first and only then given the
                                                // message to edit.
                                                dialogEdit.show();
                                                dialogEdit.setItem(item);
                                            }
                                        });
                                dialog_Mess.show();
                            }
                            // Only matters when the picker already existed but was hidden; a
                            // freshly created one was shown just above.
                            if (dialog_Mess != null
                                    && !dialog_Mess.isShowing())
                                dialog_Mess.show();
                            // The startup path always shows the simple list, whichever entry
                            // created the picker.
                            dialog_Mess.setListItem(listSimple);
                            Toast.makeText(getBaseContext(), "Please select a bubble", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            };
            // A non-daemon timer, so its thread is not a daemon; it is cancelled in onDestroy.
            timer = new Timer(false);
            // Runs the task once, 1500 ms after initView.
            timer.schedule(tt, 1500L);
        }

        listFuntions.add(new Object_HL(-2));

        listFuntions.add(new Object_HL(R.drawable.hls_tools));

        // Simple entry: a click opens the shared picker on listSimple, and a long click edits a
        // random simple message directly.
        listFuntions
                .add(new Object_HL("Simple",
                        com.atc.libgrid.R.drawable.smssimple17p,
                        new Object_HL.ReadyListener() {
                            @Override
                            public void onClick(View arg0, Object_HL item) {
                                // Lets a cancelled edit return to this picker.
                                canBackToList = true;
                                if (dialog_Mess == null) {
                                    dialog_Mess = new Dialog_Mess(
                                            PhotoFramesItem_Activity.this,
                                            new Dialog_Mess.ReadyListener() {
                                                @Override
                                                public void onItemClick(
                                                        Object_SMS item) {
                                                    if (listRecent != null) {
                                                        // Unlike the startup listener, this removes only the
                                                        // first entry with a matching ID and then stops.
                                                        for (int z = 0; z < listRecent.size(); z++) {
                                                            if (listRecent.get(z)
                                                                    .getID() == item
                                                                    .getID()) {
                                                                listRecent.remove(z);
                                                                break;
                                                            }
                                                        }
                                                        listRecent.add(0, item);
                                                        // size is taken before trimming, so the loop runs
                                                        // size - max times, each time removing whatever is
                                                        // now at index max. Example: max 75 and size 77
                                                        // remove index 75 twice, leaving 75.
                                                        int size = listRecent.size();
                                                        int max = pref.getInt(
                                                                "MAX_RECENT",
                                                                75);
                                                        if (listRecent.size() > max) {
                                                            for (int i = max; i < size; i++) {
                                                                listRecent
                                                                        .remove(max);
                                                            }
                                                        }
                                                    }
                                                    if (dialogEdit == null) {
                                                        dialogEdit = new Dialog_MessageCustome(
                                                                PhotoFramesItem_Activity.this,
                                                                new Dialog_MessageCustome.ReadyListener() {
                                                                    @Override
                                                                    public void onOk(
                                                                            Bitmap bitmap) {
                                                                        addImageBitmap(bitmap);
                                                                    }

                                                                    @Override
                                                                    public void onCancel() {
                                                                        if (dialog_Mess != null
                                                                                && canBackToList)
                                                                            dialog_Mess
                                                                                    .show();
                                                                    }
                                                                });
                                                    }
                                                    dialogEdit.show();
                                                    dialogEdit.setItem(item);
                                                }
                                            });
                                    dialog_Mess.show();
                                }
                                if (dialog_Mess != null
                                        && !dialog_Mess.isShowing())
                                    dialog_Mess.show();
                                // Setting the list after show lets one shared picker switch
                                // between the simple, advanced and recent lists.
                                dialog_Mess.setListItem(listSimple);
                            }

                            @Override
                            public void onLongClick(View arg0, int which,
                                                    Object_HL item) {
                                // listSimple must not be empty, because Random.nextInt(0) throws
                                // IllegalArgumentException.
                                Random rand = new Random();
                                Object_SMS msg = listSimple.get(rand
                                        .nextInt(listSimple.size()));
                                // The quick edit uses dialogMess rather than dialogEdit, and its
                                // cancel does nothing, so a long click never reopens the picker
                                // and never touches listRecent.
                                if (dialogMess == null) {
                                    dialogMess = new Dialog_MessageCustome(
                                            PhotoFramesItem_Activity.this,
                                            new Dialog_MessageCustome.ReadyListener() {

                                                @Override
                                                public void onOk(Bitmap bitmap) {
                                                    addImageBitmap(bitmap);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                                dialogMess.show();
                                dialogMess.setItem(msg);
                            }

                            @Override
                            public void onItemClick(View arg0, int which,
                                                    Object_HL item) {

                            }
                        }, PhotoFramesItem_Activity.this,
                        true));

        // Advanced entry: the same flow as Simple, but the picker and the random long-click pick
        // use listAdvandce.
        listFuntions
                .add(new Object_HL("Advanced", com.dormeza.textonphoto.R.drawable.smsnew1,
                        new Object_HL.ReadyListener() {
                            @Override
                            public void onClick(View arg0, Object_HL item) {
                                canBackToList = true;
                                if (dialog_Mess == null) {
                                    dialog_Mess = new Dialog_Mess(
                                            PhotoFramesItem_Activity.this,
                                            new Dialog_Mess.ReadyListener() {
                                                @Override
                                                public void onItemClick(
                                                        Object_SMS item) {
                                                    if (listRecent != null) {
                                                        // Moves the picked message to the front, dropping
                                                        // its first earlier copy if there is one.
                                                        for (int z = 0; z < listRecent.size(); z++) {
                                                            if (listRecent.get(z)
                                                                    .getID() == item
                                                                    .getID()) {
                                                                listRecent.remove(z);
                                                                break;
                                                            }
                                                        }
                                                        listRecent.add(0, item);
                                                        // The pre-trim size bounds the loop, so exactly size
                                                        // - max tail entries go.
                                                        int size = listRecent.size();
                                                        int max = pref.getInt(
                                                                "MAX_RECENT",
                                                                75);
                                                        if (listRecent.size() > max) {
                                                            for (int i = max; i < size; i++) {
                                                                listRecent
                                                                        .remove(max);
                                                            }
                                                        }
                                                    }
                                                    if (dialogEdit == null) {
                                                        dialogEdit = new Dialog_MessageCustome(
                                                                PhotoFramesItem_Activity.this,
                                                                new Dialog_MessageCustome.ReadyListener() {

                                                                    @Override
                                                                    public void onOk(
                                                                            Bitmap bitmap) {
                                                                        addImageBitmap(bitmap);
                                                                    }

                                                                    @Override
                                                                    public void onCancel() {
                                                                        if (dialog_Mess != null
                                                                                && canBackToList)
                                                                            dialog_Mess
                                                                                    .show();
                                                                    }
                                                                });
                                                    }
                                                    dialogEdit.show();
                                                    dialogEdit.setItem(item);
                                                }
                                            });
                                    dialog_Mess.show();
                                }
                                if (dialog_Mess != null
                                        && !dialog_Mess.isShowing())
                                    dialog_Mess.show();
                                // The picker is repointed at the advanced list each time this
                                // entry is clicked.
                                dialog_Mess.setListItem(listAdvandce);
                            }

                            @Override
                            public void onLongClick(View arg0, int which,
                                                    Object_HL item) {
                                Random rand = new Random();
                                // listAdvandce must not be empty, since nextInt(0) throws.
                                Object_SMS msg = listAdvandce.get(rand
                                        .nextInt(listAdvandce.size()));
                                // Shares dialogMess with the Simple entry's long click; whichever
                                // entry runs first creates it.
                                if (dialogMess == null) {
                                    dialogMess = new Dialog_MessageCustome(
                                            PhotoFramesItem_Activity.this,
                                            new Dialog_MessageCustome.ReadyListener() {

                                                @Override
                                                public void onOk(Bitmap bitmap) {
                                                    addImageBitmap(bitmap);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                                dialogMess.show();
                                dialogMess.setItem(msg);
                            }

                            @Override
                            public void onItemClick(View arg0, int which,
                                                    Object_HL item) {

                            }
                        }, PhotoFramesItem_Activity.this,
                        true));

        // Recent entry: shows listRecent in the picker, or a toast when nothing has been picked
        // yet.
        listFuntions.add(new Object_HL(getString(R.string.Recent),
                R.drawable.fca_recent, new Object_HL.ReadyListener() {
            @Override
            public void onClick(View arg0, Object_HL item) {
                // A null or empty list falls through to the toast, and canBackToList is left
                // unchanged.
                if (listRecent != null && listRecent.size() != 0) {
                    canBackToList = true;
                    if (dialog_Mess == null) {
                        dialog_Mess = new Dialog_Mess(
                                PhotoFramesItem_Activity.this,
                                new Dialog_Mess.ReadyListener() {
                                    @Override
                                    public void onItemClick(Object_SMS item) {
                                        if (listRecent != null) {
                                            // The same move-to-front and trim as the other
                                            // entries, applied to the list the picker is currently
                                            // showing.
                                            for (int z = 0; z < listRecent
                                                    .size(); z++) {
                                                if (listRecent
                                                        .get(z).getID() == item
                                                        .getID()) {
                                                    listRecent.remove(z);
                                                    break;
                                                }
                                            }
                                            listRecent.add(0, item);
                                            int size = listRecent
                                                    .size();
                                            int max = pref
                                                    .getInt(
                                                            "MAX_RECENT",
                                                            75);
                                            if (listRecent
                                                    .size() > max) {
                                                for (int i = max; i < size; i++) {
                                                    listRecent
                                                            .remove(max);
                                                }
                                            }
                                        }
                                        if (dialogEdit == null) {
                                            dialogEdit = new Dialog_MessageCustome(
                                                    PhotoFramesItem_Activity.this,
                                                    new Dialog_MessageCustome.ReadyListener() {

                                                        @Override
                                                        public void onOk(Bitmap bitmap) {
                                                            addImageBitmap(bitmap);
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            if (dialog_Mess != null
                                                                    && canBackToList)
                                                                dialog_Mess
                                                                        .show();
                                                        }
                                                    });
                                        }
                                        dialogEdit.show();
                                        dialogEdit.setItem(item);
                                    }
                                });
                        dialog_Mess.show();
                    }
                    if (dialog_Mess != null
                            && !dialog_Mess.isShowing())
                        dialog_Mess.show();
                    // The picker is handed listRecent, the same list that picks reorder.
                    dialog_Mess.setListItem(listRecent);
                } else {
                    Toast.makeText(getBaseContext(),
                            R.string.RecentListEmpty, Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onLongClick(View arg0, int which,
                                    Object_HL item) {
                // Returns early on an empty list, so nextInt never receives 0.
                if (listRecent == null || listRecent.size() == 0)
                    return;
                Random rand = new Random();
                Object_SMS msg = listRecent.get(rand
                        .nextInt(listRecent.size()));
                if (dialogMess == null) {
                    dialogMess = new Dialog_MessageCustome(
                            PhotoFramesItem_Activity.this,
                            new Dialog_MessageCustome.ReadyListener() {

                                @Override
                                public void onOk(Bitmap bitmap) {
                                    addImageBitmap(bitmap);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
                dialogMess.show();
                dialogMess.setItem(msg);
            }

            @Override
            public void onItemClick(View arg0, int which,
                                    Object_HL item) {

            }
        }, PhotoFramesItem_Activity.this,
                true));

        // A second tools entry after the message entries.
        listFuntions.add(new Object_HL(R.drawable.hls_tools));

        // Border, overlay, add-photo and painting setups run after the message entries are added
        // to listFuntions.
        initBorder();
        initOverlay();
        initAddPhoto();
        initFunsPainting();

        // Only the long-click handler does anything for addon entries; click and item click are
        // left empty.
        AddonLF.addon(this, listFuntions, new Object_HL.ReadyListener() {

            @Override
            public void onItemClick(View arg0, int which, Object_HL item) {
            }

            @Override
            public void onClick(View arg0, Object_HL item) {

            }

            @Override
            public void onLongClick(View arg0, int which, Object_HL item) {
                // Inactive items are ignored. An active item's photo list must not be empty, since
                // nextInt(0) throws.
                if (item.isActive()) {
                    Object_Photo photo = item.getListPhoto().get(
                            new Random().nextInt(item.getListPhoto().size()));

                    String strUrl = photo.getUrl();

                    // Photos whose URL contains either of the two ComonApp markers are skipped;
                    // every other photo is added by URL.
                    if (!strUrl.contains(ComonApp.APP_TATTOOC)
                            && !strUrl.contains(ComonApp.APP_MEMEC)) {
                        addImageURLPHOTO(photo);
                    }
                }

            }
        });

        // super.initView runs last, once listFuntions holds every entry.
        initOther();

        super.initView();
    }

    /**
     * Adds the bitmap as a new movable top layer and makes it the current image; a null bitmap
     * only shows a failure toast.
     */
    public void addImage(Bitmap bitmap, int paramOpacity) {
        if (bitmap == null) {
            Toast.makeText(getBaseContext(), com.multiphoto.R.string.getphotofail,
                    Toast.LENGTH_LONG).show();
        } else {
            try {
                MyPhoto img = new MyPhoto(getBaseContext());
                img.setImageBitmap(bitmap);
                img.setAlpha(paramOpacity);
                // MATRIX scale type makes the view draw through its image matrix, which the touch
                // listener and the lines below change.
                img.setScaleType(ImageView.ScaleType.MATRIX);
                img.setOnTouchListener(this);
                // Scale is applied before translation, so the offset is not scaled. Example:
                // factor 2 and focus (10,20) move point (1,1) to (2,2), then to (12,22).
                img.getmMatrix().postScale(img.getmScaleFactor(),
                        img.getmScaleFactor());
                img.getmMatrix()
                        .postTranslate(img.getmFocusX(), img.getmFocusY());
                img.setImageMatrix(img.getmMatrix());
                FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                img.setLayoutParams(viewParams);
                // The new view becomes current, is added to the layer list the adapter shows, and
                // is placed on top in the panel. The canvas is then marked unsaved.
                curentImg = img;
                listItem.add(img);
                adapterLayer.notifyDataSetChanged();
                panel.addView(img);
                setIsSave(false);
            } catch (NullPointerException e) {
                Toast.makeText(getBaseContext(), "NullPointerException",
                        Toast.LENGTH_LONG).show();
            } catch (OutOfMemoryError om) {
                Toast.makeText(getBaseContext(), com.multiphoto.R.string.OutOfMemoryError,
                        Toast.LENGTH_LONG).show();
            } catch (Exception ce) {
                Toast.makeText(getBaseContext(), ce.toString(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Replaces listRecent with the list stored on external storage. When no file exists,
     * listRecent keeps its current value, which is an empty list at construction.
     */
    private void loadListRecent(){
        // RECENT READ_SMS
        String path = Environment.getExternalStorageDirectory().toString()
                + "/Android/data/com.recent/";
        File folder = new File(path);
        // Creates the directory so the path exists both here and when onPause writes the file.
        folder.mkdirs();
        File file = new File(folder, ComonApp.getRecentSMSFileName(getBaseContext()));
        if (file.exists()) {
            ObjectInputStream ois = null;
            FileInputStream fis = null;
            try {
                ois = new ObjectInputStream(fis = new FileInputStream(file)) {
                    // Checks each class name before it is loaded, so any stream naming a class
                    // outside isRecentListClass fails with InvalidClassException.
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        if (!isRecentListClass(desc.getName()))
                            throw new InvalidClassException(desc.getName(),
                                    "Unexpected class in recent list");
                        return super.resolveClass(desc);
                    }

                    // Every dynamic proxy class is rejected, whatever interfaces it names.
                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces)
                            throws IOException, ClassNotFoundException {
                        throw new InvalidClassException("Proxy",
                                "Unexpected class in recent list");
                    }
                };
                // The cast is unchecked, so element types are not verified here; a stored object
                // that is not a List throws ClassCastException and lands in the catch below.
                listRecent = (List<Object_SMS>) ois.readObject();
            } catch (Exception e) {
                // After repeated failures the stored file is deleted
                int errorCount = pref.getInt("RecentLoadError", 0);
                // The counter is not reset on success, so failures add up across launches. From 0
                // the first three failures store 1, 2 and 3 with a toast, and the fourth resets to
                // 0 and deletes the file.
                if (errorCount >= 3) {
                    pref.set("RecentLoadError", 0);
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        if (deleted)
                            Toast.makeText(getBaseContext(),
                                    "Recent list is reset.",
                                    Toast.LENGTH_LONG).show();
                    }
                } else {
                    pref.set("RecentLoadError", ++errorCount);
                    Toast.makeText(getBaseContext(),
                            "Cannot load recent list.",
                            Toast.LENGTH_LONG).show();
                }
                // Leaves an empty list after any failure, so later code never sees a null.
                listRecent = new ArrayList<Object_SMS>();
                e.printStackTrace();
            } finally {
                // Closing ois also closes fis; fis is closed alone only when the ObjectInputStream
                // constructor failed after fis was opened.
                if (ois != null)
                    try {
                        ois.close();
                    } catch (IOException e2) {
                    }
                else if (fis != null)
                    try {
                        fis.close();
                    } catch (IOException e2) {
                    }
            }
        }
    }


    /**
     * Accepts a class name, or an array descriptor whose element type is primitive or in
     * java.lang., java.util. or com.bean.; everything else is rejected.
     */
    private static boolean isRecentListClass(String name) {
        String n = name;
        boolean array = false;
        // Strips every array dimension. Example: "[[Lcom.bean.Object_SMS;" becomes
        // "Lcom.bean.Object_SMS;".
        while (n.startsWith("[")) {
            n = n.substring(1);
            array = true;
        }
        if (array) {
            // After stripping brackets, a one-character name is a primitive array such as "[I".
            if (n.length() == 1)
                return true;
            // Unwraps "Lname;" into the plain class name so the package prefixes below can match
            // it.
            if (n.startsWith("L") && n.endsWith(";"))
                n = n.substring(1, n.length() - 1);
        }
        // Example: "java.util.ArrayList" and "com.bean.Object_SMS" pass, while "org.x.Y" fails.
        return n.startsWith("java.lang.") || n.startsWith("java.util.")
                || n.startsWith("com.bean.");
    }

    /**
     * Pauses Picasso requests tagged with this activity, then overwrites the recent file with the
     * whole list on every pause.
     */
    @Override
    public void onPause() {
        Picasso.with(this).pauseTag(this);

        // RECENT WRITE_SMS
        String path = Environment.getExternalStorageDirectory().toString()
                + "/Android/data/com.recent/";
        File folder = new File(path);
        folder.mkdirs();
        File file = new File(folder, ComonApp.getRecentSMSFileName(getBaseContext()));
        ObjectOutputStream oos = null;
        try {
            // The write goes to the same folder and file name that loadListRecent reads.
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(listRecent);
        } catch (Exception e) {
            // A failed write is only logged, so the old file may be left partly overwritten.
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e2) {
                }
            }
        }
        super.onPause();
    }

    /**
     * Cancels the timer so a picker task that has not yet run never fires after the activity is
     * destroyed; Timer.cancel does not stop a task already running.
     */
    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

}
