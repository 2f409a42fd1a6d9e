/*
 * Fetches a paged, keyword-filtered technician list for a business through the
 * business_interfaces/my/js_list path and converts the reply into a TechnicianListResult. Despite
 * its name, it extends BaseAsyGet rather than BaseAsyPost.
 */
package com.telbedor.business.api;

import com.telbedor.business.base.BaseAsyGet;
import com.telbedor.business.bean.TechnicianListResult;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 技师列表
 */
@HttpFiltration({})
@HttpInlet("business_interfaces/my/js_list")
public class TechnicianListPost extends BaseAsyGet<TechnicianListResult> {

    // Not initialised, so it is 0 until the caller sets it, unlike RewardListPost and
    // TechnicianKouListPost, which start at 1.
    public int page;
    public String business_id;
    public String keyword;

    public TechnicianListPost(AsyCallBack<TechnicianListResult> callBack) {
        super(callBack);
    }

    @Override
    protected TechnicianListResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(),
                    TechnicianListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
