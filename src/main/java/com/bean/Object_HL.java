package com.bean;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * One cell of an editor's function bar. Object_HL(int) is a header cell that shows only its icon
 * (-2: an empty cell); the other form is a named item whose listener gets the cell's clicks.
 */
public class Object_HL {
    private String name;
    private int icon;
    private ReadyListener listener;
    private boolean active;
    private List<Object_Photo> listPhoto;

    public Object_HL(int icon) {
        this.icon = icon;
    }

    public Object_HL(String name, int icon, ReadyListener listener, Activity activity, boolean active) {
        this.name = name;
        this.icon = icon;
        this.listener = listener;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public ReadyListener getListener() {
        return listener;
    }

    public boolean isActive() {
        return active;
    }

    /** The photos of a photo pack. */
    public List<Object_Photo> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(List<Object_Photo> listPhoto) {
        this.listPhoto = listPhoto;
    }

    public interface ReadyListener {
        void onClick(View v, Object_HL item);

        void onItemClick(View v, int position, Object_HL item);

        void onLongClick(View v, int position, Object_HL item);
    }
}
