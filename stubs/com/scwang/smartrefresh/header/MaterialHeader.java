/*
 * Stand-in for the SmartRefreshHeader library (com.scwang.smartrefresh.header), written from the
 * app's callers: the Material spinner header; SmartRefreshLayout hands its colors on to the
 * SwipeRefreshLayout spinner, which draws it.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    private int[] mColors;

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        mColors = colors;
        return this;
    }

    public int[] getColorSchemeColors() {
        return mColors;
    }

    @Override
    public View getView() {
        return this;
    }
}
