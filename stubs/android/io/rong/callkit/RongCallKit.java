// Stand-in for RongCloud CallKit's RongCallKit: no call service here; a single call opens a plain stand-in
// call screen showing whom it is with.
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Intent intent = new Intent(context, StandInCallActivity.class)
                .putExtra(StandInCallActivity.EXTRA_TARGET_ID, targetId)
                .putExtra(StandInCallActivity.EXTRA_MEDIA_TYPE, mediaType == null ? null : mediaType.name());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
