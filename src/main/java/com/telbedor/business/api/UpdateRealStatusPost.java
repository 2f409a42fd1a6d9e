/*
 * Sends the technician avatar and three home-page image paths to
 * technician_interfaces/index/update_detail, the same path that UpdateStatusPost and
 * VerifyUpdatePost use with other fields, and converts the reply into a BaseDataResult.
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
public class UpdateRealStatusPost extends BaseAsyPost<BaseDataResult> {

    // Read from the stored preferences when the object is constructed, so an existing instance
    // does not pick up a technician id saved later.
    public String  technician_id = MyApplication.basePreferences.readTechnicianId();
    public String avatar;
    public String index_img_one;//首页展示图片路径
    public String index_img_two;
    public String index_img_three;

    public UpdateRealStatusPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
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
