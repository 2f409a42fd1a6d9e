/*
 * Shows a paged list of earnings records for the technician id read from preferences. initData and
 * pull-to-refresh call getData with type 0, and load-more calls it with type 1. getData writes the
 * page and id into the shared inviteEarningsListPost object and passes the type along with the
 * request. The callback uses that same type to either replace or append the adapter data, records
 * the page that arrived, and turns load-more on only while records remain. Its onEnd stops both
 * indicators and shows the shared empty view whenever the adapter ends up with no items.
 */
package com.telbedor.business.new_activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telbedor.business.MyApplication
import com.telbedor.business.R
import com.telbedor.business.adapter.EarningsRecordAdapter
import com.telbedor.business.api.DeleteLogPost
import com.telbedor.business.api.InviteEarningsListPost
import com.telbedor.business.base.BaseActivity
import com.telbedor.business.base.BaseDataResult
import com.telbedor.business.configs.HttpCodes
import com.telbedor.business.httpresult.InviteEarningsRecordResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack

class InviteEarningsRecordActivity: BaseActivity() {
    private var emptyView: View? = null
    private lateinit var mListAdapter: EarningsRecordAdapter
    private var technicianId = ""
    /**
     * Set only from the server's current_page in onSuccess, not from the page that was asked for,
     * so getData always counts on from what actually arrived.
     */
    private var loadedPage = 1 // the last page that arrived

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName("", R.color.white)
        setTitleBackground(R.color.main_color)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        initViews()
        initData()
    }

    fun initData() {
        technicianId = MyApplication.basePreferences.readTechnicianId()
        setTitleName("分享收益",R.color.white)
        getData(0,true)
    }

    fun initViews() {
        // Built once here and reused by both callbacks' onEnd, so every empty state shows the same
        // "暂无记录" view.
        emptyView = setEmptyView(0, "暂无记录")
        mListAdapter = EarningsRecordAdapter(java.util.ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).setLayoutManager(LinearLayoutManager(context))
        mListAdapter.setHasStableIds(true)
        mListAdapter.addChildClickViewIds(R.id.del_tv)
        // Child clicks are registered but not acted upon
        mListAdapter.setOnItemChildClickListener { _, view, _ ->
            view.getId()
        }

        findViewById<RecyclerView>(R.id.base_recyclerView).setAdapter(mListAdapter)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener(
            { reLayout: RefreshLayout? ->
                val startTime = System.currentTimeMillis()
                getData(0, true)
                val delay = (System.currentTimeMillis() - startTime).toInt()
                // The refresh indicator is closed after the time measured around the getData call
                // itself, with no minimum.
                reLayout!!.finishRefresh(delay)
            })
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener(
            { reLayout: RefreshLayout? ->
                val startTime = System.currentTimeMillis()
                getData(1, false)
                var delay = (System.currentTimeMillis() - startTime).toInt()
                // Load-more keeps its indicator for at least 1000 ms: a call measured at 40 ms
                // becomes 1000, and one at 1500 ms stays 1500.
                if (delay <= 1000) delay = 1000
                reLayout!!.finishLoadMore(delay)
            })
    }

    fun getData(type: Int, showDialog: Boolean) {
        // Type 0 resets to page 1 and type 1 asks for the page after the last one that arrived; the
        // same type is passed to execute so onSuccess knows whether to replace or append.
        inviteEarningsListPost.page = if (type == 0) 1 else loadedPage + 1
        // The post object is reused across requests, so the id is written again on every call
        // alongside the page.
        inviteEarningsListPost.technician_id = technicianId
        inviteEarningsListPost.execute(showDialog, type)
    }

    /**
     * Property initializers run when the activity is constructed, before onCreate, so this object
     * already exists when initData first calls getData.
     */
    private val inviteEarningsListPost = InviteEarningsListPost(object : AsyCallBack<InviteEarningsRecordResult>() {
        override fun onSuccess(
            toast: String,
            type: Int,
            result: InviteEarningsRecordResult
        ) {
            if (result.code == HttpCodes.SUCCESS) {
                val listBean: InviteEarningsRecordResult.EarningsData = result.data
                loadedPage = listBean.current_page
                // With current_page 2, per_page 10 and total 25, 20 < 25 keeps load-more on; on
                // page 3, 30 < 25 is false and load-more is switched off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                        listBean.current_page * listBean.per_page < listBean.total
                    )
                // Type 0 (first load or refresh) replaces the list, while type 1 appends the next
                // page to the rows already shown.
                if (type == 0) {
                    mListAdapter.setNewInstance(listBean.data)
                } else {
                    mListAdapter.addData(listBean.data)
                }
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // Both indicators are finished whichever gesture started the request, since onEnd
            // cannot tell refresh from load-more by itself.
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.getItemCount() == 0) {
                // The data is cleared to null before the empty view is attached, so the adapter
                // shows the empty view instead of an empty list.
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    /**
     * Here the type value carries the adapter position of the row to delete, and onSuccess removes
     * exactly that position.
     */
    private val deleteLogPost =
        DeleteLogPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                if (result.code == HttpCodes.SUCCESS) {
                    //删除成功
                    mListAdapter.removeAt(type)
                }
            }

            override fun onEnd(toast: String, type: Int) {
                // After a delete empties the list, the same empty view as the list request is
                // shown.
                if (mListAdapter.itemCount == 0) {
                    mListAdapter.setNewInstance(null)
                    emptyView?.let { mListAdapter.setEmptyView(it) }
                }
            }
        })
}
