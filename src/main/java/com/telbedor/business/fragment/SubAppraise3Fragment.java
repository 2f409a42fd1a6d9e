/*
 * Shows the technician's evaluations of type 3 in a list. onCreateView binds the views and sets up
 * the adapter and pull-to-refresh handlers, then onViewCreated posts a request for page 1 to the
 * evaluation-list endpoint. A successful response records the paging state in currentPage and
 * canMore, adds the entries to allList and swaps that list into the adapter. Any other outcome
 * only shows a toast.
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

public class SubAppraise3Fragment extends BaseLazyFragment {

    private static final String TAG = "SubAppraiseFragment";

    @BindView(R.id.rc_sub_app)
    RecyclerViewEmptySupport rcCut;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starting list for the adapter, so the list stays empty until the first successful response
     * swaps in allList.
     */
    private List<EvaluateListBean.DataEntity.DataEntit> cutList = new ArrayList<>();
    public SubApprAdapter subApprAdapter;
    /**
     * Holds the entries from every page received so far; a page-1 response clears it first.
     */
    private List<EvaluateListBean.DataEntity.DataEntit> allList = new ArrayList<>();
    private int currentPage;
    /**
     * Set from each successful response as current_page < last_page: page 2 of 5 gives true, and
     * page 5 of 5 gives false.
     */
    private boolean canMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_appraise, container, false);
        // Binding must come before initView, which uses rcCut, rlEmpty and refreshLayout; the
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();

        // The flag inherited from BaseLazyFragment is set only after binding and list setup have
        // finished.
        isViewCreated = true;
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view starts again from page 1.
        initData(1);
    }

    /**
     * Posts the technician id, the given page and type 3; the callback decides from the page
     * whether the result replaces or extends allList.
     */
    private void initData(final int page) {
        OkHttpUtils.post()
                .url(Usionconfig.URL_SERVER + "technician_interfaces/evaluate/evaluate_list")
                .addParams("technician_id", MyApplication.basePreferences.readTechnicianId())
                .addParams("page", String.valueOf(page))
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("技师评价:", "URL_TECHNICIAN_EVALUATE_LIST+onResponse: " + response);
                        EvaluateListBean evaluateListBean = GsonUtil.jsonToClass(response, EvaluateListBean.class);
                        // A body that does not parse gives null, reported as a network problem.
                        if (evaluateListBean == null) {
                            Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the success code touches the list; otherwise the server's message
                        // is shown and the list is left as it was.
                        if (HttpCodes.SUCCESS == evaluateListBean.code) {
                            if (evaluateListBean.data.current_page < evaluateListBean.data.last_page) {
                                canMore = true;
                            } else {
                                canMore = false;
                            }
                            currentPage = evaluateListBean.data.current_page;
                            List<EvaluateListBean.DataEntity.DataEntit> list = evaluateListBean.data.data;

                            // Page 1 replaces and later pages append: 10 entries from page 1 and
                            // then 10 from page 2 leave 20 in allList.
                            if (page == 1) {
                                allList.clear();
                            }
                            allList.addAll(list);
                            subApprAdapter.swap(allList);
                        } else {
                            Toast.makeText(context, evaluateListBean.message, Toast.LENGTH_SHORT).show();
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
        // The adapter is created with the empty cutList; data arrives later only through swap.
        subApprAdapter = new SubApprAdapter(getActivity(), cutList);
        rcCut.setAdapter(subApprAdapter);
        //为RecyclerView添加自定义的分割线
        rcCut.addItemDecoration(new MyItemDecoration());
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh just closes its indicator after 500 ms; no request is sent.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(500);
            }
        });
        // Load-more likewise closes its indicator after 2000 ms without asking for another page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    protected void loadData() {
        Log.i(TAG, "loadData333: ");
    }

}
