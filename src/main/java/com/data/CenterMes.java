/*
 * Builds the sms bubble catalogue as Object_SMS entries, each pairing a preview drawable with its
 * full drawable and a black text colour.
 */
package com.data;

import android.graphics.Color;

import com.bean.Object_SMS;
import com.dormeza.textonphoto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sms bubbles, in MessNew's form: a new list on every call, ids 1000 to 1009.
 */
public class CenterMes {
    public static List<Object_SMS> listMessage() {
        List<Object_SMS> listItem = new ArrayList<>();
        // Starting at 1000 keeps these ids apart from CenterMesSimple's, which start at 2000.
        int id = 1000;
        // Each add takes the current id and then increments it, so reordering these lines changes
        // which bubble gets which id, and the Recent list stores ids through serialization.
        listItem.add(new Object_SMS(id++, R.drawable.sms1p, R.drawable.sms1, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms2p, R.drawable.sms2, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms3p, R.drawable.sms3, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms4p, R.drawable.sms4, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms5p, R.drawable.sms5, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms6p, R.drawable.sms6, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms7p, R.drawable.sms7, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms8p, R.drawable.sms8, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms9p, R.drawable.sms9, Color.BLACK));
        listItem.add(new Object_SMS(id++, R.drawable.sms10p, R.drawable.sms10, Color.BLACK));
        return listItem;
    }
}
