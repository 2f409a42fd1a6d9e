/*
 * Carries server-signed WeChat Pay order fields from WXPayBuilder into a PayReq and sends it
 * through the WeChat open SDK. Callers chain the setters, call build and then toWXPayNotSign. The
 * private constructor leaves the builder as the only way to get an instance. Nothing is signed or
 * checked locally, so each field must be passed exactly as the server returned it.
 */
package com.telbedor.business.pay;

import android.content.Context;

import com.telbedor.business.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Instances come only from WXPayBuilder.build. The result comes back to the app's
 * WXPayEntryActivity, not to this class.
 */
public class WXPayUtils {

    private WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 调起微信支付：所有参数（包括 sign）都由服务端生成，这里不再签名
     */
    public void toWXPayNotSign(Context context) {
        // 用服务端返回的 appid 注册，PayReq 的 appId 必须与注册的一致
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, builder.appId);
        //判断是否安装微信
        if (!iwxapi.isWXAppInstalled()) {
            // Without WeChat installed the user gets a toast and nothing is sent. registerApp is
            // not called either.
            ToastUtil.showToast("您还没有安装微信");
            return;
        }
        iwxapi.registerApp(builder.appId);

        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        // The return value of sendReq is not checked here.
        iwxapi.sendReq(request);
    }

    /**
     * Every setter returns the builder, so the values are chained and then built.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        /**
         * Builds from whatever has been set. Fields never set stay null and go into the PayReq as
         * null.
         */
        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
