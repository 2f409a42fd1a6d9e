/*
 * Requests the technician review home data and converts the whole JSON reply into a
 * VerifyIndexResult; it carries no request fields of its own.
 */
package com.telbedor.business.api;

import com.telbedor.business.base.BaseAsyPost;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.httpresult.VerifyIndexResult;
import com.telbedor.business.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 技师审核首页
 */
@HttpInlet("")
public class VerifyIndexPost extends BaseAsyPost<VerifyIndexResult> {

    public VerifyIndexPost(AsyCallBack<VerifyIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected VerifyIndexResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // The message is copied into TOAST before conversion, so it survives a conversion failure
        // in which the method returns null.
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(),
                    VerifyIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
