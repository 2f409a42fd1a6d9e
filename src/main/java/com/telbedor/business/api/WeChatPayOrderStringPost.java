/*
 * Asks technician_interfaces/wxpay/newpay for app payment parameters for an amount and an order
 * number, and converts the whole JSON reply into an AppPayParamsResult.
 */
package com.telbedor.business.api;

import com.telbedor.business.MyApplication;
import com.telbedor.business.base.BaseAsyPost;
import com.telbedor.business.httpresult.AppPayParamsResult;
import com.telbedor.business.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 新微信支付
 */

@HttpInlet("technician_interfaces/wxpay/newpay")
public class WeChatPayOrderStringPost extends BaseAsyPost<AppPayParamsResult> {

    public String total_amount;
    public String order_number;
    /**
     * Built once at construction as "1," followed by the stored technician id; with a stored id of
     * 42 it becomes "1,42".
     */
    public String attach="1,"+ MyApplication.basePreferences.readTechnicianId();

    public WeChatPayOrderStringPost(AsyCallBack<AppPayParamsResult> callBack) {
        super(callBack);
    }

    @Override
    protected AppPayParamsResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), AppPayParamsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
