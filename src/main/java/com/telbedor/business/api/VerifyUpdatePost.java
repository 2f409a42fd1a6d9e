/*
 * Submits a technician's real name, ID card number, both ID card images, a health image and a
 * competency value to technician_interfaces/index/update_detail, and converts the reply into a
 * BaseDataResult.
 */
package com.telbedor.business.api;

import com.telbedor.business.MyApplication;
import com.telbedor.business.base.BaseAsyPost;
import com.telbedor.business.base.BaseDataResult;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 更改技师信息状态
 */
@HttpFiltration({})
@HttpInlet("technician_interfaces/index/update_detail")
public class VerifyUpdatePost extends BaseAsyPost<BaseDataResult> {

    // Filled from the stored preferences at construction time; a caller can still overwrite it
    // before the request is sent.
    public String technician_id = MyApplication.basePreferences.readTechnicianId();//技师用户ID
    public String real_name;//技师真实姓名
    public String id_card;//技师身份证号码
    public String card_true;//身份证人像面
    public String card_false;//身份证国徽面
    public String health_img;
    public String technician_competency;

    public VerifyUpdatePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Set before the conversion below, so the message is kept even when conversion fails and
        // null is returned.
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
