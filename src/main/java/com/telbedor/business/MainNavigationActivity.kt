/*
 * Hosts the app's main tabbed screen, where a radio group switches between five fragment classes.
 * The fragments are registered with a NavigationManager bound to the container_fl view, and the
 * home map fragment is shown first. Every later switch goes through the radio group's
 * checked-change listener. Tab events that arrive through the EventBus subscriber only check the
 * matching radio button, which then fires that same listener. The back key needs two presses
 * within two seconds to leave the screen, tracked by a flag that a short-lived background thread
 * clears.
 */
package com.telbedor.business

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.telbedor.business.base.BaseActivity
import com.telbedor.business.eventbus.MainTabChangeEvent
import com.telbedor.business.fragment.AppraiseFragment
import com.telbedor.business.fragment.MineFragment
import com.telbedor.business.fragment.NoticeListFragment
import com.telbedor.business.fragment.OrderFragment
import com.telbedor.business.new_fragment.NewHomeFragmentBaiduMap
import com.luck.picture.lib.tools.ToastUtils
import com.zcx.helper.fragment.navigation.NavigationManager
import com.zcx.helper.fragment.navigation.NavigationManagerFactory
import com.zcx.helper.util.UtilRom

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainNavigationActivity : BaseActivity() {
    /**
     * Stays null until initView runs from onCreate, which is why every use goes through a safe
     * call.
     */
    var navigationManager: NavigationManager<Fragment>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be set before initView, because initView looks up the radio buttons,
        // the radio group and the container by id.
        setContentView(R.layout.activity_new_main)
        onNotifibarHight();
        initView()
    }

    private fun getMd5() {
        val md5 = AppUtils.getAppSignaturesMD5("com.telbedor.business")
        val sha1 = AppUtils.getAppSignaturesSHA1("com.telbedor.business")
        val sha256 = AppUtils.getAppSignaturesSHA256("com.telbedor.business")
        Log.i("i", "AppSignaturemd5\t" + md5.toString())
        Log.i("i", "AppSignaturesha1\t" + sha1.toString())
        Log.i("i", "AppSignaturesha256\t" + sha256.toString())

    }

    /**
     * True only during the two-second window after a first back press; the timer thread writes it
     * as well as the UI thread.
     */
    private var isExit = false
    /**
     * Last tab position received through MainTabChangeEvent.
     */
    private var currentTab = 0

    private fun initView() {
        //非华为手机显示第二个标签
        if (!UtilRom.isHuaWei()) {
            val rb_imsg = findViewById<View>(R.id.main_radio2) as RadioButton
            rb_imsg.visibility = View.VISIBLE
        }
        // The order is required: the manager is created, all fragment classes are added, and only
        // then can show() select one of them by class.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.container_fl)
        navigationManager?.addFragment(arrayOf<Class<out Fragment?>>(
            NewHomeFragmentBaiduMap::class.java,
            AppraiseFragment::class.java,
            NoticeListFragment::class.java,
            OrderFragment::class.java,
            MineFragment::class.java))


        // Called directly because the checked-change listener is not attached yet when this runs.
        navigationManager?.show(NewHomeFragmentBaiduMap::class.java)
        val group = findViewById<View>(R.id.main_radiogroup) as RadioGroup
        // Maps each radio id to its fragment class; any other checked id changes nothing.
        group.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.main_radio1 -> navigationManager?.show(NewHomeFragmentBaiduMap::class.java)
                R.id.main_radio2 -> {
                    navigationManager?.show(AppraiseFragment::class.java)

                }
                R.id.main_radio3 -> {
                    navigationManager?.show(NoticeListFragment::class.java)
                }
                R.id.main_radio4 -> {
                    navigationManager?.show(OrderFragment::class.java)
                }
                R.id.main_radio5 -> {
                    navigationManager?.show(MineFragment::class.java)
                }

            }
        }

    }

    /**
     * Only TAB01 to TAB04 are mapped, to main_radio1 to main_radio4; any other value leaves the
     * selection unchanged. Setting isChecked makes the RadioGroup fire its listener, and that
     * listener does the actual fragment switch. If the button is already checked there is no
     * change, so nothing fires.
     */
    private fun showFragmentByPosition(currentTab: Int) {
        when (currentTab) {
            MainTabChangeEvent.TAB01 -> {
                val rb_home = findViewById<View>(R.id.main_radio1) as RadioButton
                rb_home.isChecked = true
            }
            MainTabChangeEvent.TAB02 -> {
                val rb_home = findViewById<View>(R.id.main_radio2) as RadioButton
                rb_home.isChecked = true
            }
            MainTabChangeEvent.TAB03 -> {
                val rb_home = findViewById<View>(R.id.main_radio3) as RadioButton
                rb_home.isChecked = true
            }
            MainTabChangeEvent.TAB04 -> {
                val rb_home = findViewById<View>(R.id.main_radio4) as RadioButton
                rb_home.isChecked = true
            }
        }

    }


    @Subscribe
    fun onTabChangeEvent(event: MainTabChangeEvent) {
        Log.e("tab——pos", "${event.tab_pos}-------")
        currentTab = event.tab_pos
        showFragmentByPosition(currentTab);
    }
    //监听返回
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Example: a press at 0 s shows the toast and returns without calling super, so the
        // activity stays. A second press at 1.5 s reaches super and is handled normally. A press
        // at 2.5 s finds the flag already reset and shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                return super.onKeyDown(keyCode, event)
            }
            ToastUtils.s(context, "再按一下退出" + resources.getString(R.string.app_name))
            isExit = true
            // A new timer thread starts only when isExit was false, so at most one runs per
            // two-second window.
            Thread {
                try {
                    Thread.sleep(2000)
                    isExit = false
                } catch (e: InterruptedException) {
                    e.printStackTrace();
                }
            }.start();
            return false
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }
    override fun onDestroy() {
        // Removes this activity from the default EventBus before the base teardown runs.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
