/*
 * Shows one type of the technician's evaluations, with the type chosen by the caller, and supports
 * refreshing and paging. The type is stored in the arguments so it survives recreation, and it is
 * read back in onCreateView. Page 1 is requested when the view is created, on pull-to-refresh and
 * whenever a MyLoginEvent arrives over EventBus; load-more asks for currentPage + 1 while canMore
 * is true. Each response first closes both refresh indicators. A success code then updates the
 * paging state and replaces or extends allList, which is swapped into the adapter.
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
import com.telbedor.business.eventbus.MyLoginEvent;
import com.telbedor.business.httpConfig.Usionconfig;
import com.telbedor.business.utils.GsonUtil;
import com.telbedor.business.utils.ToastUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubAppraiseFragment extends BaseLazyFragment {

    private static final String TAG = "SubAppraiseFragment";

    @BindView(R.id.rc_sub_app)
    RecyclerViewEmptySupport rcCut;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Empty list the adapter is created with; the first successful response swaps in allList.
     */
    private List<EvaluateListBean.DataEntity.DataEntit> cutList = new ArrayList<>();
    public SubApprAdapter subApprAdapter;
    /**
     * Holds the entries from all pages loaded so far; it is cleared when a page-1 response
     * arrives.
     */
    private List<EvaluateListBean.DataEntity.DataEntit> allList = new ArrayList<>();
    /**
     * Page number reported by the last successful response; load-more asks for the one after it.
     */
    private int currentPage;
    /**
     * True while the last success had current_page below last_page; it gates load-more.
     */
    private boolean canMore = false;
    /**
     * Sent as the type parameter of every request; it stays null if the fragment was made with no
     * arguments.
     */
    private String type;

    /**
     * Used by the system to recreate the fragment; type is then read back from the arguments.
     */
    public SubAppraiseFragment() {
    }

    /**
     * type is also kept in the arguments bundle, so a fragment recreated by the system through
     * the no-arg constructor gets it back.
     */
    public SubAppraiseFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Reading here covers both constructors, since the arguments are set whenever a type
            // was given.
            type = getArguments().getString("type");
        }
        View view = inflater.inflate(R.layout.fragment_sub_appraise, container, false);
        // Binding precedes initView, which uses all three bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();

        isViewCreated = true;
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the view may be recreated while the fragment stays registered
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(1);
    }

    @Subscribe
    public void onRefreshData(MyLoginEvent event) {
        // A MyLoginEvent reloads from page 1, discarding the pages already loaded.
        initData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView pairs with the isRegistered check
        // in onViewCreated, so a recreated view keeps the same registration.
        EventBus.getDefault().unregister(this);
    }

    private void initData(final int page) {
        // The id is read at call time, so a reload after a MyLoginEvent uses whatever id is stored
        // then.
        String technician_id = MyApplication.basePreferences.readTechnicianId();
        OkHttpUtils.post()
                .url(Usionconfig.URL_SERVER + "technician_interfaces/evaluate/evaluate_list")
                .addParams("technician_id", technician_id)
                .addParams("page", String.valueOf(page))
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // unbind in onDestroyView nulls the bound fields, so a response arriving
                        // after the view is gone must skip the refresh layout.
                        if (refreshLayout != null) {
                            // Both indicators are closed, whichever action started the request,
                            // with false marking the failure.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        Log.i("技师评价:", "URL_TECHNICIAN_EVALUATE_LIST+onResponse: " + response);
                        EvaluateListBean evaluateListBean = GsonUtil.jsonToClass(response, EvaluateListBean.class);
                        if (evaluateListBean == null) {
                            Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                        } else {
                            if (HttpCodes.SUCCESS == evaluateListBean.code) {
                                // For example, current_page 2 and last_page 3 make canMore true,
                                // so load-more requests page 3; when page 3 returns, 3 < 3 fails
                                // and canMore turns false.
                                if (evaluateListBean.data.current_page < evaluateListBean.data.last_page) {
                                    canMore = true;
                                } else {
                                    canMore = false;
                                }
                                currentPage = evaluateListBean.data.current_page;
                                List<EvaluateListBean.DataEntity.DataEntit> list = evaluateListBean.data.data;

                                // Page 1 replaces the list and later pages append, e.g. 10 + 10
                                // entries after loading pages 1 and 2.
                                if (page == 1) {
                                    allList.clear();
                                }
                                allList.addAll(list);
                                subApprAdapter.swap(allList);
                            } else {
                                Toast.makeText(context, evaluateListBean.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }

    private void initView() {
        initRecyView();
    }

    private void initRecyView() {
        rcCut.setEmptyView(rlEmpty);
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
                initData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At the last page no request is made, so the indicator is closed here directly
                // and a toast is shown instead.
                if (canMore) {
                    initData(currentPage + 1);
                } else {
                    refreshlayout.finishLoadMore(true);
                    ToastUtil.showToast("已经到最后了!");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; late callbacks rely on the null check in the request callbacks.
        unbinder.unbind();
    }

    @Override
    protected void loadData() {
        // Only logs; loading is driven by onViewCreated, refresh, load-more and the login event
        // instead.
        Log.i(TAG, "loadData: ");
    }
}
