/*
 * Shows and edits the technician's profile. The nickname and avatar are fetched from the server
 * each time the screen starts, and tapping either one opens a dialog to change it. A new nickname
 * goes straight to updateDetail. A new avatar takes a longer path: from the picture selector
 * through onActivityResult to upDataHeader, which uploads the file and passes the returned image
 * URL to updateDetail. After a successful update, updateDetail calls getDataFromWeb again so the
 * screen shows what the server stored. Each request calls startAnimation first and stopAnimation
 * in both its error and response callbacks.
 */
package com.telbedor.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telbedor.business.MyApplication;
import com.telbedor.business.R;
import com.telbedor.business.base.BasePictureActivity;
import com.telbedor.business.bean.HomeFirstBean;
import com.telbedor.business.bean.ImageUpLoad;
import com.telbedor.business.bean.SuccessBean;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.dialog.EditTextChangeDialog;
import com.telbedor.business.dialog.PictureDialog;
import com.telbedor.business.httpConfig.Usionconfig;
import com.telbedor.business.utils.GlideEngine;
import com.telbedor.business.utils.GsonUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PersonalInformationActivity extends BasePictureActivity {
    private static final String TAG = "PersonalInformationActivity";
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.civ_person_head)
    CircleImageView cv;
    @BindView(R.id.rl_nicheng)
    RelativeLayout rlNicheng;
    /**
     * outImage wraps the chosen file for upload; picPath is the local path picked in
     * onActivityResult.
     */
    private File outImage;
    private String picPath;

    /**
     * Used as maxSelectNum, so the gallery returns a single image, which onActivityResult reads at
     * index 0.
     */
    public static int MOST_IMG = 1;// 最多可以选几张
    /**
     * Remembers whether the last selector was opened with cropping, because onActivityResult picks
     * the cut path or the compressed/real path by this flag.
     */
    boolean is_Cut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        initTitle("", "个人资料");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate also refreshes the profile whenever the user
        // comes back from the picture selector or another screen.
        getDataFromWeb();
    }

    /**
     * 从网络获取返回数据
     */
    public void getDataFromWeb() {
        startAnimation();
        OkHttpUtils.post()
                .url(Usionconfig.URL_SERVER + "technician_interfaces/index/index")
                .addParams("technician_id", MyApplication.basePreferences.readTechnicianId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopAnimation();
                        Log.i("首页:", "URL_INDEX_INDEX+onResponse: " + response);
                        processData(response);
                    }
                });
    }

    /**
     * 处理网络请求得到的数据
     *
     * @param response 网络请求得到的数据
     */
    public void processData(String response) {
        HomeFirstBean homeFirstBean = GsonUtil.jsonToClass(response, HomeFirstBean.class);
        // A null result from GsonUtil is treated as a network problem.
        if (homeFirstBean == null) {
            Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            // A 200 reply without data is treated as incorrect, like any other code.
            if (HttpCodes.SUCCESS == homeFirstBean.code && homeFirstBean.data != null) {
                // The nickname is set even when it is empty. The avatar is loaded only for a
                // non-empty URL, so a blank avatar leaves whatever cv already shows.
                tvNicheng.setText(homeFirstBean.data.truename);
                if (homeFirstBean != null && homeFirstBean.data != null && !TextUtils.isEmpty(homeFirstBean.data.avatar)) {
                    Glide.with(context).load(homeFirstBean.data.avatar).into(cv);
                }
            } else {
                Toast.makeText(context, "返回信息不正确", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.civ_person_head, R.id.rl_nicheng})
    public void onViewClicked(View view) {
        // Both bound views share this handler; the view id picks the avatar flow or the nickname
        // flow.
        switch (view.getId()) {
            case R.id.civ_person_head:
                setHeadImage();
                break;
            case R.id.rl_nicheng:
                setNiCheng();
                break;
        }
    }

    /**
     * 设置昵称。弹出输入框
     */
    private void setNiCheng() {
        // Prefills the dialog with the current nickname, trimmed. onSure passes an empty avatar
        // URL, so updateDetail sends only technician_id and truename; cancelling sends nothing.
        EditTextChangeDialog editTextChangeDialog = new EditTextChangeDialog(context, "修改昵称", tvNicheng.getText().toString().trim()) {
            @Override
            protected void onSure(String content) {
                updateDetail("", content);
            }

            @Override
            protected void onCancle() {

            }
        };
    }

    private void setHeadImage() {
        PictureDialog pictureDialog = new PictureDialog(context) {
            @Override
            protected void onCamera() {
                // Both choices ask for cropping; only isCamera differs, true for the camera and
                // false for the album.
                goToChoosePhone(true, true);
            }

            @Override
            protected void onAlbum() {
                goToChoosePhone(false, true);
            }
        };
    }

    /**
     * 是否开启裁剪
     *
     * @param is_Cut
     */
    private void goToChoosePhone(boolean isCamera, boolean is_Cut) {
        PictureSelectionModel pictureSelectionModel;
        // The camera path sets only the image type. The album path also sets the image engine,
        // window style, one-image limit, compression and no in-gallery camera. Both then share the
        // crop settings below.
        if (isCamera) {
            pictureSelectionModel = PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage());
        } else {
            pictureSelectionModel = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                    .maxSelectNum(MOST_IMG)
                    .minSelectNum(0)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .compress(true)
                    .isCamera(false)
                    .showCropGrid(true);
        }

        // Cropping, when enabled, is fixed to a square 1:1 frame, and the result comes back to
        // onActivityResult under CHOOSE_REQUEST.
        pictureSelectionModel.isEnableCrop(is_Cut)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        // Stored after the selector is launched; the result arrives later in onActivityResult,
        // which reads this field rather than the argument.
        this.is_Cut = is_Cut;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled selections and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // With cropping the cut path is used. Without it, the compressed path is preferred
                // and the real path is used only when compression gave none. Example: no crop, an
                // empty compress path and a real path of /a/b.jpg give picPath /a/b.jpg.
                if (is_Cut) {
                    picPath = result.get(0).getCutPath();
                } else {
                    picPath = TextUtils.isEmpty(result.get(0).getCompressPath()) ? result.get(0).getRealPath() : result.get(0).getCompressPath();
                }
                Log.i("i", "picPath" + picPath);
                // An empty path stops here, so no upload or spinner starts.
                if (!TextUtils.isEmpty(picPath)) {
                    upDataHeader();
                }
            }
        }
    }

    /**
     * 上传头像
     */
    private void upDataHeader() {
        startAnimation();
        // The upload map is keyed by the file's name and sent under the form field file_data.
        Map<String, File> map = new HashMap<String, File>();
        outImage = new File(picPath);
        map.put(outImage.getName(), outImage);
        OkHttpUtils.post()
                .url(Usionconfig.URL_SERVER + "technician_interfaces/image/app_upload").files("file_data", map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                stopAnimation();
                System.out.println(e.toString());
                Log.i(TAG, "onResponse: 设置照片" + e.toString());
                Toast.makeText(PersonalInformationActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopAnimation();
                Log.i(TAG, "onResponse: 设置照片" + response);
                ImageUpLoad imageUpLoad = GsonUtil.jsonToClass(response, ImageUpLoad.class);
                if (imageUpLoad == null) {
                    Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // Success needs both the IMG_SUCCESS code and the exact message 上传成功; if
                    // either fails, 上传失败 is shown and the profile is not updated.
                    if (imageUpLoad.code == HttpCodes.IMG_SUCCESS) {
                        if ("上传成功".equals(imageUpLoad.message)) {
                            Toast.makeText(PersonalInformationActivity.this.context, "上传成功", Toast.LENGTH_SHORT).show();
                            // Passes an empty nickname so updateDetail adds only the avatar field.
                            updateDetail(imageUpLoad.view_url, "");
                        } else {
                            Toast.makeText(PersonalInformationActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PersonalInformationActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * 更新数据
     *
     * @param viewUrl 返回图片地址
     * @param content 新昵称
     */
    private void updateDetail(final String viewUrl, final String content) {
        startAnimation();
        // technician_id is always sent; avatar and truename are added only when non-empty, so one
        // call changes one field. Example: updateDetail("u.png", "") posts JSON holding only
        // technician_id and avatar.
        Map<String, String> map = new HashMap<>();
        map.put("technician_id", MyApplication.basePreferences.readTechnicianId());
        if (!TextUtils.isEmpty(viewUrl)) {
            map.put("avatar", viewUrl);
        }
        if (!TextUtils.isEmpty(content)) {
            map.put("truename", content);
        }
        // Unlike the other requests here, this one sends a JSON string body instead of form
        // parameters.
        OkHttpUtils.postString()
                .url(Usionconfig.URL_SERVER + "technician_interfaces/index/update_detail")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopAnimation();
                        Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopAnimation();
                        Log.i("更新数据:", "URL_INDEX_UPDATE_DETAIL+onResponse: " + response);
                        SuccessBean successBean = GsonUtil.jsonToClass(response, SuccessBean.class);
                        if (successBean == null) {
                            Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                        } else {
                            // On success the profile is reloaded from the server; otherwise the
                            // server's own message is shown.
                            if (HttpCodes.SUCCESS == successBean.code) {
                                getDataFromWeb();
                            } else {
                                Toast.makeText(context, successBean.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


}
