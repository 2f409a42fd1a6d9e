/*
 * Shows a paged reward-record list for the technician id read from preferences, with
 * pull-to-refresh, load-more and per-item delete. getData sets the shared RewardListPost's page
 * and technician_id and executes it with a type: 0 replaces the list, 1 appends to it. The success
 * callback also turns load-more on or off from the paging numbers. A delete runs through a
 * confirmation dialog, and DeleteLogPost carries the row position as its type, so the success
 * callback knows which row to remove. Both requests show the empty view in onEnd when the adapter
 * has no items.
 */
package com.telbedor.business.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telbedor.business.MyApplication
import com.telbedor.business.R
import com.telbedor.business.adapter.RewardRecordAdapter
import com.telbedor.business.api.DeleteLogPost
import com.telbedor.business.api.RewardListPost
import com.telbedor.business.base.BaseActivity
import com.telbedor.business.base.BaseDataResult
import com.telbedor.business.configs.HttpCodes
import com.telbedor.business.dialog.SureCancle2Dialog
import com.telbedor.business.httpresult.RewardRecordResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

class RewardRecordActivity : BaseActivity() {

    /**
     * Assigned in initViews, which onCreate calls before initData, so the adapter exists before
     * any request callback touches it.
     */
    lateinit var mListAdapter : RewardRecordAdapter
    private var emptyView: View? = null
    /**
     * Stays empty until loadTechnicianId copies the stored value from
     * MyApplication.basePreferences.
     */
    private var technicianId: String = ""
    fun loadTechnicianId() {
        technicianId = MyApplication.basePreferences.readTechnicianId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(getString(R.string.reward_record), R.color.white)
        setTitleBackground(R.color.main_color)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        initViews()
        initData()
    }

    fun initData() {
        loadTechnicianId()
        getData(0, true)
    }

    fun initViews() {
        // This view is kept and attached only when a request ends with no rows.
        emptyView = setEmptyView(0, "暂无记录")
        mListAdapter = RewardRecordAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager =
            LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        // Registering del_tv is what makes the child-click listener below fire for that view.
        mListAdapter.addChildClickViewIds(R.id.del_tv)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.del_tv -> {
                    object : SureCancle2Dialog(context, "是否删除?") {
                        override fun onSure() {
                            // The position captured at click time selects the row whose log_id is
                            // sent. That same position is passed to execute and comes back as type
                            // in the delete callback.
                            deleteLogPost.log_id =
                                mListAdapter.data[position].log_id
                            deleteLogPost.execute(position)
                        }

                        override fun onCancle() {}

                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getData(0, true)
            // The refresh indicator is finished with a delay equal to the time spent inside the
            // getData call.
            refreshLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getData(1, false)
            val spanTime: Int = (System.currentTimeMillis() - startTime).toInt()
            // Load-more holds its indicator for at least one second: 30 ms elapsed gives 1000 ms,
            // while 1500 ms elapsed stays 1500 ms.
            refreshLayout.finishLoadMore(if (spanTime <= 1000) 1000 else spanTime)
        }
    }

    fun getData(type: Int, isShowDialog: Boolean) {

        // The page field persists on the shared request object. A refresh resets it to 1, and a
        // load-more from page 3 requests page 4.
        rewardListPost.page = if (type == 0) 1 else rewardListPost.page + 1
        rewardListPost.technician_id = technicianId

        // The type passed here is returned to onSuccess and onEnd, which is how they tell a
        // refresh from an append.
        rewardListPost.execute(isShowDialog, type)
    }


    private val rewardListPost =
        RewardListPost(
            object : AsyCallBack<RewardRecordResult>() {
                override fun onSuccess(
                    toast: String,
                    type: Int,
                    result: RewardRecordResult
                ) {
                    if (result.code == HttpCodes.SUCCESS) {
                        // Example: current_page 2 with per_page 10 gives 20 < total 25, so
                        // load-more stays on; page 3 gives 30, which is not below 25, so it turns
                        // off.
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                            result.data.current_page * result.data.per_page < result.data.total
                        )
                        if (type == 0) {
                            //下拉刷新
                            mListAdapter.setNewInstance(result.data.data)
                        } else {
                            //上拉加载
                            mListAdapter.addData(result.data.data!!)

                        }
                    }
                }

                // Both indicators are stopped whichever kind of request ended. If the adapter is
                // then empty, its data is cleared and the empty view is attached.
                override fun onEnd(toast: String, type: Int) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
                    if (mListAdapter.getItemCount() == 0) {
                        mListAdapter.setNewInstance(null)
                        emptyView?.let { mListAdapter.setEmptyView(it) }
                    }
                }
            })




    //删除状态
    val deleteLogPost: DeleteLogPost =
        DeleteLogPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(
                toast: String,
                type: Int,
                result: BaseDataResult
            ) {
                // Here type is the adapter position passed to execute, so removeAt drops exactly
                // the row that was confirmed for deletion.
                if (result.code == HttpCodes.SUCCESS) {
                    //成功
                    mListAdapter.removeAt(type)
                }
            }

            override fun onEnd(toast: String, type: Int) {

                // Deleting the last row leaves zero items, so the empty view is shown here just as
                // after a load.
                if (mListAdapter.getItemCount() == 0) {
                    mListAdapter.setNewInstance(null)
                    emptyView?.let { mListAdapter.setEmptyView(it) }
                }

            }
        })




}
