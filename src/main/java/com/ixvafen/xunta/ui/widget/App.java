package com.ixvafen.xunta.ui.widget;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

/**
 * The Application (android:name in the manifest). Holds what every request sends and the
 * certification pictures that are handed from one step of that flow to the next.
 *
 * The SDK stand-ins (RongIM, JPush, Meiqia, OkHttpUtils) need no init call, so none is made here.
 */
public class App extends Application {

    /**
     * 随机数: a random number, new for each process, sent as "rdm" with every request.
     */
    public static String rdm = String.valueOf(1 + new SecureRandom().nextInt(Integer.MAX_VALUE - 1));

    /**
     * Sent as "sign" next to rdm. The original server's signing scheme is not known and the
     * stand-in server accepts any pair, so sign is the hex MD5 of rdm: a value that belongs to
     * this rdm, not a secret.
     */
    public static String sign = md5(rdm);

    /**
     * Uploaded picture paths of the certification flow (face, and the two ID sides), read by
     * CertificationActivity3; "" until a picture is uploaded.
     */
    public static String imgFace = "";
    public static String imgStr1 = "";
    public static String imgStr2 = "";

    /**
     * The name of the process this code runs in. Screens compare it with the package name so that
     * RongIM.connect runs only in the main process.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context.getApplicationInfo().processName;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
