/*
 * Reports a status type together with coordinates, province, city and the address at the moment of
 * the call to technician_interfaces/index/update_detail, then converts the reply into a
 * BaseDataResult.
 */
package com.telbedor.business.api;

import com.telbedor.business.base.BaseAsyPost;
import com.telbedor.business.base.BaseDataResult;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("technician_interfaces/index/update_detail")
public class UpdateStatusPost extends BaseAsyPost<BaseDataResult> {

    public int  type;
    public String  lat;
    public String  lng;
    public String prov_title;
    public String city_title;
    public String trigger_address;//触发接口时的地址
    public String  technician_id;

    public UpdateStatusPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // The message text is stored before conversion, so it is set even when conversion fails
        // and this returns null; optString gives an empty string when the key is absent.
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(),
                    BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
