/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * image loading with Glide, with the default placeholder and error images set by init.
 */
package com.zcx.helper.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    private int placeholderResId;

    private int errorResId;

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void init(int placeholderResId, int errorResId) {
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
    }

    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(errorResId).into(imageView);
    }

    /** The given image shows while loading and when the load fails. */
    public void load(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    /** Plays a GIF resource (Glide animates GIFs by itself). */
    public void loadImgGifId(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Plays a GIF from a URL (Glide animates GIFs by itself). */
    public void loadImgGifStr(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
