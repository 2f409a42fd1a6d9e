/*
 * Shows the technician's evaluations of type 4 in a list, loading only the first page.
 * onCreateView binds the views and builds the adapter over an empty list, then onViewCreated posts
 * the request with page fixed at 1. On a success code, the response's entry list is swapped
 * straight into the adapter, with no accumulation across pages. An unparsable body, another code
 * or a network error only shows a toast.
 */
package com.telbedor.business.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telbedor.business.MyApplication;
import com.telbedor.business.R;
import com.telbedor.business.adapter.SubApprAdapter;
import com.telbedor.business.base.BaseLazyFragment;
import com.telbedor.business.bean.EvaluateListBean;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.httpConfig.Usionconfig;
import com.telbedor.business.utils.GsonUtil;
import com.telbedor.business.view.MyItemDecoration;
import com.telbedor.business.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SubAppraise4Fragment extends BaseLazyFragment {

    private static final String TAG = "SubAppraiseFragment";

    @BindView(R.id.rc_sub_app)
    RecyclerViewEmptySupport rcCut;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Empty starting list; after a success, the adapter is given the response's own list instead.
     */
    private List<EvaluateListBean.DataEntity.DataEntit> cutList = new ArrayList<>();
    public SubApprAdapter subApprAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_appraise, container, false);
        // Binding has to happen before initView, which reads the bound list, empty view and
        // refresh layout.
        unbinder = ButterKnife.bind(this, view);
        initView();

        // Inherited flag, set once binding and list setup are done.
        isViewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view triggers one request for page 1.
        initData();
    }

    /**
     * Always sends page 1 and type 4, so the list shows only the entries of that page.
     */
    private void initData() {
        OkHttpUtils.post()
                .url(Usionconfig.URL_SERVER + "technician_interfaces/evaluate/evaluate_list")
                .addParams("technician_id", MyApplication.basePreferences.readTechnicianId())
                .addParams("page", "1")
                .addParams("type", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("技师评价:", "URL_TECHNICIAN_EVALUATE_LIST+onResponse: " + response);
                        EvaluateListBean evaluateListBean = GsonUtil.jsonToClass(response, EvaluateListBean.class);

                        // Null means the body could not be turned into an EvaluateListBean; the
                        // user sees the same toast as for a network error.
                        if (evaluateListBean == null) {
                            Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                        } else {
                            if (HttpCodes.SUCCESS == evaluateListBean.code) {
                                // Each success replaces the whole list with this response's
                                // entries rather than appending them.
                                subApprAdapter.swap(evaluateListBean.data.data);
                            } else {
                                Toast.makeText(context, evaluateListBean.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        initRecyView();
    }

    private void initRecyView() {
        rcCut.setEmptyView(rlEmpty);
        // The adapter starts on the empty cutList until the first successful swap.
        subApprAdapter = new SubApprAdapter(getActivity(), cutList);
        rcCut.setAdapter(subApprAdapter);
        //为RecyclerView添加自定义的分割线
        rcCut.addItemDecoration(new MyItemDecoration());
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh only closes the indicator after 500 ms; nothing is reloaded.
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only closes its indicator after 2000 ms.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    protected void loadData() {
        Log.i(TAG, "loadData444: ");
    }
}
