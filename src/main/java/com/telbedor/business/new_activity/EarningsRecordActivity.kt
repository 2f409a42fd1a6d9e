/*
 * Shows a paged list of a technician's earnings records, with pull-to-refresh and load-more.
 * onCreate builds the list and its listeners, then initData reads the technician id and the
 * earnings kind and asks for page 1. getData fills the shared request object and runs it. The
 * callback either replaces or appends rows, records the page that arrived and turns load-more on
 * or off; onEnd stops the indicators and shows the empty view. If currentType is neither 1 nor 2,
 * no request is sent.
 */
package com.telbedor.business.new_activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telbedor.business.MyApplication
import com.telbedor.business.R
import com.telbedor.business.adapter.EarningsRecordAdapter
import com.telbedor.business.api.EarningsListPost
import com.telbedor.business.base.BaseActivity
import com.telbedor.business.configs.HttpCodes
import com.telbedor.business.httpresult.EarningsRecordResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

class EarningsRecordActivity : BaseActivity() {
    private var technicianId=""
    /**
     * Read from the "normal_params" intent extra, defaulting to 1; it picks both the title and the
     * request's search_type.
     */
    private var currentType=1
    private var loadedPage=1 // the last page that arrived
    private lateinit var  mListAdapter:EarningsRecordAdapter
    private var emptyView: View? = null
    private val earningsListPost = EarningsListPost(object : AsyCallBack<EarningsRecordResult>() {
        override fun onSuccess(toast: String, type: Int, result: EarningsRecordResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val partsData = result.data.earnings_data
                loadedPage = partsData.current_page
                (findViewById<View>(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setEnableLoadMore(
                    partsData.current_page * partsData.per_page < partsData.total
                )
                // type is the value getData passed to execute: 0 replaces the list and any other
                // value appends to it.
                when (type) {
                    0 -> mListAdapter.setNewInstance(partsData.data)
                    else -> mListAdapter.addData(partsData.data)
                }
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // This sits outside the SUCCESS check, so both indicators are finished for any result
            // code.
            checkEmpty()
        }
    })

    /**
     * 隐藏刷新
     */
    fun checkEmpty() {
        (findViewById<View>(R.id.base_smartRefreshLayout) as SmartRefreshLayout).finishRefresh()
        (findViewById<View>(R.id.base_smartRefreshLayout) as SmartRefreshLayout).finishLoadMore()
        // With no rows, the list is reset and the emptyView built in initViews is shown.
        if (mListAdapter.itemCount == 0) {
            mListAdapter.setNewInstance(null)
            if (null != emptyView) mListAdapter.setEmptyView(emptyView!!)
        }
    }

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
        currentType = intent.getIntExtra("normal_params", 1)
        if(currentType==1){
            setTitleName("项目收益", R.color.white)
        }else if(currentType==2){
            setTitleName("车费收益", R.color.white)
        }
        getData(0, true)
    }

    fun initViews() {
        emptyView = setEmptyView(0,"暂无记录")
        // The adapter must exist before initData sends the first request, because the callback and
        // checkEmpty use it.
        mListAdapter = EarningsRecordAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        mListAdapter.addChildClickViewIds( R.id.del_tv)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
               R.id.del_tv -> {

                }
            }
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        (findViewById<View>(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val sTime = System.currentTimeMillis()
            getData(0, true)
            val dTime = (System.currentTimeMillis() - sTime).toInt()
            // dTime only measures the call to getData, so the refresh spinner is told to finish
            // after that short time.
            refreshLayout.finishRefresh(dTime)
        }
        (findViewById<View>(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val sTime = System.currentTimeMillis()
            getData(1, false)
            var dTime = (System.currentTimeMillis() - sTime).toInt()
            // Keeps the load-more indicator up for at least 1000 ms; a 30 ms call becomes 1000.
            dTime = if (dTime > 1000) dTime else 1000
            refreshLayout.finishLoadMore(dTime)
        }
    }

    fun getData(type: Int, isDialog: Boolean) {
        // type 0 restarts at page 1; any other type asks for the page after the last one that
        // arrived, so a failed load-more asks for the same page again.
        earningsListPost.page = if (type == 0) 1 else loadedPage + 1
        // All fields are set on the one shared earningsListPost before each execute, so
        // overlapping calls overwrite each other's values.
        earningsListPost.technician_id=technicianId
        if(currentType==1){
            earningsListPost.search_type=1
            earningsListPost.execute(isDialog, type)
        }else if(currentType==2){
            earningsListPost.search_type=2
            earningsListPost.execute(isDialog, type)
        }
    }
}
