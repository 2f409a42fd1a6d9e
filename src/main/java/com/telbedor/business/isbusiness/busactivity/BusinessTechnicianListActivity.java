/*
 * Lists the technicians under the current business, filtered by a keyword and loaded page by page.
 * Each load goes through getData, which sets page, business id and keyword on the list request.
 * The request's type value tells onSuccess whether to replace the rows (0) or append them. Tapping
 * a row asks for confirmation and sends a removal request carrying the row position. Both requests
 * end in checkEmpty, which stops the refresh and load-more animations and shows the empty view
 * when no rows remain.
 */
package com.telbedor.business.isbusiness.busactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telbedor.business.MyApplication;
import com.telbedor.business.R;
import com.telbedor.business.api.RemoveTechnicianPost;
import com.telbedor.business.api.TechnicianListPost;
import com.telbedor.business.base.BaseActivity;
import com.telbedor.business.base.BaseDataResult;
import com.telbedor.business.bean.TechnicianListResult;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.dialog.SureCancle2Dialog;
import com.telbedor.business.isbusiness.busadapter.BusinessMassifAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

/**
 * 技师统计：工商户名下的技师列表，可按关键字搜索，下拉刷新、上拉加载更多；
 * 点击一个技师，确认后把他移除。
 */
public class BusinessTechnicianListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private EditText etKeyword;
    private BusinessMassifAdapter mListAdapter;
    private View emptyView;

    /**
     * type 0 为刷新（替换列表），其他为加载更多（追加）
     */
    private TechnicianListPost technicianListPost = new TechnicianListPost(new AsyCallBack<TechnicianListResult>() {
        @Override
        public void onSuccess(String toast, int type, TechnicianListResult result) throws Exception {
            if (result.code == HttpCodes.SUCCESS) {
                // More pages exist while pages loaded × page size < total. For example, page 2 ×
                // 10 = 20 < 25 keeps load-more on, while page 3 gives 30, which is not below 25,
                // and turns it off.
                refreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total);
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data);
                } else {
                    mListAdapter.addData(result.data.data);
                }
            } else {
                ToastUtils.showShort(toast);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // onEnd runs checkEmpty whether or not the server reported success, so the refresh
            // header and footer are always closed.
            checkEmpty();
        }
    });

    /**
     * 移除技师；type 为该技师在列表中的位置，成功后移除这一行
     */
    private RemoveTechnicianPost removeTechnicianPost = new RemoveTechnicianPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            ToastUtils.showShort(toast);
            if (result.code == HttpCodes.SUCCESS) {
                mListAdapter.removeAt(type);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            checkEmpty();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_technician_list);
        setTitleName("技师统计", R.color.white);
        setTitleBackground(R.color.main_color);
        initViews();
        // The first load starts at page 1 and passes show = true. Pull-to-refresh and load-more
        // below pass false.
        getData(0, true);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.base_smartRefreshLayout);
        etKeyword = findViewById(R.id.et_keyword);
        // Kept in a field because checkEmpty installs it again whenever the list becomes empty.
        emptyView = setEmptyView(0, "暂无技师");
        mListAdapter = new BusinessMassifAdapter(new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.base_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                new SureCancle2Dialog(context, "确定移除该技师吗?") {
                    @Override
                    protected void onSure() {
                        // The technician id is read from the row at the tapped position when the
                        // user confirms. The same position is then sent with the request for
                        // removing the row.
                        removeTechnicianPost.technician_id = mListAdapter.getItem(position).id;
                        removeTechnicianPost.execute(position);
                    }

                    @Override
                    protected void onCancle() {
                    }
                };
            }
        });
        // 搜索：按输入的关键字从第一页重新加载
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search always restarts from page 1 with the current keyword and replaces the
                // rows.
                getData(0, true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(0, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Type 1 makes getData advance the page by one and makes onSuccess append the
                // results.
                getData(1, false);
            }
        });
    }

    /**
     * type 0 从第一页开始，其他在上次的页码上加一
     */
    private void getData(int type, boolean show) {
        // Type 0 resets to page 1. Any other type adds one to the last page sent, so after page 3
        // a load-more asks for page 4.
        technicianListPost.page = type == 0 ? 1 : technicianListPost.page + 1;
        technicianListPost.business_id = MyApplication.basePreferences.readBusinessId();
        // The keyword is read on every call, including refresh and load-more, so paging keeps the
        // current filter. Surrounding spaces are trimmed.
        technicianListPost.keyword = etKeyword.getText().toString().trim();
        // show and type are both handed to execute. type is the value the callbacks receive to
        // choose between replacing and appending.
        technicianListPost.execute(show, type);
    }

    /**
     * 结束刷新；列表为空时显示空布局
     */
    private void checkEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Runs after both loading and removing, so deleting the last technician also brings up the
        // empty view.
        if (mListAdapter.getItemCount() == 0) {
            mListAdapter.setNewInstance(null);
            mListAdapter.setEmptyView(emptyView);
        }
    }
}
