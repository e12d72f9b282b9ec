package com.ixvafen.xunta.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush's custom receiver. A push whose extras carry JPushInterface.EXTRA_EXTRA (a JSON with
 * pushType and the User2 fields) is handed on, with all its extras, as the app-local broadcast
 * "message" that MainActivity listens for and routes to MyPeopleActivity, MyInvitePeopleActivity or logout.
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * MainActivity's receiver listens for this action.
     */
    private static final String ACTION_MESSAGE = "message";

    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null || TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
            return;
        }
        Intent message = new Intent(ACTION_MESSAGE);
        message.putExtras(bundle);
        // The payload holds account data: keep it inside the app.
        LocalBroadcastManager.getInstance(context).sendBroadcast(message);
    }
}
