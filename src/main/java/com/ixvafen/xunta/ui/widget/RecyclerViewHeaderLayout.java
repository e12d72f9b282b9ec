package com.ixvafen.xunta.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A header block for the top of a list screen, laid out like a RelativeLayout. StrollAroundActivity
 * declares a field of this type but never assigns or shows it, so nothing more is needed yet.
 */
public class RecyclerViewHeaderLayout extends RelativeLayout {

    public RecyclerViewHeaderLayout(Context context) {
        super(context);
    }

    public RecyclerViewHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
