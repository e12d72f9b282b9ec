/*
 * Registers a broadcast receiver that takes no action on any intent it gets.
 */
package com.ixvafen.xunta.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义广播接受者
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
   
    public MyBroadcastReceiver() {
    }
    
    /**
     * Empty body, so each delivered broadcast is dropped without effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
