/*
 * Requests the technician_interfaces/technician_kou/index path and converts the whole JSON reply
 * into an InviteEarningsRecordResult; page and type both start at 1 unless the caller sets them.
 */
package com.telbedor.business.api;

import com.telbedor.business.base.BaseAsyPost;
import com.telbedor.business.httpresult.InviteEarningsRecordResult;
import com.telbedor.business.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("technician_interfaces/technician_kou/index")
public class TechnicianKouListPost extends BaseAsyPost<InviteEarningsRecordResult> {

    public int page = 1;
    public int type = 1;
    public String technician_id;

    public TechnicianKouListPost(AsyCallBack<InviteEarningsRecordResult> callBack) {
        super(callBack);
    }

    @Override
    protected InviteEarningsRecordResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Any exception while converting is caught and printed, so this method then returns null
        // instead of throwing.
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), InviteEarningsRecordResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
