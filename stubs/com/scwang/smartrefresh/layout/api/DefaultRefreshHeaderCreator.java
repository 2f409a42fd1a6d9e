/*
 * Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh), written from the
 * app's callers: pull-to-refresh is handed on to androidx SwipeRefreshLayout, load-more starts when
 * the inner RecyclerView is scrolled to its end.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
