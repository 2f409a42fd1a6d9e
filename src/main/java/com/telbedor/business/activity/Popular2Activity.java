/*
 * Second share-to-earn screen. It requests the technician's share data once in onCreate, shows the
 * returned share image, and lets the share button send the share URL to WeChat through ShareUtils.
 * The shareBean field links the request callback and the click handler. It is assigned from every
 * parsed response, even one whose code is not success, which is why the click handler checks both
 * shareBean and its data before sharing.
 */
package com.telbedor.business.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telbedor.business.MyApplication;
import com.telbedor.business.R;
import com.telbedor.business.base.BaseActivity2;
import com.telbedor.business.bean.ShareBean;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.httpConfig.Usionconfig;
import com.telbedor.business.utils.GsonUtil;
import com.telbedor.business.utils.ShareUtils;
import com.telbedor.business.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 分享赚钱页面二
 */

public class Popular2Activity extends BaseActivity2 {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.bt_share)
    Button btShare;

    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular2);
        ButterKnife.bind(this);
        initTitle("", "赚佣金");
        getDataFromWeb();
    }

    /**
     * 从网络获取数据
     */
    private void getDataFromWeb() {

        OkHttpUtils.post()
                .url(Usionconfig.URL_SERVER + "technician_interfaces/my/share_get_money")
                .addParams("technician_id", MyApplication.basePreferences.readTechnicianId())
                .build()
                .execute(new StringCallback() {
                    // A network failure is only shown; shareBean stays null and the share button
                    // does nothing.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("推广码:", "URL_TECHNICIAN_MY_SHARE_GET_MONEY+onResponse: " + response);
                        shareBean = GsonUtil.jsonToClass(response, ShareBean.class);
                        if (shareBean == null) {
                            Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                        } else {
                            // A non-success code shows the server's message instead of an image.
                            if (HttpCodes.SUCCESS == shareBean.code) {
                                // On success only the share image is loaded into iv; the share URL
                                // is read later by the click handler.
                                Glide.with(context).load(shareBean.data.share_img).into(iv);
                            } else {
                                Toast.makeText(context, shareBean.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }


    @OnClick(R.id.bt_share)
    public void onViewClicked() {
        // 分享数据尚未加载
        if (shareBean == null || shareBean.data == null) {
            return;
        }

        //分享到微信
        if (ShareUtils.isInstallApp(context)) {
            ShareUtils.shareWeixin(context, shareBean.data.share_url);
        } else {
            ToastUtil.showToast("请先安装微信");
        }
    }
}
