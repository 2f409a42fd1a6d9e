/*
 * Main share-to-earn screen. It loads the technician's share data once in onCreate, fills
 * tvShareWenzi with the share description, and routes taps to three actions. tv_my_shouyi opens
 * MyIncomeActivity. rl_next shares the share URL to WeChat once the share data has loaded.
 * rl_next2 opens Popular2Activity, which requests the same endpoint again for its share image.
 * shareBean is written by the request callback and read by the click handler.
 */
package com.telbedor.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 分享赚钱页面
 */

public class PopularizeActivity extends BaseActivity2 {

    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_my_shouyi)
    TextView tvMyShouyi;
    @BindView(R.id.tv_share_wenzi)
    TextView tvShareWenzi;

    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.rl_next2)
    RelativeLayout rlNext2;

    /**
     * Null until a reply is parsed; it is set even when the code is not success, which is why the
     * share branch also checks data.
     */
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularize);
        ButterKnife.bind(this);
        initTitle("", "分享赚钱");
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
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; shareBean stays null, so tapping
                        // rl_next does nothing.
                        Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("推广码:", "URL_TECHNICIAN_MY_SHARE_GET_MONEY+onResponse: " + response);
                        shareBean = GsonUtil.jsonToClass(response, ShareBean.class);
                        if (shareBean == null) {
                            Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                        } else {
                            if (HttpCodes.SUCCESS == shareBean.code) {
                                // Only the description text is shown here; share_url is read at
                                // click time.
                                tvShareWenzi.setText(shareBean.data.share_description);
                            } else {
                                Toast.makeText(context, shareBean.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }


    @OnClick({R.id.tv_my_shouyi, R.id.rl_next, R.id.rl_next2})
    public void onViewClicked(View view) {
        // The bound views are told apart by id; an id outside the three cases falls through with
        // no action.
        switch (view.getId()) {
            case R.id.tv_my_shouyi:
                startActivity(new Intent(context, MyIncomeActivity.class));
                break;
            case R.id.rl_next://分享
                // 分享数据尚未加载
                if (shareBean == null || shareBean.data == null) {
                    break;
                }
                //分享到微信
                if (ShareUtils.isInstallApp(context)) {
                    ShareUtils.shareWeixin(context, shareBean.data.share_url);
                } else {
                    ToastUtil.showToast("请先安装微信");
                }
                break;
            case R.id.rl_next2:
                // Popular2Activity makes its own request rather than receiving this screen's
                // shareBean.
                startActivity(new Intent(context, Popular2Activity.class));
                break;
        }
    }


    @OnClick(R.id.rl_next2)
    public void onViewClicked() {

    }
}
