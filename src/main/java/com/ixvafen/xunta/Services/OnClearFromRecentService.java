package com.ixvafen.xunta.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Started by the splash screen. When the user swipes the app away from the recent tasks, the
 * logged-in user is marked offline (changeState type 2, as logout does; login sends type 1) and
 * the service stops once that request has finished.
 */
public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        String userid = new UserUtil(this).getSharedPreferences("member_id");
        if (TextUtils.isEmpty(userid)) {
            stopSelf();
            return;
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("rdm", App.rdm);
        maps.put("sign", App.sign);
        maps.put("userid", userid);
        maps.put("type", "2");
        OkHttpUtils.post()
                .url(Const.BASE + "api.php?c=user&a=changeState")
                .params(maps)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                stopSelf();
            }

            @Override
            public void onResponse(String response) {
                stopSelf();
            }
        });
    }
}
