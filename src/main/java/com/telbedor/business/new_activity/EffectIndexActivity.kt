/*
 * Shows a paged list of purchasable effects and runs a two-step payment for the one a user picks.
 * The first load and pull-to-refresh ask for page 1 and replace the list, while load-more asks for
 * the page after the last one received and appends it. A row's button opens a dialog of price
 * options, and the chosen option fills the order request. A successful order's number then goes to
 * the WeChat or Alipay signing request, whose reply starts that SDK's payment. currentPrice is
 * shared by both signing requests, so it is set before the order request runs.
 */
package com.telbedor.business.new_activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.telbedor.business.MyApplication
import com.telbedor.business.R
import com.telbedor.business.adapter.EffectIndexAdapter
import com.telbedor.business.api.AliPayOrderStringPost
import com.telbedor.business.api.EffectIndexPost
import com.telbedor.business.api.GeneratingOrderPost
import com.telbedor.business.api.WeChatPayOrderStringPost
import com.telbedor.business.base.BaseActivity
import com.telbedor.business.bean.EffectIndexItem
import com.telbedor.business.bean.EffectParamsItem
import com.telbedor.business.configs.HttpCodes
import com.telbedor.business.dialog.SelectParamsDialog
import com.telbedor.business.eventbus.PayResultEvent
import com.telbedor.business.httpresult.AliPayOrderStringResult
import com.telbedor.business.httpresult.AppPayParamsResult
import com.telbedor.business.httpresult.EffectIndexResult
import com.telbedor.business.httpresult.GeneratingOrderResult
import com.telbedor.business.pay.MyALipayUtils
import com.telbedor.business.pay.WXPayUtils
import com.telbedor.business.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc:特效商城
 */


class EffectIndexActivity : BaseActivity() {

    private lateinit var mListAdapter: EffectIndexAdapter
    private var emptyView: View? = null
    private var technicianId: String = ""
    /**
     * Updated from current_page in each successful list reply, and read only by getData to work
     * out the next page.
     */
    private var loadedPage = 1 // the last page that arrived


    //生成订单
    val generatingOrderPost = GeneratingOrderPost(object : AsyCallBack<GeneratingOrderResult>() {
        // type is the value handed to execute in onChooseParams: 1 sends the order number to
        // WeChat signing, 2 to Alipay signing, and any other value does nothing.
        override fun onSuccess(toast: String, type: Int, result: GeneratingOrderResult) {
            if (result.code == HttpCodes.SUCCESS) {
                Log.i("i", "payTypes"+type);
                when (type) {
                    1 -> {
                        val order_number = result.data.order_number
                        weChatPayOrderStringPost(order_number)
                    }
                    2 -> {
                        val order_number = result.data.order_number
                        aliPayOrderStringPost(order_number)
                    }
                    else -> {
                    }
                }
            } else {
                // On a failed order, only the server message is shown, and no signing request is
                // sent.
                ToastUtils.showLong(result.message)
            }
        }
    })

    //支付宝生成签名
    private val aliPayOrderStringPost = AliPayOrderStringPost(object : AsyCallBack<AliPayOrderStringResult>() {
        // A non-success code is ignored here with no message, and only a success opens Alipay with
        // the order string from the server.
        override fun onSuccess(toast: String, type: Int, result: AliPayOrderStringResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val orderString = result.data.orderString
                toAliPay(orderString)
            }
        }
    })

    //微信
    private val weChatPayOrderStringPost = WeChatPayOrderStringPost(object : AsyCallBack<AppPayParamsResult>() {
        // Every field of the WeChat request comes from the server reply, including sign, and they
        // go into WXPayUtils unchanged before the app is opened.
        override fun onSuccess(toast: String, type: Int, result: AppPayParamsResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val appid = result.data.appid
                val partnerid = result.data.partnerid
                val prepayid = result.data.prepayid
                val noncestr = result.data.noncestr
                val timestamp = result.data.timestamp
                val sign = result.data.sign
                val packageValue = result.data.packageValue
                val builder = WXPayUtils.WXPayBuilder()
                        .setAppId(appid)
                        .setPackageValue(packageValue)
                        .setPartnerId(partnerid)
                        .setPrepayId(prepayid)
                        .setNonceStr(noncestr)
                        .setTimeStamp(timestamp)
                        .setSign(sign)
                        .build()
                builder.toWXPayNotSign(context)
            }
        }
    })

    /**
     * Price of the last chosen option, kept as text and "0" until a choice is made. Both signing
     * requests send it as total_amount, so it must belong to the option that produced the current
     * order.
     */
    var currentPrice: String = "0"

    //支付宝生成签名
    private fun aliPayOrderStringPost(order_number: String) {
        // One request object is reused, so each call overwrites the order number and amount of the
        // call before it.
        aliPayOrderStringPost.order_number = order_number
        aliPayOrderStringPost.total_amount = currentPrice
        aliPayOrderStringPost.execute()
    }

    private fun toAliPay(orderInfo: String) {
        val myALipayUtils = MyALipayUtils.ALiPayBuilder()
                .build(false)
        myALipayUtils.toALiPay(context, orderInfo)
    }

    private fun weChatPayOrderStringPost(order_number: String) {
        weChatPayOrderStringPost.order_number = order_number
        weChatPayOrderStringPost.total_amount = currentPrice
        weChatPayOrderStringPost.execute()
    }


    private val effectIndexPost = EffectIndexPost(object : AsyCallBack<EffectIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: EffectIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                loadedPage = data.current_page
                // Load-more stays on while the rows fetched so far are fewer than total. For
                // example, page 2 with per_page 10 and total 25 gives 20 < 25, so it stays on;
                // page 3 gives 30, so it turns off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(data.current_page * data.per_page < data.total)
                // Type 0 (first load or refresh) replaces the rows, and any other type appends
                // them.
                if (type == 0)
                    mListAdapter.setNewInstance(data.data)
                else
                    mListAdapter.addData(data.data)
            }
        }

        // Runs after the request, whether or not the code was SUCCESS, so the spinners stop and
        // the empty state is checked either way.
        override fun onEnd(toast: String, type: Int) {
            checkEmpty()
        }
    })


    fun checkEmpty() {
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
        // With no rows, the adapter is cleared and shows the empty view made once in initViews.
        if (mListAdapter.itemCount == 0) {
            mListAdapter.setNewInstance(null)
            if (emptyView != null) mListAdapter.setEmptyView(emptyView!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName("特效商城", R.color.white)
        setTitleBackground(R.color.main_color)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        initViews()
        initData()
    }

    fun initData() {
        technicianId = MyApplication.basePreferences.readTechnicianId()
        getData(0, true)
    }

    fun showPayDialog(data: EffectIndexItem) {
        val price_detail = data.price_detail
        // The dialog opens only when the item has at least one price option, so a tap on an item
        // without options does nothing.
        if (price_detail != null && price_detail.size > 0) {
            //要购买的天数，注意这里使用的是price_detail实体
            object : SelectParamsDialog(context, price_detail, "要购买的天数", true) {
                override fun onChooseParams(item: EffectParamsItem?) {
                    val payTypes: Int = item?.currentPayType!!
                    Log.i("i", "payType$payTypes");
                    currentPrice = TextUtil.replaceEmptyNumValue(item?.price)
                    // The order carries the effect, its image ids, the price, the days and way,
                    // which is 2 for the dialog's WeChat choice and 1 otherwise. execute(payTypes)
                    // returns payTypes as the callback type that picks the signing path.
                    generatingOrderPost.effect_id = data.id
                    generatingOrderPost.effect_img_ids = data.effect_img_ids
                    generatingOrderPost.price = currentPrice
                    generatingOrderPost.day = item.day
                    generatingOrderPost.way = if (payTypes == SelectParamsDialog.wechat) 2 else 1
                    generatingOrderPost.execute(payTypes)
                }

                override fun onChooseParams(param_ids: String?, param_names: String?) {

                }
            }.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWxPayResultEvent(event: PayResultEvent) {
        val type = event.type
    }


    fun initViews() {
        // Made once here and kept in emptyView for checkEmpty to reattach.
        emptyView = setEmptyView(0, "暂无记录")
        mListAdapter = EffectIndexAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        mListAdapter.addChildClickViewIds(R.id.button)
        // Only clicks on R.id.button are registered, and each one opens the pay dialog for the
        // item at that position.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            when (view.id) {
                R.id.button -> {
                    showPayDialog(item)
                }
            }
        }

        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // A refresh reloads page 1 with the loading flag on. The elapsed time covers only the call
        // to getData, and checkEmpty ends the refresh again when the reply arrives.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            val time = System.currentTimeMillis()
            getData(0, true)
            it.finishRefresh((System.currentTimeMillis() - time).toInt())
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            val time = System.currentTimeMillis()
            getData(1, false)
            val passTime = (System.currentTimeMillis() - time).toInt()
            // The load-more spinner stays at least 1000 ms, so a call taking 40 ms still waits
            // 1000 ms, while one taking 1500 ms waits 1500 ms.
            it.finishLoadMore(if (passTime > 1000) passTime else 1000)
        }
    }


    fun getData(type: Int, show: Boolean) {
        // Page resets to 1 when type is 0 (refresh) and otherwise is the one after the last page
        // that arrived, so a failed load-more asks for the same page again.
        effectIndexPost.page = if (type == 0) 1 else loadedPage + 1
        // show is passed to execute along with type, and type returns as the callback's type to
        // choose between replacing and appending.
        effectIndexPost.execute(show, type)
    }

}
