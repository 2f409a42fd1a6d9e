/*
 * Shows a technician's real-name details and lets them replace a portrait and three life photos,
 * then uploads the chosen photos in turn and submits all four photo addresses. On start,
 * initData() sends homeIndexPost, whose reply fills the text fields, the picUrl fields and the
 * review-status labels. Tapping a photo records its slot in current_select_position and opens the
 * picker; onActivityResult() reads that slot to store the local file in the matching picPath field
 * and preview it. Submitting resets current_upload_position to 0 and runs upLoadImages(), which
 * calls itself once per slot and ends in updateStatusPost(), which sends picUrl to picUrl4.
 */
package com.telbedor.business.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telbedor.business.MyApplication;
import com.telbedor.business.R;
import com.telbedor.business.api.HomeIndexPost;
import com.telbedor.business.api.RealNamePost;
import com.telbedor.business.api.UpdateRealStatusPost;
import com.telbedor.business.base.BaseActivity;
import com.telbedor.business.base.BaseDataResult;
import com.telbedor.business.bean.HomeUserInfo;
import com.telbedor.business.bean.ImageUpLoad;
import com.telbedor.business.configs.HttpCodes;
import com.telbedor.business.eventbus.ChangePhoneEvent;
import com.telbedor.business.eventbus.RealZiZhiUpdateResultEvent;
import com.telbedor.business.httpConfig.Usionconfig;
import com.telbedor.business.httpresult.HomeIndexResult;
import com.telbedor.business.utils.GlideEngine;
import com.telbedor.business.utils.GsonUtil;
import com.telbedor.business.utils.StringUtil;
import com.telbedor.business.utils.TextUtil;
import com.telbedor.business.utils.ToastUtil;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameAuthenticationActivity extends BaseActivity {
    /**
     * Maximum number of images the gallery picker allows; onActivityResult() only reads the first
     * returned item.
     */
    public static int MOST_IMG = 1;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_identity_card)
    EditText etIdentityCard;
    @BindView(R.id.iv_card_zheng)
    ImageView ivCardZheng;
    @BindView(R.id.index_img_one)
    ImageView indexImgOne;
    @BindView(R.id.index_img_two)
    ImageView indexImgTwo;
    @BindView(R.id.index_img_three)
    ImageView indexImgThree;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_identity_card)
    TextView tvIdentityCard;
    @BindView(R.id.tv_updata_identity_card)
    TextView tvUpdataIdentityCard;
    @BindView(R.id.bt_sure_submit)
    TextView btSureSubmit;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.platformTv)
    TextView platformTv;
    @BindView(R.id.index_tv_one)
    TextView indexTvOne;
    @BindView(R.id.index_tv_two)
    TextView indexTvTwo;
    @BindView(R.id.index_tv_three)
    TextView indexTvThree;
    /**
     * Filled from the two edit boxes when the user submits or opens the detail page.
     */
    private String realName;
    private String realIdentity;



    //本地选择的
    private String picPath1;
    /**
     * Like picPath1, stays null until the user picks a photo for that slot; a null path makes
     * upLoadImages() skip the slot.
     */
    private String picPath2;
    private String picPath3;
    private String picPath4;

    //网络返回的图片地址
    private String picUrl;
    /**
     * Each picUrl holds the address the server knows for one slot: first from the profile reply,
     * then replaced by view_url after a successful upload. These are the values updateStatusPost()
     * sends.
     */
    private String picUrl2;
    private String picUrl3;
    private String picUrl4;
    private HomeUserInfo homeUserInfo;

    //选择图片位置的标准
    private final int select_position01 = 1;
    private final int select_position02 = 2;
    private final int select_position03 = 3;
    private final int select_position04 = 4;
    //当前选择图片第几个的标准
    private int current_select_position = select_position01;

    //图片上传第一个的标准
    private final int UPLOAD_POSITION01 = 0;
    private final int UPLOAD_POSITION02 = 1;
    private final int UPLOAD_POSITION03 = 2;
    private final int UPLOAD_POSITION04 = 3;
    //当前是选择上传第几个图片
    private int current_upload_position = UPLOAD_POSITION01;

    /**
     * Overwritten by the profile reply; when it is 3 the portrait cannot be re-picked and its
     * label shows the under-review text.
     */
    public int is_real_avatar = 1; //3：审核中

    /**
     * Same rule as is_real_avatar, but for all three life photos together.
     */
    public int shenghuo_status = 1; //3：审核中
    //获取完整图片地址
    private String returnPicurl(String pic) {
        // An empty value (no photo on the server) stays empty. Values that already contain "http"
        // are used as they are. Anything else is treated as a path relative to URL_SERVER.
        if (TextUtil.isNull(pic)) {
            return "";
        } else if (TextUtil.replaceEmpty2(pic).indexOf("http") != -1) {
            return TextUtil.replaceEmpty2(pic);
        } else {
            return Usionconfig.URL_SERVER + TextUtil.replaceEmpty2(pic);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.real_name_authentication), R.color.white);
        setTitleBackground(R.color.main_color);
        setLeftButtonImg(R.mipmap.icon_base_title_white);
        initView();
        initData();
    }



    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRealZiZhiUpdateResultEvent(RealZiZhiUpdateResultEvent event) {
        // Only type 0 reloads the profile; other event types are ignored.
        if (event.type == 0) {
            initData();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean is_Cut = false;

    /**
     * Profile request; its reply is the only place homeUserInfo is set, which enables the
     * detail-page button.
     */
    private HomeIndexPost homeIndexPost = new HomeIndexPost(new AsyCallBack<HomeIndexResult>(){

        @Override
        public void onSuccess(String toast, int type, HomeIndexResult result) throws Exception {
            super.onSuccess(toast, type, result);
            // Any other code leaves the fields, homeUserInfo and the status flags unchanged.
            if (result.code == HttpCodes.SUCCESS)
            {
                homeUserInfo = result.data;
                //设置用户数据
                if (homeUserInfo!=null) {
                    String real_name = TextUtil.replaceEmpty2(homeUserInfo.real_name);
                    etRealName.setText(real_name);
                    etIdentityCard.setText(TextUtil.replaceEmpty2(homeUserInfo.id_card));
                    // Every image slot gets a full address through returnPicurl(), or "" when the
                    // server field is empty. The placeholder drawable shows if loading fails.
                    picUrl = returnPicurl(homeUserInfo.avatar);
                    picUrl2 = returnPicurl(homeUserInfo.index_img_one);
                    picUrl3 = returnPicurl(homeUserInfo.index_img_two);
                    picUrl4 = returnPicurl(homeUserInfo.index_img_three);
                    GlideLoader.getInstance().load(context, picUrl, ivCardZheng, R.drawable.real_name_icon01);
                    GlideLoader.getInstance().load(context, picUrl2, indexImgOne, R.drawable.real_name_icon01);
                    GlideLoader.getInstance().load(context, picUrl3, indexImgTwo, R.drawable.real_name_icon01);
                    GlideLoader.getInstance().load(context, picUrl4, indexImgThree, R.drawable.real_name_icon01);
                    is_real_avatar = homeUserInfo.is_real_avatar;
                    // The status value also gates taps: 3 makes onViewClicked() show a toast
                    // instead of opening the picker.
                    if (homeUserInfo.is_real_avatar==3){
                        tvUpdataIdentityCard.setText(TextUtil.getHtmlTextview(context,R.color.red_text,"","*","形象照（审核中）"));
                    }else {
                        tvUpdataIdentityCard.setText(TextUtil.getHtmlTextview(context,R.color.red_text,"","*","形象照"));
                    }
                    shenghuo_status = homeUserInfo.shenghuo_status;
                    if (shenghuo_status == 3) {
                        indexTvOne.setText("生活照（审核中）");
                        indexTvTwo.setText("生活照（审核中）");
                        indexTvThree.setText("生活照（审核中）");
                    } else {
                        indexTvOne.setText("生活照");
                        indexTvTwo.setText("生活照");
                        indexTvThree.setText("生活照");
                    }
                }

            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }
    });

    /**
     * Final submit step: the server message is always shown, and the screen closes only on
     * SUCCESS. onEnd stops the loading animation whatever the outcome.
     */
    private UpdateRealStatusPost updateStatusPost = new UpdateRealStatusPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showLong(result.message);
            if (result.code == HttpCodes.SUCCESS) {
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            stopAnimation();
        }
    });

    private RealNamePost realNamePost = new RealNamePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showLong(result.message);
            if (result.code == HttpCodes.SUCCESS) {
                upLoadImages();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            stopAnimation();
        }
    });

    /**
     * Reads the stored technician id and fetches the profile. homeUserInfo stays null until this
     * reply arrives.
     */
    private void initData() {
        String technician_id = MyApplication.basePreferences.readTechnicianId();
        homeIndexPost.technician_id = technician_id;
        homeIndexPost.execute();

    }

    @Subscribe
    public void onEvent(ChangePhoneEvent changePhoneEvent) {
        // Shows the new phone number as soon as it is changed elsewhere, without refetching the
        // profile.
        String phone = changePhoneEvent.phone;
        phoneTv.setText(phone);
    }

    private void initView() {
        tvRealName.setText(TextUtil.getHtmlTextview(context,R.color.red_text,"","*","真实姓名"));
        tvIdentityCard.setText(TextUtil.getHtmlTextview(context,R.color.red_text,"","*","身份证号码"));
        tvUpdataIdentityCard.setText(TextUtil.getHtmlTextview(context,R.color.red_text,"","*","形象照"));
        String phone = MyApplication.basePreferences.getPhone();
        phoneTv.setText(phone);
    }

    /**
     * One handler for all tappable views; each photo view sets its slot number before opening the
     * picker.
     */
    @OnClick({R.id.index_img_two,R.id.index_img_three,R.id.platform_views, R.id.bt_sure_submit, R.id.iv_card_zheng, R.id.aptitude_views, R.id.index_img_one, R.id.phone_tv,R.id.phone_views})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aptitude_views:
                // homeUserInfo is null until the profile request succeeds, so until then this tap
                // does nothing. The current name and ID number are copied into it before it is
                // passed on.
                if (homeUserInfo == null) {
                    break;
                }
                realIdentity = StringUtil.getEditString(etIdentityCard);
                realName = StringUtil.getEditString(etRealName);
                homeUserInfo.real_name = realName;
                homeUserInfo.id_card = realIdentity;
                startVerifyActivity(RealInfoAuthenticationActivity.class, new Intent().putExtra("normal_params", homeUserInfo));
                break;
            case R.id.phone_views:
            case R.id.phone_tv:
                // Both the row and the number text open the same phone-change screen.
                startActivity(new Intent(context, ChangeBindPhoneActivity.class));
                break;
            case R.id.platform_views:
                startVerifyActivity(CompetencyListActivity.class);
                break;
            case R.id.bt_sure_submit:
                realName = StringUtil.getEditString(etRealName);
                realIdentity = StringUtil.getEditString(etIdentityCard);
                // A portrait is required, either picked on this visit or already on the server;
                // life photos are optional.
                if (TextUtil.isNull(picPath1)&&TextUtil.isNull(picUrl)) {
                    ToastUtil.showToast("请上传形象照");
                    return;
                }
                // Resetting is needed because a previous run leaves the index at 3, which would
                // make the next run skip straight to the last slot.
                current_upload_position = UPLOAD_POSITION01;
                upLoadImages();
                break;
            case R.id.iv_card_zheng:
                if (is_real_avatar==3){
                    ToastUtil.showToast("形象照审核中");
                    return;
                }
                // Must be set before the picker opens, since onActivityResult() has no other way
                // to know which view was tapped.
                current_select_position = select_position01;
                goToChoosePhone(false,true);
                break;
            case R.id.index_img_one:
                if (shenghuo_status == 3) {
                    ToastUtil.showToast("生活照审核中");
                    return;
                }
                current_select_position = select_position02;
                goToChoosePhone(false, true);
                break;
            case R.id.index_img_two:
                if (shenghuo_status == 3) {
                    ToastUtil.showToast("生活照审核中");
                    return;
                }
                current_select_position = select_position03;
                goToChoosePhone(false, true);
                break;
            case R.id.index_img_three:
                if (shenghuo_status == 3) {
                    ToastUtil.showToast("生活照审核中");
                    return;
                }
                current_select_position = select_position04;
                goToChoosePhone(false, true);
                break;
            default:
                break;
        }
    }

    //上传相关的第几个路径值。
    //上传值改变更新界面。先上传图片再更新
    private void upLoadImages() {
        // Each network callback below calls stopAnimation() when its upload finishes.
        startAnimation();
        PostFormBuilder post = OkHttpUtils.post();
        post.url(Usionconfig.URL_SERVER + "technician_interfaces/image/app_upload");
        // This start value is replaced by the switch for every index from 0 to 3.
        String string_url = TextUtil.replaceEmpty2(picPath1);
        switch (current_upload_position) {
            case UPLOAD_POSITION01:
                string_url = picPath1;
                break;
            case UPLOAD_POSITION02:
                string_url = picPath2;
                break;
            case UPLOAD_POSITION03:
                string_url = picPath3;
                break;
            case UPLOAD_POSITION04:
                string_url = picPath4;
                break;
            default:
                break;
        }
        // A slot with no local file is skipped, keeping its picUrl. Example with only picPath1 and
        // picPath3 set: index 0 uploads, 1 is skipped, 2 uploads, 3 is skipped and then
        // updateStatusPost() runs.
        if(TextUtil.isNull(string_url)){
            if (current_upload_position == UPLOAD_POSITION04) {
                updateStatusPost();
            } else {
                current_upload_position++;
                upLoadImages();
            }
            return;
        }
        // The file is sent as multipart field "file_data", using the local file name.
        File file1 = new File(string_url);
        post.addFile("file_data", file1.getName(), file1);
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopAnimation();
                System.out.println(e.toString());
                // A failed request does not stop the chain: the slot keeps its previous picUrl and
                // the next slot is tried, or the final submit runs after slot 3.
                if (current_upload_position == UPLOAD_POSITION04) {
                    updateStatusPost();
                } else {
                    current_upload_position++;
                    upLoadImages();
                }

            }

            @Override
            public void onResponse(String response, int i) {
                stopAnimation();
                Log.i("i", "onResponse: 设置照片" + response);
                // If the reply cannot be parsed, a network toast is shown and the chain stops
                // here, so updateStatusPost() is not called.
                ImageUpLoad imageUpLoad = GsonUtil.jsonToClass(response, ImageUpLoad.class);
                if (imageUpLoad == null) {
                    Toast.makeText(context, "请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any code other than IMG_SUCCESS also ends the chain without a toast and without
                // the final submit.
                if (imageUpLoad.code == HttpCodes.IMG_SUCCESS) {
                    String view_url = imageUpLoad.view_url;
                    // The returned view_url replaces the address for the slot just uploaded, so
                    // the final submit carries the new photo.
                    switch (current_upload_position) {
                        case UPLOAD_POSITION01:
                            picUrl = view_url;
                            break;
                        case UPLOAD_POSITION02:
                            picUrl2 = view_url;
                            break;
                        case UPLOAD_POSITION03:
                            picUrl3 = view_url;
                            break;
                        case UPLOAD_POSITION04:
                            picUrl4 = view_url;
                            break;
                    }
                    Log.i("i", "current_upload_position" + current_upload_position + "=" + view_url);
                    if (current_upload_position == UPLOAD_POSITION04) {
                        updateStatusPost();
                    } else {
                        current_upload_position++;
                        upLoadImages();
                    }
                }
            }
        });
    }

    /**
     * Sends the four addresses as they stand after the chain: new view_url values for uploaded
     * slots, profile addresses for untouched ones, or "" where the server had none.
     */
    private void updateStatusPost() {
        realName = StringUtil.getEditString(etRealName);
        realIdentity = StringUtil.getEditString(etIdentityCard);
        updateStatusPost.avatar = picUrl;
        updateStatusPost.index_img_one = picUrl2;
        updateStatusPost.index_img_two = picUrl3;
        updateStatusPost.index_img_three = picUrl4;
        updateStatusPost.execute(false);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to PermissionGen, which calls the @PermissionSuccess method registered
        // for the same request code, such as onCamera() for 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
    }

    //打开选择图片界面
    private void goToChoosePhone(boolean openCamera,boolean cut) {
        // Every caller passes openCamera false, so the gallery branch is used: one image,
        // compressed, no camera entry, with crop grid lines.
        PictureSelectionModel pictureSelectionModel;
        if (openCamera) {
            pictureSelectionModel = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
        } else {
            pictureSelectionModel = PictureSelector.create(RealNameAuthenticationActivity.this)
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
        // Cropping and the 1:1 ratio are set after the branch so they apply to camera and gallery
        // alike.
        pictureSelectionModel.isEnableCrop(cut);// 是否裁剪
        pictureSelectionModel.withAspectRatio(1, 1);
        // The result comes back through onActivityResult() with CHOOSE_REQUEST as the request
        // code.
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CHOOSE_REQUEST is the request code passed to forResult() in goToChoosePhone(). Only the first
        // selected item is used, because maxSelectNum is MOST_IMG (1).
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = list.get(0);
            String getImgPath = "";
            // is_Cut stays false in this class, so the else branch runs: the compressed path when
            // the picker produced one, otherwise the real file path.
            if (is_Cut) {//若开启裁剪，将裁剪结果取出返回
                getImgPath = localMedia.getCutPath();
            } else {//若没有开启裁剪，则判断localMedia中是否开启压缩，若开启了压缩，则将压缩结果取出返回
                if (TextUtil.isNull(localMedia.getCompressPath())) {
                    getImgPath = localMedia.getRealPath();
                } else {
                    getImgPath = localMedia.getCompressPath();
                }
            }

            // Only the local path and preview change here; the matching picUrl keeps the old
            // server address until upLoadImages() replaces it.
            switch (current_select_position) {
                case select_position01:
                    picPath1 = getImgPath;
                    Glide.with(context).load(picPath1).into(ivCardZheng);
                    break;
                case select_position02:
                    picPath2 = getImgPath;
                    Glide.with(context).load(picPath2).into(indexImgOne);
                    break;
                case select_position03:
                    picPath3 = getImgPath;
                    Glide.with(context).load(picPath3).into(indexImgTwo);
                    break;
                case select_position04:
                    picPath4 = getImgPath;
                    Glide.with(context).load(picPath4).into(indexImgThree);
                    break;
                default:
                    break;
            }
        }
    }



}
