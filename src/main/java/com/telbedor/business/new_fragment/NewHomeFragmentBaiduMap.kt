/*
 * Runs a technician's home screen: it loads the home summary, draws level progress and the
 * order-receiving status, gets a location fix, shows the first effect item and takes a purchase
 * through WeChat Pay or Alipay. The home request's onEnd chains the rest, starting location (or
 * showing the permission notice) and then the effect request after every refresh. A status change
 * stores the wanted value in currentStatus, then either sends it or fetches coordinates first,
 * with the location callback sending it. shownStatus holds what the UI shows; a failed send, a
 * missing agreement or a refused permission resets currentStatus to it. A purchase runs from the
 * dialog to order creation, then the pay-string request, then the pay SDK, with currentPrice
 * carried between the steps.
 */
package com.telbedor.business.new_fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telbedor.business.MyApplication
import com.telbedor.business.R
import com.telbedor.business.activity.WebXieyiActivity
import com.telbedor.business.api.AliPayOrderStringPost
import com.telbedor.business.api.EffectIndexPost
import com.telbedor.business.api.GeneratingOrderPost
import com.telbedor.business.api.NewHomeIndexPost
import com.telbedor.business.api.UpdateStatusPost
import com.telbedor.business.api.WeChatPayOrderStringPost
import com.telbedor.business.base.BaiduMapBaseFragment
import com.telbedor.business.base.BaseDataResult
import com.telbedor.business.bean.EffectIndexItem
import com.telbedor.business.bean.EffectParamsItem
import com.telbedor.business.bean.HomeUserInfo
import com.telbedor.business.configs.HomeStatusUtils
import com.telbedor.business.configs.HttpCodes
import com.telbedor.business.configs.IntentKeys
import com.telbedor.business.dialog.SelectParamsDialog
import com.telbedor.business.dialog.SureCancle3Dialog
import com.telbedor.business.eventbus.MyLoginEvent
import com.telbedor.business.eventbus.PayResultEvent
import com.telbedor.business.httpConfig.Usionconfig
import com.telbedor.business.httpresult.AliPayOrderStringResult
import com.telbedor.business.httpresult.AppPayParamsResult
import com.telbedor.business.httpresult.EffectIndexResult
import com.telbedor.business.httpresult.GeneratingOrderResult
import com.telbedor.business.httpresult.HomeIndexResult
import com.telbedor.business.new_activity.BuckleEarningsRecordActivity
import com.telbedor.business.new_activity.EarningsRecordActivity
import com.telbedor.business.new_activity.EffectIndexActivity
import com.telbedor.business.new_activity.InviteEarningsRecordActivity
import com.telbedor.business.new_activity.InviteShareActivity
import com.telbedor.business.new_activity.RealNameAuthenticationActivity
import com.telbedor.business.pay.MyALipayUtils
import com.telbedor.business.pay.WXPayUtils
import com.telbedor.business.utils.DateTimeUtils
import com.telbedor.business.utils.MoneyUtils
import com.telbedor.business.utils.PermissionGenUtils
import com.telbedor.business.utils.TextUtil
import com.telbedor.business.utils.ToastUtil
import com.tencent.map.geolocation.TencentLocation
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.util.UtilFormat

import kotlinx.android.synthetic.main.fragment_home2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for every tappable view wired in initViews; onClick routes by view
 * id.
 */
class NewHomeFragmentBaiduMap : BaiduMapBaseFragment(), View.OnClickListener {
    /**
     * First item of the effect list, filled by effectIndexPost; the buy button does nothing while
     * it is null.
     */
    var effectIndexItem: EffectIndexItem? = null
    /**
     * Last home summary received; handed whole to the real-name screen, so that screen gets null
     * if tapped before the first reply.
     */
    private var homeUserInfo: HomeUserInfo? = null
    //是否开启实时定位，决定实时定位按钮的文字和背景
    private var isOpenLocal = false
    /**
     * True until a status report succeeds; while true, upDateStatus also sends province and city.
     * A login event sets it back to true.
     */
    private var isFirstRefreshStatus = true
    /**
     * Status being requested, one of the HomeStatusUtils values; it differs from shownStatus only
     * while a change is pending, and each home load overwrites it with the server's type.
     */
    private var currentStatus: Int = HomeStatusUtils.UN_CAN_ORDER
    // The status the UI last showed; a status that could not be sent falls back to it.
    private var shownStatus: Int = HomeStatusUtils.UN_CAN_ORDER
    private var is_real_name = 1
    private var is_real_avatar = 1
    private var competency_status = 1
    private var shenghuo_status = 1
    /**
     * Empty until the first location fix; while lng is empty, changeOrderReceivingStatus starts
     * location instead of sending the status.
     */
    private var lng = ""
    private var lat = ""
    private var prov_title = ""
    private var city_title = ""
    private var trigger_address = ""
    /**
     * Reread from preferences by checkIdNull before the home request and before each status
     * change.
     */
    private var technician_id = ""

    override fun layoutId(): Int = R.layout.fragment_home2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the view may be recreated while the fragment stays registered
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Listeners are set before the first home request, whose reply fills these views;
        // checkPermission afterwards shows the permission notice when location is not granted.
        initViews()
        initData()
        initMap()
        checkPermission()
    }

    fun initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color, R.color.text_blue, R.color.text_green, R.color.text_red)
        swipeRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh is ignored while a request is running. isLoading also shows a
            // toast in that case, and the spinner is stopped, since no request will stop it.
            if (!isLoading()) {
                initData()
            } else {
                swipeRefreshLayout.isRefreshing = false
            }
        }
        titleImgWithDetailView.setValue(getString(R.string.project_income))
        titleImgWithDetailView.setImgUrl(R.drawable.home_icon06)
        titleImgWithDetailView.setOnClickListener(this)
        titleImgWithDetailView2.setValue(getString(R.string.fare_income))
        titleImgWithDetailView2.setImgUrl(R.drawable.home_icon07)
        titleImgWithDetailView2.setOnClickListener(this)
        titleImgWithDetailView3.setValue(getString(R.string.stored_value_income))
        titleImgWithDetailView3.setImgUrl(R.drawable.home_icon08)
        titleImgWithDetailView3.setOnClickListener(this)
        titleImgWithDetailView4.setValue(getString(R.string.channel_deduction))
        titleImgWithDetailView4.setImgUrl(R.drawable.home_icon09)
        titleImgWithDetailView4.setOnClickListener(this)

        ruleTv.setOnClickListener(this)
        iv_cannot_jie.setOnClickListener(this)
        iv_can_jie.setOnClickListener(this)
        iv_jie_ing.setOnClickListener(this)
        go_authentication.setOnClickListener(this)
        go_share.setOnClickListener(this)
        go_view.setOnClickListener(this)
        open_local.setOnClickListener(this)
        more_effect.setOnClickListener(this)
        viewMore.setVisibility(View.VISIBLE)
        buyBtn.setOnClickListener(this)
    }


    /***
     * 刷新数据
     */
    @Subscribe
    fun onRefreshData(event: MyLoginEvent) {
        // Resetting the flag makes the next status report include province and city again; the
        // page then reloads as on first show.
        isFirstRefreshStatus = true
        initData()
        val status = event.status
    }

    /**
     * Starts a home load; homeIndexPost.onEnd then starts location and the effect request, so
     * every reload runs the whole chain.
     */
    fun initData() {
        checkIdNull()
        homeIndexPost.technician_id = technician_id
        homeIndexPost.execute()
    }


    /**
     * Home summary request; onStart and onEnd bracket isDataLoading, which blocks pull-to-refresh
     * and status taps in between.
     */
    private val homeIndexPost: NewHomeIndexPost = NewHomeIndexPost(object : AsyCallBack<HomeIndexResult>() {
        override fun onStart(type: Int) {
            super.onStart(type)
            isDataLoading = true
        }
        override fun onSuccess(toast: String, type: Int, result: HomeIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val userInfo = result.data
                // Nothing is drawn once the view is gone, e.g. the user left before the reply.
                if (userInfo != null && view != null) {
                    homeUserInfo = userInfo
                    val level_id = userInfo.level_id
                    //下一级发布项目需要的业绩
                    val next_money = TextUtil.replaceEmptyNumValue(userInfo.next_money)
                    //当前周已发布项目的业绩
                    val zhou_task_money = userInfo.zhou_task_money
                    //升级需要业绩
                    val next_jiage =
                        UtilFormat.getInstance()
                            .formatPrice(next_money.toFloat() - zhou_task_money.toFloat())
                    //进度条进度，当前周已发布项目的业绩/下一级发布项目需要的业绩
                    val progress = (zhou_task_money.toFloat() / next_money.toFloat() * 100).toInt()
                    //下一级别V数
                    val nextLevel = TextUtil.replaceEmptyNumValue(userInfo.next_level)

                    // When the formatted gap contains ".00", only the text before the first dot is
                    // shown. Example: 1000 needed and 250 done give a gap of 750 and progress 25,
                    // so "750.00" is shown as 750.
                    val index = next_jiage.indexOf(".00")
                    if (index != -1) {
                        if (next_jiage.split(".").isNotEmpty()) {
                            level_detail_tv.text = "还差" + next_jiage.split(".")[0] + "业绩可升级V" + nextLevel
                        } else {
                            level_detail_tv.text = "还差$next_jiage" + "业绩可升级V" + nextLevel
                        }
                    } else {
                        level_detail_tv.text = "还差$next_jiage" + "业绩可升级V" + nextLevel
                    }
                    level_count_tv.text = MoneyUtils.setSalemoney(zhou_task_money + "/" + next_money, 2f)
                    progressBar.progress = progress

                    levelImg.setImageResource(HomeUserInfo.getImgByLevelId(level_id))
                    // The status fields and the server's current type are stored before
                    // refreshUIByStatus, which makes that type the shown status.
                    this@NewHomeFragmentBaiduMap.is_real_name = userInfo.is_real_name
                    this@NewHomeFragmentBaiduMap.competency_status = userInfo.competency_status
                    this@NewHomeFragmentBaiduMap.currentStatus = userInfo.type
                    refreshUIByStatus()

                    // The hotline is kept in preferences with empty values replaced by
                    // replaceEmpty2, so other screens can read it.
                    val customerPhone = TextUtil.replaceEmpty2(userInfo.hotline)
                    MyApplication.basePreferences.saveCustomerPhone(customerPhone)
                }
            } else {
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            isDataLoading = false
            // The layout is looked up in the current view before the synthetic property is used,
            // because that property has nothing to refer to once the view is gone.
            val layout = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            if (layout != null) {
                swipeRefreshLayout.isRefreshing = false
            }
            // Without the view, neither location nor the effect list has anything to show.
            if (view == null) {
                return
            }
            // Each finished home load starts location when permission is held, still subject to
            // the agreement check; otherwise it shows the permission notice.
            if(isLocationPermission()){
                checkPermissionAndStartLocation()
            }else{
                checkPermission()
            }
            // The effect list is requested only after a home load ends.
            if (effectIndexPost != null) {
                effectIndexPost.execute()
            }

        }
    })

    /**
     * Only the first item is shown. Up to three of its images fill image01 to image03, and the
     * plus signs appear only when a following image exists. Images past the third are ignored, and
     * an empty list leaves the earlier item in place.
     */
    private val effectIndexPost: EffectIndexPost = EffectIndexPost(object : AsyCallBack<EffectIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: EffectIndexResult) {
            if (result.code == HttpCodes.SUCCESS && view != null) {
                val effectListData = result.data
                if (effectListData!!.data.size > 0) {
                    val effectIndexItem = effectListData.data[0]
                    this@NewHomeFragmentBaiduMap.effectIndexItem = effectIndexItem
                    item_detail_tv.text = TextUtil.replaceEmpty(effectIndexItem.intro)
                    val effectImgArr = effectIndexItem.effect_img_arr
                    // All slots are hidden first, so a shorter image list does not leave images
                    // from an earlier load visible.
                    add01.visibility = View.INVISIBLE
                    add02.visibility = View.INVISIBLE
                    image01.visibility = View.INVISIBLE
                    image02.visibility = View.INVISIBLE
                    image03.visibility = View.INVISIBLE
                    if (effectImgArr.size > 0) {
                        GlideLoader.getInstance().loadImgGifStr(context, effectImgArr[0], image01)
                        image01.visibility = View.VISIBLE
                    }
                    if (effectImgArr.size > 1) {
                        GlideLoader.getInstance().loadImgGifStr(context, effectImgArr[1], image02)
                        add01.visibility = View.VISIBLE
                        image02.visibility = View.VISIBLE
                    }
                    if (effectImgArr.size > 2) {
                        GlideLoader.getInstance().loadImgGifStr(context, effectImgArr[2], image03)
                        add02.visibility = View.VISIBLE
                        image03.visibility = View.VISIBLE
                    }
                }
            }

        }
    })


    /**
     * Sends the status that upDateStatus was given; isDataLoading blocks status taps and refreshes
     * until onEnd.
     */
    private val updateStatusPost: UpdateStatusPost = UpdateStatusPost(object : AsyCallBack<BaseDataResult>() {
        override fun onStart(type: Int) {
            super.onStart(type)
            isDataLoading = true
        }

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // currentStatus still holds the sent value here, so this redraw makes it the shown
                // status before onEnd runs.
                refreshUIByStatus()
                //首次上报成功后，之后不再上传省市
                isFirstRefreshStatus = false
            } else {
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(s: String, type: Int) {
            isDataLoading = false
            // A success has already redrawn the UI from currentStatus; a failure goes back to the
            // shown status, so the same choice can be sent again.
            currentStatus = shownStatus
        }
    })

    /**
     * Sends coordinates, address, technician id and the given status. It is called directly by a
     * status change when coordinates exist, and by every location fix; it does not check isLoading
     * itself.
     */
    fun upDateStatus(status: Int) {
        if (updateStatusPost != null) {
            updateStatusPost.lng = TextUtil.replaceEmpty2(lng)
            updateStatusPost.lat = TextUtil.replaceEmpty2(lat)
            // Province and city are sent only until the first report succeeds, and as empty
            // strings after that.
            updateStatusPost.prov_title = if (isFirstRefreshStatus) prov_title else ""
            updateStatusPost.city_title = if (isFirstRefreshStatus) city_title else ""
            updateStatusPost.trigger_address = trigger_address
            updateStatusPost.technician_id = technician_id
            updateStatusPost.type = status
            updateStatusPost.execute(false)
        }
    }

    /**
     * 读取本地保存的技师id
     */
    fun checkIdNull() {
        // Read on every call, so an id saved to preferences later is picked up without recreating
        // the page.
        val idStr = MyApplication.basePreferences.readTechnicianId()
        technician_id = idStr
    }

    /**
     * Set in the onStart of the home and status requests and cleared in their onEnd; the effect
     * and payment requests leave it alone. Read through isLoading.
     */
    private var isDataLoading = false

    /**
     * 刷新当前接单状态
     */
    fun refreshUIByStatus() {
        // Marks the requested status as shown; updateStatusPost.onEnd later resets currentStatus
        // to this value.
        shownStatus = currentStatus
        // All three buttons are switched off, then the one for the current status is switched on.
        // An unknown status leaves all three off and isOpenLocal unchanged.
        TextUtil.setReceivingStatusImg(context, iv_cannot_jie, false)
        TextUtil.setReceivingStatusImg(context, iv_can_jie, false)
        TextUtil.setReceivingStatusImg(context, iv_jie_ing, false)
        when (currentStatus) {
            HomeStatusUtils.CAN_ORDER -> {
                TextUtil.setReceivingStatusImg(context, iv_can_jie, true)
                isOpenLocal = true
            }
            HomeStatusUtils.ORDER_ING -> {
                TextUtil.setReceivingStatusImg(context, iv_jie_ing, true)
                isOpenLocal = true
            }
            HomeStatusUtils.UN_CAN_ORDER -> {
                TextUtil.setReceivingStatusImg(context, iv_cannot_jie, true)
                isOpenLocal = false
            }
        }
        refreshOpenLocalButton()
    }

    fun refreshOpenLocalButton() {
        // While real-time location is on, the button offers to cancel it on a gray background;
        // otherwise it offers to start it.
        open_local.text = if (isOpenLocal) "取消实时定位" else "实时定位"
        open_local.setBackgroundResource(if (isOpenLocal) R.drawable.shape_bg_gray else R.drawable.selector_btn_purple_gradient_not_right)
    }


    /**
     * 配置接单状态并且设置状态下的本地变量
     * status 1 可以接单  2正在接单  3 不可接单
     */
    fun changeOrderReceivingStatus(status: Int) {
        // While a home or status request runs, the tap is dropped, with a toast from isLoading,
        // and currentStatus is left untouched.
        if (isLoading()) {
            return
        }
        // Tapping the status already requested does nothing. Example: shown UN_CAN_ORDER, tap
        // CAN_ORDER before any fix: currentStatus becomes CAN_ORDER, location starts, and
        // onReceiveBaiduLocation sends it.
        if (currentStatus != status) {
            checkIdNull()
            currentStatus = status
            if (TextUtil.isNull(lng)) {
                checkPermissionAndStartLocation()
            } else {
                upDateStatus(status)
            }
        }
    }

    /**
     * Without the stored agreement flag nothing starts, and the pending status is dropped by
     * resetting it to shownStatus. With permission, location starts; otherwise getPermission asks,
     * and its callbacks either start location or drop the status.
     */
    fun checkPermissionAndStartLocation(){
        if(!MyApplication.basePreferences.readIsAgreement()){
            currentStatus = shownStatus
            return
        }
        if(isLocationPermission()){
            startLocation()
        }else{
            getPermission()
        }
    }

    /**
     * 更新位置信息ui
     */
    fun refreshLocation(address: String, time: String) {
        // Each text view is first looked up in the current view, and the method stops if it is
        // missing. Empty text leaves the earlier line unchanged.
        if (view?.findViewById<View>(R.id.location_info_tv) == null) {
            return
        }
        if (!TextUtil.isNull(address)) {
            location_info_tv.text = TextUtil.getHtmlTextview(requireActivity(), R.color.black, "当前位置", "\t$address", "")
        }
        if (view?.findViewById<View>(R.id.location_time_tv) == null) {
            return
        }
        if (!TextUtil.isNull(time)) {
            location_time_tv.text = TextUtil.getHtmlTextview(requireActivity(), R.color.black, "更新时间", "\t$time", "")
        }
    }


    /**
     * Stores coordinates, address, province and city, updates the location lines and then reports
     * currentStatus. Every fix therefore sends a status update, not only fixes started by a status
     * change.
     */
    override fun onReceiveBaiduLocation(location: TencentLocation) {
        super.onReceiveBaiduLocation(location)
        val latitude = location.latitude
        val longitude = location.longitude
        val address = location.address
        val province = location.province
        val city = location.city
        location.district
        location.street
        location.town
        val time = DateTimeUtils.getCurrentTime()

        this@NewHomeFragmentBaiduMap.lat = latitude.toString()
        this@NewHomeFragmentBaiduMap.lng = longitude.toString()
        // Coordinates are shown first; the address call right after replaces them unless the
        // address is empty. Both calls set the same time line.
        refreshLocation("$lat,$lng", time)
        trigger_address = TextUtil.replaceEmpty2(address)
        prov_title = TextUtil.replaceEmpty2(province)
        city_title = TextUtil.replaceEmpty2(city)

        refreshLocation(trigger_address, time)

        // If a change is pending, this sends it; otherwise it resends the shown status with the
        // new coordinates.
        upDateStatus(currentStatus)
    }

    override fun onStartBaiduLocation() {
        super.onStartBaiduLocation()
        // Placeholder text until onReceiveBaiduLocation or onFailBaiduLocation replaces it.
        refreshLocation("定位中...", "")
    }

    override fun onFailBaiduLocation() {
        super.onFailBaiduLocation()
        refreshLocation("定位失败", "")
    }

    fun isLocationPermission() = PermissionGenUtils.isLocationPermission(requireContext())

    /**
     * Shows the notice panel when location is not granted and hides it otherwise. Its buttons get
     * listeners only when permission is missing: one asks for permission, the other hides the
     * panel.
     */
    fun checkPermission(){
        Log.i("checkPermission","checkPermission"+isLocationPermission())
        permission_notice_dialog.visibility = if(isLocationPermission())View.GONE else View.VISIBLE
        if(!isLocationPermission()){
            get_permission.setOnClickListener {
                getPermission()
            }
            close_permission_dialog.setOnClickListener {
                permission_notice_dialog.visibility = View.GONE
            }
        }
    }

    fun showDialog(){
        // Confirming opens this app's page in the system settings, where location can be allowed;
        // cancelling does nothing.
        object: SureCancle3Dialog(context, getString(R.string.location_permission_refused_title), getString(R.string.location_permission_refused_tags)) {
            override fun onSure() {
                //跳转到系统设置
                PermissionGenUtils.intentToSystemAppSetting(requireContext())
            }

            override fun onCancle() {
            }
        }
    }
    fun getPermission() {
        Log.i("i","getPermission")
        // Asks for coarse and fine location together through PermissionUtils.
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    Log.i("i","getPermission2")

                    // The grant is checked again through PermissionGenUtils before location
                    // starts; if that check fails, the pending status is dropped and the settings
                    // dialog shown. The notice panel is hidden in both cases.
                    if(isLocationPermission()){
                        startLocation()
                    }else{
                        currentStatus = shownStatus
                        showDialog()
                    }
                    permission_notice_dialog.visibility = View.GONE

                }

                override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                    // A refusal drops the pending status and points the user to the system
                    // settings.
                    currentStatus = shownStatus
                    showDialog()
                    Log.i("i","getPermission3")

                }
            }).request()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The int extra picks the record kind: 1 and 2 open the earnings list, 3 and 5 the
            // deduction list.
            R.id.titleImgWithDetailView -> startVerifyActivity(EarningsRecordActivity::class.java, Intent().putExtra("normal_params", 1))
            R.id.titleImgWithDetailView2 -> startVerifyActivity(EarningsRecordActivity::class.java, Intent().putExtra("normal_params", 2))
            R.id.titleImgWithDetailView3 -> startVerifyActivity(BuckleEarningsRecordActivity::class.java, Intent().putExtra("normal_params", 3))
            R.id.titleImgWithDetailView4 -> startVerifyActivity(BuckleEarningsRecordActivity::class.java, Intent().putExtra("normal_params", 5))
            R.id.go_authentication -> startVerifyActivity(RealNameAuthenticationActivity::class.java, Intent().putExtra("normal_params", homeUserInfo))
            R.id.go_share -> startVerifyActivity(InviteShareActivity::class.java)
            R.id.go_view -> startVerifyActivity(InviteEarningsRecordActivity::class.java)
            // isOpenLocal is set before the request is sent; refreshUIByStatus sets it again from
            // the status once the UI is redrawn.
            R.id.iv_can_jie -> {
                isOpenLocal = true
                changeOrderReceivingStatus(HomeStatusUtils.CAN_ORDER)
            }
            R.id.iv_jie_ing -> {
                isOpenLocal = true
                changeOrderReceivingStatus(HomeStatusUtils.ORDER_ING)
            }
            R.id.iv_cannot_jie -> changeOrderReceivingStatus(HomeStatusUtils.UN_CAN_ORDER)
            R.id.ruleTv ->
                startActivity(Intent(context, WebXieyiActivity::class.java)
                    .putExtra(IntentKeys.WEB_URL, Usionconfig.URL_WEB + "15")
                    .putExtra(IntentKeys.WEB_TITLE, "规则"))
            // Toggles accepting orders: from UN_CAN_ORDER it asks for CAN_ORDER, and from
            // CAN_ORDER or ORDER_ING it asks for UN_CAN_ORDER.
            R.id.open_local -> {
                isOpenLocal = !isOpenLocal
                if (currentStatus == HomeStatusUtils.UN_CAN_ORDER) {
                    changeOrderReceivingStatus(HomeStatusUtils.CAN_ORDER)
                } else {
                    changeOrderReceivingStatus(HomeStatusUtils.UN_CAN_ORDER)
                }
            }
            R.id.more_effect -> startVerifyActivity(EffectIndexActivity::class.java)
            // Needs the item from the last effect load; before that, the tap does nothing.
            R.id.buyBtn -> {
                if (effectIndexItem != null) {
                    showPayDialog(effectIndexItem!!)
                }
            }
        }
    }


    /**
     * Price of the last option chosen in the pay dialog, sent as total_amount with the pay-string
     * request; it stays "0" until a choice is made.
     */
    var currentPrice = "0"

    /**
     * Creates the order, then branches on type, which matches the payType passed to execute in
     * showPayDialog: 1 leads to the WeChat pay-string request and 2 to Alipay, each keyed by the
     * new order number.
     */
    private val generatingOrderPost: GeneratingOrderPost = GeneratingOrderPost(object : AsyCallBack<GeneratingOrderResult>() {
        override fun onSuccess(toast: String, type: Int, result: GeneratingOrderResult) {
            if (result.code == HttpCodes.SUCCESS) {
                Log.i("i", "payTypes$type")
                when (type) {
                    1 -> {//微信支付
                        val orderInfo = result.data
                        weChatPayOrderStringPost(orderInfo.order_number)
                    }
                    2 -> {//支付宝支付
                        val orderInfo = result.data
                        aliPayOrderStringPost(orderInfo.order_number)
                    }
                }
            }
        }
    })

    /**
     * Sends the order number with currentPrice; the reply's order string goes to toAliPay.
     */
    private fun aliPayOrderStringPost(order_number: String, ) {
        aliPayOrderStringPost.order_number = order_number
        aliPayOrderStringPost.total_amount = currentPrice
        aliPayOrderStringPost.execute()
    }

    private val aliPayOrderStringPost: AliPayOrderStringPost = AliPayOrderStringPost(object : AsyCallBack<AliPayOrderStringResult>() {
        override fun onSuccess(toast: String, type: Int, result: AliPayOrderStringResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val aliPayOrderStringData = result.data
                val orderString = aliPayOrderStringData.orderString
                //订单字符串
                toAliPay(orderString)
            }
        }
    })


    private fun toAliPay(orderInfo: String) {
        // Passes the server-built order string to the Alipay helper together with the hosting
        // activity.
        val aliPayUtils = MyALipayUtils.ALiPayBuilder().build(false)
        aliPayUtils.toALiPay(requireActivity(), orderInfo)
    }

    /**
     * Copies every pay parameter from the reply into the builder unchanged, sign included, and
     * starts WeChat Pay with the fragment's context.
     */
    private val weChatPayOrderStringPost: WeChatPayOrderStringPost = WeChatPayOrderStringPost(object : AsyCallBack<AppPayParamsResult>() {
        override fun onSuccess(toast: String, type: Int, result: AppPayParamsResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val appid = result.data.appid
                val partnerid = result.data.partnerid
                val prepayid = result.data.prepayid
                val noncestr = result.data.noncestr
                val timestamp = result.data.timestamp
                val sign = result.data.sign
                val packageValue = result.data.packageValue

                val builder: WXPayUtils.WXPayBuilder = WXPayUtils.WXPayBuilder()
                    .setAppId(appid)
                    .setPackageValue(packageValue)
                    .setPartnerId(partnerid)
                    .setPrepayId(prepayid)
                    .setNonceStr(noncestr)
                    .setTimeStamp(timestamp)
                    .setSign(sign)
                val wxPayUtils = builder.build()
                wxPayUtils.toWXPayNotSign(context)
            }
        }
    })


    private fun weChatPayOrderStringPost(order_number: String, ) {
        weChatPayOrderStringPost.order_number = order_number
        weChatPayOrderStringPost.total_amount = currentPrice
        weChatPayOrderStringPost.execute()
    }

    /**
     * 支付弹框
     */
    fun showPayDialog(data: EffectIndexItem) {
        // An item without price options shows no dialog. A chosen option builds the order from the
        // item's id and image ids and the option's price and day.
        var list = data.price_detail
        if (list != null && list.size > 0) {
            object : SelectParamsDialog(context, list, "要购买的天数", true) {
                override fun onChooseParams(item: EffectParamsItem?) {
                    val payType = item?.currentPayType!!
                    Log.i("i", "payType$payType")
                    generatingOrderPost.effect_id = data.id
                    generatingOrderPost.effect_img_ids = data.effect_img_ids
                    // Saved for the pay-string request that follows order creation; a later choice
                    // overwrites it.
                    currentPrice = item.price!!
                    generatingOrderPost.price = item?.price
                    generatingOrderPost.day = item?.day
                    // way is 2 for WeChat and 1 for anything else, while the pay type itself goes
                    // to execute and picks the branch in generatingOrderPost.
                    generatingOrderPost.way = if (payType == SelectParamsDialog.wechat) 2 else 1
                    generatingOrderPost.execute(payType)
                }

                override fun onChooseParams(param_ids: String?, param_names: String?) {
                }
            }.show()
        }
    }
    //微信支付结果
    @Subscribe( threadMode = ThreadMode.POSTING)
    fun onWxPayResultEvent(event: PayResultEvent) {
        val type = event.type
    }

    /**
     * Returns true and shows a wait toast while a home or status request runs; callers stop on
     * true.
     */
    private fun isLoading(): Boolean {
        if (isDataLoading) {
            Log.i("i", "更新数据加载中")
            ToastUtil.showToast("加载中，请稍后")
            return true
        }
        return false
    }



    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated, so the subscription lasts across view
        // recreations until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
