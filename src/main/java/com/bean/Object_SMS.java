package com.bean;

import java.io.Serializable;

/**
 * One message bubble: its id, its preview and full drawables and the colour of the text drawn on
 * it. The Recent list is stored with Java serialization, so the fields keep their names.
 */
public class Object_SMS implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int preview;
    private int full;
    private int textColor;

    public Object_SMS(int id, int preview, int full, int textColor) {
        this.id = id;
        this.preview = preview;
        this.full = full;
        this.textColor = textColor;
    }

    public int getID() {
        return id;
    }

    public int getPreview() {
        return preview;
    }

    public int getFull() {
        return full;
    }

    public int getTextColor() {
        return textColor;
    }
}
