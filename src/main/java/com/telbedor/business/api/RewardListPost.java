/*
 * Requests the interfaces/Dashang/order_list path with page and technician_id, and converts the
 * whole JSON reply into a RewardRecordResult through JsonUtil.
 */
package com.telbedor.business.api;

import com.telbedor.business.base.BaseAsyPost;
import com.telbedor.business.httpresult.RewardRecordResult;
import com.telbedor.business.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("interfaces/Dashang/order_list")
public class RewardListPost extends BaseAsyPost<RewardRecordResult> {

    public int page = 1;
    public String technician_id;

    public RewardListPost(AsyCallBack<RewardRecordResult> callBack) {
        super(callBack);
    }

    @Override
    protected RewardRecordResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // A failed conversion is printed and yields null rather than an exception; only
        // super.parser, outside the try, can still throw.
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), RewardRecordResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
