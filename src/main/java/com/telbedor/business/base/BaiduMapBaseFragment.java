/*
 * Wraps Tencent location updates for a fragment: initMap creates the location manager and a
 * request, then registers this fragment as the listener, and startLocation and stopLocation later
 * add and remove that registration. Each update reaches onLocationChanged, which forwards it to
 * onReceiveBaiduLocation; onStartBaiduLocation and onFailBaiduLocation are empty protected hooks
 * that subclasses can override. initMap has to run first, because both start and stop fall back to
 * a toast and onFailBaiduLocation while the manager is null.
 */
package com.telbedor.business.base;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.telbedor.business.utils.ToastUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class BaiduMapBaseFragment extends  BaseFragment2 implements TencentLocationListener {
    /**
     * Guards startLocation against a second registration while updates are running.
     */
    private boolean isStart = false;
    /**
     * 60000 ms, so one update per minute.
     */
    private final int SCAN_SPAN = 60000;//定位间隔
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest request;

    /**
     * 触发定位
     */
    protected void startLocation() {
        Log.i("i","startLocation");
        if (isStart) {
            return;
        }
        // Null when initMap has not run or getInstance threw there.
        if (mLocationManager == null) {
            ToastUtil.showToast("腾讯地图组件初始化失败2");
            onFailBaiduLocation();
            return;
        }
        onStartBaiduLocation();
        mLocationManager.requestLocationUpdates(request, this);
        // Reset by stopLocation, so a later startLocation registers again.
        isStart = true;
    }

    /**
     * 停止定位
     */
    protected void stopLocation() {
        if (mLocationManager == null) {
            ToastUtil.showToast("腾讯地图组件初始化失败2");
            onFailBaiduLocation();
            return;
        }
        mLocationManager.removeUpdates(this);
        isStart = false;
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // The error code and reason are not passed on, so the hook receives every location the
        // manager delivers.
        onReceiveBaiduLocation(tencentLocation);
    }
/**
 * 定位成功回调
 */
protected void onReceiveBaiduLocation(TencentLocation location) {
    if (location == null) {
        return;
    }
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    location.getAddress();
    String province = location.getProvince();
    String city = location.getCity();
    location.getDistrict();
    String street = location.getStreet();
    location.getCityCode();
    location.getTown();
        Log.i("i","onReceiveBaiduLocation"+"latitude="+latitude+"longitude="+longitude+
            "province="+province+
            "city="+city+"street="+street);
}

    protected void onFailBaiduLocation() {

    }

    protected void onStartBaiduLocation() {

    }


    public void initMap(){
        // Set before getInstance, so consent is recorded before the manager is created.
        TencentLocationManager.setUserAgreePrivacy(true);
        try {
            mLocationManager = TencentLocationManager.getInstance(getActivity());
        } catch (Exception e){
            ToastUtils.showShort("腾讯地图组件初始化失败");
            onFailBaiduLocation();
            return;
        }
      request = TencentLocationRequest.create();
        //设置请求时间间隔
        request.setInterval(SCAN_SPAN);//单位毫秒
        request.setLocMode(10);//高精度定位模式
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);//定位结果需要行政区划名（即省市区名）
        request.setAllowGPS(true);//允许使用GPS定位
        request.setGpsFirst(true);//每次请求时都等待一次GPS定位结果
        mLocationManager.requestLocationUpdates(request,this);
    }
}
