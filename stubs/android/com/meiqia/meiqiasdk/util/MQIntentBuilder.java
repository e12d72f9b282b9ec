// Stand-in for Meiqia's MQIntentBuilder: builds the Intent of the plain stand-in customer-service screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class MQIntentBuilder {

    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        return new Intent(context, StandInMQActivity.class);
    }
}
