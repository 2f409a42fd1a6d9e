/*
 * Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh), written from the
 * app's callers: pull-to-refresh is handed on to androidx SwipeRefreshLayout, load-more starts when
 * the inner RecyclerView is scrolled to its end.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The load-more footer: a spinner and the loading title, shown while more items load.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar mProgressView;
    private final TextView mTitleText;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        int padding = dp(10);
        setPadding(0, padding, 0, padding);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        // Fixed; the library's footer switches title by load state.
        mTitleText.setText("正在加载...");
        mTitleText.setTextColor(0xff666666);
        mTitleText.setPadding(dp(10), 0, 0, 0);
        addView(mTitleText);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = params.height = dp(size);
        mProgressView.setLayoutParams(params);
        return this;
    }

    /** Size of the title text, in dp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        // dp, not the library's sp, so font scaling is ignored.
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
