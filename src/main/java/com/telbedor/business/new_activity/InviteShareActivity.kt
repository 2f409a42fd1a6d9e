/*
 * Shows the share-earnings screen: onCreate calls initData, which requests the distribution index,
 * and a successful response fills the share image, the two count fields and a tag sentence built
 * around the bi value. Button clicks go through onclick, which can share a snapshot of the
 * share_views frame, open the income screen, or open a web page titled "分享说明". savePicture writes
 * a bitmap as a timestamp-named file under the public Pictures directory and asks the media
 * scanner to index it.
 */
package com.telbedor.business.new_activity

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.telbedor.business.R
import com.telbedor.business.activity.MyIncomeActivity
import com.telbedor.business.activity.WebXieyiActivity
import com.telbedor.business.api.DistributionIndexPost
import com.telbedor.business.base.BaseActivity
import com.telbedor.business.configs.HttpCodes
import com.telbedor.business.configs.IntentKeys
import com.telbedor.business.httpresult.DistributionIndexResult
import com.telbedor.business.utils.ShareUtils
import com.telbedor.business.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class InviteShareActivity : BaseActivity() {
    /**
     * Filled from the response in onSuccess and left as an empty string until that response
     * arrives.
     */
    var share_url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_each_scan)
        setTitleName("分享收益", R.color.white)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        initData()
    }

    /**
     * The drawing cache is enabled and built before it is read, so the bitmap holds the frame's
     * current pixels, including the loaded image and texts.
     */
    fun share() {
        findViewById<FrameLayout>(R.id.share_views).isDrawingCacheEnabled =
            true //设置 buildDrawingCache
        findViewById<FrameLayout>(R.id.share_views).buildDrawingCache()
        val bitmap = findViewById<FrameLayout>(R.id.share_views).drawingCache
        ShareUtils.shareWeixinImg(context, bitmap)
    }

    fun onclick(v: View) {
        // Dispatch is by view id, and both share buttons lead to the same snapshot share.
        when (v.id) {
            R.id.share_friend, R.id.share_friend2 -> {
                share()
            }
            R.id.mine_invite -> {
                startVerifyActivity(MyIncomeActivity::class.java)
            }
            R.id.to_invite -> {
                startActivity(
                    Intent(context, WebXieyiActivity::class.java).putExtra(
                        IntentKeys.WEB_URL, "http://service.example/interfaces//info/index?id=17"
                    ).putExtra(IntentKeys.WEB_TITLE, "分享说明")
                )
            }
        }
    }

    /**
     * Created when the activity is constructed, so initData in onCreate can execute it right away.
     */
    private val distributionIndexPost =
        DistributionIndexPost(object : AsyCallBack<DistributionIndexResult>() {
            override fun onSuccess(
                toast: String, type: Int,
                result: DistributionIndexResult
            ) {
                if (result.code == HttpCodes.SUCCESS) {
                    val dataBean = result.data
                    // If data is null, the views keep whatever their layout gives them.
                    if (dataBean != null) {
                        share_url = TextUtil.replaceEmpty2(dataBean.share_url)
                        val share_img = TextUtil.replaceEmpty2(dataBean.share_img)
                        val user_yong = TextUtil.replaceEmpty2(dataBean.user_yong)
                        val son_count = TextUtil.replaceEmpty2(dataBean.son_count)
                        TextUtil.replaceEmpty2(dataBean.share_description)
                        // bi goes through replaceEmptyNumValue rather than replaceEmpty2 before it
                        // is put into the tag sentence.
                        val bi = TextUtil.replaceEmptyNumValue(dataBean.bi)

                        // The share image is loaded into the RoundedImageView, so it becomes part
                        // of what share() captures.
                        GlideLoader.getInstance()
                            .load(context, share_img, findViewById<RoundedImageView>(R.id.shareImg))
                        (findViewById<View>(R.id.userYongTv) as TextView).text = user_yong
                        (findViewById<View>(R.id.sonCountTv) as TextView).text = son_count
                        (findViewById<View>(R.id.tagTv) as TextView).text =
                            "分享他人注册下单,每单都有您" + bi + "收益！"
                    }
                }
            }

            // Nothing runs when the request ends, successful or not.
            override fun onEnd(toast: String, type: Int) {}
        })

    fun initData() {
        distributionIndexPost.execute()
    }

    fun savePicture(bm: Bitmap?) {
        Log.i("i", "savePicture: ------------------------")
        // A null bitmap returns early: no directory or file is created and no toast is shown.
        if (bm == null) {
            Log.i("i", "savePicture: ------------------图片为空------")
            return
        }
        val absoluteFile = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).absoluteFile

        val appDir = File(absoluteFile, "cosmeticInstrument")
        // mkdirs also creates any missing parent directories of the cosmeticInstrument folder.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        // The current millisecond time is used as the name, so each save gets a new file rather
        // than overwriting an earlier one.
        val fileName = "${System.currentTimeMillis()}.png"
        val file = File(appDir, fileName)

        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            val out = BufferedOutputStream(FileOutputStream(file))
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show()

        //加入系统媒体库
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        val uri = Uri.fromFile(File(file.path))
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }
}
