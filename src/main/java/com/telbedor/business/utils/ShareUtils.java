package com.telbedor.business.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.telbedor.business.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享给微信好友；实际的分享由 WxShareUtils 完成
 */
public class ShareUtils {

    //判断是否安装微信
    public static boolean isInstallApp(Context context) {
        return WXAPIFactory.createWXAPI(context, "").isWXAppInstalled();
    }

    /**
     * 分享网页链接，标题为应用名
     */
    public static void shareWeixin(Context context, String url) {
        WxShareUtils.shareWeb(context, url, context.getString(R.string.app_name), "", null, WxShareUtils.SHARE_TO_FRIEND);
    }

    /**
     * 分享图片
     */
    public static void shareWeixinImg(Context context, Bitmap bitmap) {
        WxShareUtils.shareBitmapImage(context, bitmap, context.getString(R.string.app_name), "", null, WxShareUtils.SHARE_TO_FRIEND);
    }
}
