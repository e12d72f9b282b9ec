// Stand-in for the yancy image selector's ImageSelector: opens the stand-in picker; the chosen paths come back
// in onActivityResult under request code 1002 (RESULT_OK) as the string list extra "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_CONFIG, config), IMAGE_REQUEST_CODE);
    }
}
