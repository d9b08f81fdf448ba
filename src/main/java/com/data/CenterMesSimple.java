/*
 * Builds the simple bubble catalogue as Object_SMS entries, each pairing a preview drawable (the
 * name ending in p) with its full drawable, all with black text.
 */
package com.data;

import android.graphics.Color;

import com.bean.Object_SMS;
import com.dormeza.textonphoto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The simple bubbles, in MessNew's form: a new list on every call, ids 2000 to 2016.
 */
public class CenterMesSimple {
    public static List<Object_SMS> listMessage() {
        List<Object_SMS> listItem = new ArrayList<>();
        // The 2000 base keeps these ids apart from CenterMes's range, which starts at 1000; the
        // two ranges would only meet past a thousand entries.
        int id = 2000;
        // Ids come from the post-increment in order: smssimple1 gets 2000 and smssimple17 gets
        // 2016, so inserting a line in the middle shifts the id of every bubble after it, which
        // matters because the Recent list keeps each bubble's id in its serialized form.
        listItem.add(new Object_SMS(id++, R.drawable.smssimple1p, R.drawable.smssimple1, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple2p, R.drawable.smssimple2, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple3p, R.drawable.smssimple3, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple4p, R.drawable.smssimple4, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple5p, R.drawable.smssimple5, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple6p, R.drawable.smssimple6, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple7p, R.drawable.smssimple7, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple8p, R.drawable.smssimple8, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple9p, R.drawable.smssimple9, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple10p, R.drawable.smssimple10, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple11p, R.drawable.smssimple11, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple12p, R.drawable.smssimple12, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple13p, R.drawable.smssimple13, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple14p, R.drawable.smssimple14, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple15p, R.drawable.smssimple15, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple16p, R.drawable.smssimple16, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.smssimple17p, R.drawable.smssimple17, Color.BLACK));
        // The list is built fresh on each call, so a caller that changes it does not alter what
        // later calls return.
        return listItem;
    }
}
