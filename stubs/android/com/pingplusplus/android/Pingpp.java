// Stand-in for Ping++'s Pingpp: starts the stand-in PaymentActivity for a charge (result under request code 1).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class)
                .putExtra(PaymentActivity.EXTRA_CHARGE, charge), 1);
    }
}
