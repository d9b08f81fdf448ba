/*
 * Builds a fixed catalogue of Object_SMS entries in a fixed order. Each entry pairs two drawable
 * resource ids (the name with a trailing "p" and the same name without it) with a color constant
 * and a numeric id. Ids are not stored anywhere in the file. They come from a local counter that
 * starts at 3000 and rises by one per entry, so an entry's id depends only on its position in the
 * list. The class has no fields and no shared state, so calls can happen in any order and any
 * number of times.
 */
package com.data;

import android.graphics.Color;

import com.dormeza.textonphoto.R;
import com.bean.Object_SMS;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instances or fields; its only member is the static builder below, so nothing carries
 * over between calls.
 */
public class MessNew {
    /**
     * Allocates a new ArrayList and new Object_SMS objects on every call, so each caller gets its
     * own mutable list that it can sort or trim without touching another caller's copy. The result
     * is never empty and holds 99 entries, with ids 3000 through 3098 in list order.
     */
    public static List<Object_SMS> listMessage() {

        // Entries go into this list in the same order as the add calls below, and that order fixes
        // the ids they receive.
        List<Object_SMS> listItem = new ArrayList<>();
        // Acts as the running id counter. Each add uses id++, which passes the current value and
        // then increments, so the first entry gets exactly 3000, not 3001. Because ids come from
        // position, inserting, removing or reordering a line changes the id of every entry after
        // it.
        int id=3000;

        // As the first entry, this receives id 3000, and the counter becomes 3001 afterwards.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew1p,R.drawable.smsnew1,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew2p,R.drawable.smsnew2,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew3p,R.drawable.smsnew3,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew4p,R.drawable.smsnew4,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew5p,R.drawable.smsnew5,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew6p,R.drawable.smsnew6,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew7p,R.drawable.smsnew7,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew8p,R.drawable.smsnew8,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew9p,R.drawable.smsnew9,Color.BLACK));
        // The id is positional and ignores the number in the drawable name. This is the tenth add
        // call, so smsnew11 gets 3009 (3000 + 9).
        listItem.add(new Object_SMS(id++,R.drawable.smsnew11p,R.drawable.smsnew11,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew12p,R.drawable.smsnew12,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew13p,R.drawable.smsnew13,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew14p,R.drawable.smsnew14,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew15p,R.drawable.smsnew15,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew16p,R.drawable.smsnew16,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew17p,R.drawable.smsnew17,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew18p,R.drawable.smsnew18,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew19p,R.drawable.smsnew19,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew20p,R.drawable.smsnew20,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew21p,R.drawable.smsnew21,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew22p,R.drawable.smsnew22,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew23p,R.drawable.smsnew23,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew24p,R.drawable.smsnew24,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew25p,R.drawable.smsnew25,Color.BLACK));

        // Blank lines between groups of calls do not affect numbering. This entry follows the 24
        // adds above, so it gets id 3024.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew26p,R.drawable.smsnew26,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew27p,R.drawable.smsnew27,Color.BLACK));

        // This entry comes after 26 adds, so it gets id 3026, and the counter keeps rising by one.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew28p,R.drawable.smsnew28,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew29p,R.drawable.smsnew29,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew30p,R.drawable.smsnew30,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew31p,R.drawable.smsnew31,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew34p,R.drawable.smsnew34,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew35p,R.drawable.smsnew35,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew36p,R.drawable.smsnew36,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew37p,R.drawable.smsnew37,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew38p,R.drawable.smsnew38,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew39p,R.drawable.smsnew39,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew40p,R.drawable.smsnew40,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew42p,R.drawable.smsnew42,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew43p,R.drawable.smsnew43,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew44p,R.drawable.smsnew44,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew45p,R.drawable.smsnew45,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew46p,R.drawable.smsnew46,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew48p,R.drawable.smsnew48,Color.BLACK));
        // Of all 99 entries, this is the only one that passes Color.WHITE instead of Color.BLACK.
        // It is the 44th add, so its id is 3043. Code that keys on this color or id must stay in
        // step with this line if entries above it move.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew50p,R.drawable.smsnew50,Color.WHITE));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew51p,R.drawable.smsnew51,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew53p,R.drawable.smsnew53,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew54p,R.drawable.smsnew54,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew55p,R.drawable.smsnew55,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew56p,R.drawable.smsnew56,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew57p,R.drawable.smsnew57,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew58p,R.drawable.smsnew58,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew59p,R.drawable.smsnew59,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew60p,R.drawable.smsnew60,Color.BLACK));

        // This entry follows 53 adds, so its id is 3053, no matter which drawable numbers appear
        // before it.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew63p,R.drawable.smsnew63,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew64p,R.drawable.smsnew64,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew65p,R.drawable.smsnew65,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew66p,R.drawable.smsnew66,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew67p,R.drawable.smsnew67,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew68p,R.drawable.smsnew68,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew69p,R.drawable.smsnew69,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew70p,R.drawable.smsnew70,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew72p,R.drawable.smsnew72,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew75p,R.drawable.smsnew75,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew76p,R.drawable.smsnew76,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew77p,R.drawable.smsnew77,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew78p,R.drawable.smsnew78,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew79p,R.drawable.smsnew79,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew80p,R.drawable.smsnew80,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew81p,R.drawable.smsnew81,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew83p,R.drawable.smsnew83,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew84p,R.drawable.smsnew84,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew85p,R.drawable.smsnew85,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew86p,R.drawable.smsnew86,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew87p,R.drawable.smsnew87,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew88p,R.drawable.smsnew88,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew89p,R.drawable.smsnew89,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew90p,R.drawable.smsnew90,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew93p,R.drawable.smsnew93,Color.BLACK));
        // Drawable numbers jump from 93 to 100 here, but the counter does not skip. This entry is
        // the 76th add and gets id 3075.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew100p,R.drawable.smsnew100,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew101p,R.drawable.smsnew101,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew102p,R.drawable.smsnew102,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew103p,R.drawable.smsnew103,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew104p,R.drawable.smsnew104,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew107p,R.drawable.smsnew107,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew108p,R.drawable.smsnew108,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew111p,R.drawable.smsnew111,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew114p,R.drawable.smsnew114,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew119p,R.drawable.smsnew119,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew129p,R.drawable.smsnew129,Color.BLACK));

        // This entry follows 89 adds, so its id is 3089.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew130p,R.drawable.smsnew130,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew131p,R.drawable.smsnew131,Color.BLACK));
        // The names here are out of numeric order. smsnew134 is added before smsnew133, so
        // smsnew134 gets id 3091 and smsnew133 gets 3092. Swapping these two lines would swap
        // their ids.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew134p,R.drawable.smsnew134,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew133p,R.drawable.smsnew133,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew136p,R.drawable.smsnew136,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew144p,R.drawable.smsnew144,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew145p,R.drawable.smsnew145,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew146p,R.drawable.smsnew146,Color.BLACK));
        listItem.add(new Object_SMS(id++,R.drawable.smsnew147p,R.drawable.smsnew147,Color.BLACK));
        // As the 99th and last add, this receives id 3098. The counter ends at 3099, but that
        // value is never used.
        listItem.add(new Object_SMS(id++,R.drawable.smsnew148p,R.drawable.smsnew148,Color.BLACK));
        // Returns the list this call just built. No copy is kept here, so later changes by the
        // caller affect only that caller's list.
        return listItem;
    }
}
