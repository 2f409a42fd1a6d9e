/*
 * Turns every broadcast it receives into a new NetWorkEvent on the default EventBus. The intent is
 * not read, so subscribers must check the network state themselves.
 */
package com.telbedor.business.eventbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播：通知页面刷新网络提示
 */
public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetWorkEvent());
    }
}
