/*
 * Bottom sheet that offers camera, album or cancel and shows itself at the end of the constructor,
 * so creating an instance is enough to display it. A tap on camera or album runs the matching
 * abstract hook, and then every tap dismisses the dialog.
 */
package com.telbedor.business.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telbedor.business.R;

/**
 * 选择图片来源：拍照 / 相册 / 取消。
 * 构造时自己显示；点了哪一项先回调再关闭。
 */
public abstract class PictureDialog extends BaseDialog {

    public PictureDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_picture);
        // One listener serves all three rows. Cancel matches no case in the switch, so it only
        // reaches dismiss().
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        onCamera();
                        break;
                    case R.id.tv_album:
                        onAlbum();
                        break;
                }
                // Dismiss runs after the hook, so the dialog is still open while onCamera or
                // onAlbum executes.
                dismiss();
            }
        };
        findViewById(R.id.tv_camera).setOnClickListener(listener);
        findViewById(R.id.tv_album).setOnClickListener(listener);
        findViewById(R.id.tv_cancle).setOnClickListener(listener);
        // 底部弹出，宽度铺满
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        // Shown last, once the window attributes are set, so it opens full width at the bottom.
        show();
    }

    /**
     * 拍照
     */
    protected abstract void onCamera();

    /**
     * 相册
     */
    protected abstract void onAlbum();
}
