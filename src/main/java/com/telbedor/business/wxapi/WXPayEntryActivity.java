package com.telbedor.business.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telbedor.business.MyApplication;
import com.telbedor.business.eventbus.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：把支付结果发给等待的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (MyApplication.iwxapi == null || !MyApplication.iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int type = PayResultEvent.PAY_FAILED;
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                type = PayResultEvent.PAY_SUCCESS;
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                type = PayResultEvent.CANCEL;
            }
            EventBus.getDefault().post(new PayResultEvent(type));
        }
        finish();
    }
}
