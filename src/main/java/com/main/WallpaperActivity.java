/*
 * Fills listItem from Wall_Funny.init before the base getList runs.
 */
package com.main;

import com.data.Wall_Funny;

public class WallpaperActivity extends IWallpaperActivity {

    @Override
    public void getList() {
        listItem = Wall_Funny.init();
        super.getList();
    }
}
