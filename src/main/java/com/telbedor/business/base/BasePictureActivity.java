package com.telbedor.business.base;

/**
 * 需要选图片的页面（头像等）的基类。
 * 选图由子类用 PictureDialog + PictureSelector 完成，结果在子类的 onActivityResult 里处理；
 * 标题栏、加载框等都来自 BaseActivity2。
 */
public class BasePictureActivity extends BaseActivity2 {
}
