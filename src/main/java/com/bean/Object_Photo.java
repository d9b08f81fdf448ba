package com.bean;

/**
 * A photo on the photo host: its thumbnail's and its full photo's paths, both under one folder.
 * The paths keep their own %20 encoding.
 */
public class Object_Photo {
    private String thumb;
    private String url;
    private String folder;

    public Object_Photo(String thumb, String url, String folder) {
        this.thumb = thumb;
        this.url = url;
        this.folder = folder;
    }

    /** The full photo's place on the host: the folder, then its path. */
    public String getUrl() {
        return folder + url;
    }

    /** The thumbnail's place on the host. */
    public String getThumb() {
        return folder + thumb;
    }
}
