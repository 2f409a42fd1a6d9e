package com.telbedor.business.httpresult;

import com.telbedor.business.base.BaseDataResult;

/**
 * Description : 微信支付下单,----->{"code": 200,"message": "订单生成成功","data": {"appid": "","partnerid": "","prepayid": "","noncestr": "","timestamp": "","sign": "","packageValue": "Sign=WXPay"}}
 */
public class AppPayParamsResult extends BaseDataResult {
    /**
     * The parameters the server has already signed; they are handed to WeChat unchanged.
     */
    public ResultData data;

    /**
     * The field names mirror the keys in the JSON above.
     */
    public class ResultData {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        /**
         * This holds the "package" value, for example Sign=WXPay. Java cannot use package as a
         * field name.
         */
        public String packageValue;
    }
}
