/*
 * Login screen that switches between a technician role and a business role, prefills the saved
 * credentials for the chosen role, and posts a login request. onCreate restores the last role from
 * preferences. refreshUIByTab then redraws the icons, hints and cached fields, and initViews turns
 * the agreement text into clickable links. The login button goes through onclick to login, which
 * sends the request only when the agreement is ticked and the phone passes its check. On a success
 * code the callback hands the returned data to saveLoginInfo, which stores it per role, posts a
 * sticky event and opens that role's screen.
 */
package com.telbedor.business.new_activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.telbedor.business.MyApplication
import com.telbedor.business.R
import com.telbedor.business.activity.ForgetActivity
import com.telbedor.business.activity.WebXieyiActivity
import com.telbedor.business.api.LoginPost
import com.telbedor.business.base.BaseActivity
import com.telbedor.business.bean.LoginUserInfoData
import com.telbedor.business.configs.HttpCodes
import com.telbedor.business.configs.IntentByLoginType
import com.telbedor.business.configs.IntentKeys
import com.telbedor.business.configs.LoginType
import com.telbedor.business.eventbus.MyLoginEvent
import com.telbedor.business.httpConfig.Usionconfig
import com.telbedor.business.httpresult.LoginResult
import com.telbedor.business.utils.MD5Util
import com.telbedor.business.utils.PhoneUtils
import com.telbedor.business.utils.TextUtil
import com.telbedor.business.view.MyPassWord
import com.zcx.helper.http.AsyCallBack

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity() {
    /**
     * Role that drives every UI and storage choice here; it defaults to USER_LOGIN, but onCreate
     * replaces it with the saved type.
     */
    private var currentLoginType = LoginType.USER_LOGIN
    /**
     * One request object is reused for every attempt, and login sets its fields before each
     * execute. onSuccess shows the server message whatever the code, and saves only on
     * HttpCodes.SUCCESS.
     */
    private val appUsernameLoginPost = LoginPost(object : AsyCallBack<LoginResult>() {
        override fun onSuccess(toast: String, type: Int, info: LoginResult) {
            ToastUtils.showShort(info.message)
            if (info.code == HttpCodes.SUCCESS) {//登录成功
                saveLoginInfo(info.data)
            }
        }
    })
    /**
     * Toggled by checkLayout and false on every launch; login refuses to send while it is false.
     */
    var is_agree=false
    /**
     * account and password keep the last submitted plain values, so that saveLoginInfo can store
     * them when the asynchronous callback arrives.
     */
    var account: String = ""
    var password: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_password)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        // Must run before refreshUIByTab so the restored role selects the right icons and cached
        // credentials.
        currentLoginType = MyApplication.basePreferences.readLoginType()
        refreshUIByTab(currentLoginType)
        initViews()
    }

    private fun initAgreementRemindTv() {
        // Each href is a key, not a web address; setLinkClickable matches these exact strings to
        // decide what a tap does.
        val str="<font color = '#222222'><a href='同意'>登录/注册即代表同意</a></font> <font color='#27B26E'><a href='用户协议'>《用户协议》</a></font>、<font color='#27B26E'><a href='隐私政策'>《隐私政策》</a></font>"
         ( findViewById<TextView>(R.id.agreement_remind_tv)).text = Html.fromHtml(str
        )
        (findViewById<TextView>(R.id.agreement_remind_tv)).movementMethod = LinkMovementMethod.getInstance()
        (findViewById<TextView>(R.id.agreement_remind_tv)).text = getClickableHtml(str)
    }

     /**
      * Parses the HTML, copies it into a mutable builder, and replaces every URLSpan with a custom
      * ClickableSpan, so taps run in-app code instead of the default link action.
      */
     private fun getClickableHtml(html: String): CharSequence {
        val spannedHtml = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)

        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }

        return clickableHtmlBuilder
    }

    /**
     * Reuses the original start, end and flags so the replacement covers exactly the same text.
     */
    private fun setLinkClickable(clickableHtmlBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The link target names which agreement page to open
                val url = urlSpan.url
                when {
                    // The leading sentence is a link only so it shares the link styling; tapping
                    // it does nothing.
                    url.equals("同意")-> return
                    url.equals("用户协议")-> {

                        // The suffix appended to Usionconfig.URL_WEB selects the page, and the
                        // privacy branch uses a different suffix.
                        startActivity(Intent(context, WebXieyiActivity::class.java)
                            .putExtra(IntentKeys.WEB_URL, Usionconfig.URL_WEB+"10")
                            .putExtra(IntentKeys.WEB_TITLE, "用户协议"))
                    }
                    url.equals("隐私政策")-> {
                        startActivity(Intent(context, WebXieyiActivity::class.java)
                            .putExtra(IntentKeys.WEB_URL, Usionconfig.URL_WEB+"13")
                            .putExtra(IntentKeys.WEB_TITLE, "隐私协议"))
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drops the default underline; the colour still comes from the font tags.
                ds.isUnderlineText = false
            }
        }
        clickableHtmlBuilder.setSpan(clickable, start, end, flags)
        // Removing the URLSpan keeps its default link handling from firing alongside the custom
        // span.
        clickableHtmlBuilder.removeSpan(urlSpan)
    }

    /**
     * Dispatches by view id; ids not listed here are ignored.
     */
    fun onclick(v:View){
        when(v.id){

            R.id.bt_passwrod_login-> {  login()}
            // Flips to the other role; refreshUIByTab also reloads that role's cached account and
            // password.
            R.id.tv_bus_login-> refreshUIByTab(
                if (isUserLogin()) LoginType.BUSINESS_LOGIN else LoginType.USER_LOGIN
            )
            // Passes the current role under the key "role" to the forgotten-password screen.
            R.id.tv_forget_password-> startVerifyActivity(
                ForgetActivity::class.java,
                Intent().putExtra("role", currentLoginType)
            )
            R.id.checkLayout-> {
                is_agree=!is_agree
                findViewById<ImageView>(R.id.check_img).setImageResource(if(is_agree) R.mipmap.xuan1 else R.mipmap.xuan)

            }
        }
    }
    private fun initViews() {

        initAgreementRemindTv()
}
    private fun login() {
        // The agreement is checked first and the phone format second; either failure returns
        // before any request is built.
        if(!is_agree){
            com.luck.picture.lib.tools.ToastUtils.s(this, "请同意服务条款")
            return
        }
        account = (findViewById<EditText>(R.id.et_phone).text.toString().trim())
        if (!PhoneUtils.checkPhone(account))
            return
        appUsernameLoginPost.type = currentLoginType
        appUsernameLoginPost.username = account
        try {
            // Everything from reading the field through execute is inside this try, and an
            // exception is only printed, so the user sees no message.
            password = findViewById<MyPassWord>(R.id.et_password).getTextString(null)
            // The typed password is passed through MD5Util.MD5Encode, and that result is passed
            // through it again. Only this value is sent, while the plain text stays in password
            // for saving.
            appUsernameLoginPost.password = MD5Util.MD5Encode(MD5Util.MD5Encode(password, ""), "")
            appUsernameLoginPost.execute(context, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun saveLoginInfo(item: LoginUserInfoData?) {
        // A success response without data leaves the user on this screen with no navigation.
        if (item == null)
            return
        // Saving the type lets the next onCreate reopen this same role.
        MyApplication.basePreferences.saveLoginType(currentLoginType)
        // Technician and business values go to separate keys, so switching tabs later prefills
        // each role's own credentials.
        if (isUserLogin()) {
            val userId = item.technician_id.toString()//技师id
            val res = item.technician_state//技师认证状态
            MyApplication.basePreferences.saveTechnicianId(userId)
            MyApplication.basePreferences.savePhone(account)
            MyApplication.basePreferences.savePassword(password)
        } else {
            val userId = item.business_id.toString()//商家id
            val res = item.business_state//商家认证状态
            MyApplication.basePreferences.saveBusinessId(userId)
            MyApplication.basePreferences.saveBPhone(account)
            MyApplication.basePreferences.saveBPassword(password)
        }
        val event = MyLoginEvent(MyLoginEvent.LOGIN_SUCCESS)
        // Posted as sticky, so subscribers that register after this call still receive the event.
        EventBus.getDefault().postSticky(event)
        startActivity(Intent(context, IntentByLoginType.intent(currentLoginType)))
        MyApplication.INSTANCE.retainActivity(IntentByLoginType.intent(currentLoginType))
        finish()
    }


    private fun refreshUIByTab(loginType: Int) {
        currentLoginType = loginType
        // Technician fields get padding 4f and business fields 6f, passed to TextUtil.setTextImg
        // with the matching icon.
        val padding = if (isUserLogin()) 4f else 6f
        val headImg = if (isUserLogin())
            R.mipmap.jpic
        else
            R.mipmap.sj_jpic
        (findViewById<CircleImageView>(R.id.civ_item_head)).setImageResource(headImg)

        // 账号输入框左侧图标：技师 / 商家
        val drawable = if (isUserLogin()) R.mipmap.jcoin1 else R.mipmap.zhu
        TextUtil.setTextImg(context, findViewById<EditText>(R.id.et_phone), 0, drawable, padding)
        findViewById<MyPassWord>(R.id.et_password).setText("")
        (findViewById<TextView>(R.id.tv_bus_login)).text =
                (if (isUserLogin()) "切换商家入口" else "切换技师入口")
        (findViewById<EditText>(R.id.et_phone)).hint =
                (if (isUserLogin()) "请输入技师账号" else "请输入商家账号")
            (findViewById<MyPassWord>(R.id.et_password)).hint =
                    (if (isUserLogin()) "请输入技师登录密码" else "请输入商家登录密码")

        // All four cached values are read and passed through replaceEmpty2, then the pair for the
        // current role fills the two fields.
        val userCache1 = TextUtil.replaceEmpty2(MyApplication.basePreferences.phone)
        val pwdCache1 = TextUtil.replaceEmpty2(MyApplication.basePreferences.password)
        val userCache2 = TextUtil.replaceEmpty2(MyApplication.basePreferences.getBPhone())
        val pwdCache2 = TextUtil.replaceEmpty2(MyApplication.basePreferences.getBPassword())
       (findViewById<EditText>(R.id.et_phone)).setText( if (isUserLogin()) userCache1 else userCache2)
        findViewById<MyPassWord>(R.id.et_password).setText(if (isUserLogin()) pwdCache1 else pwdCache2)

    }

    /**
     * True only for USER_LOGIN; every other type value is treated as business throughout this
     * class.
     */
    private fun isUserLogin(): Boolean {
        return currentLoginType == LoginType.USER_LOGIN
    }

    private fun isBusinessLogin(): Boolean {
        return currentLoginType == LoginType.BUSINESS_LOGIN
    }



}
