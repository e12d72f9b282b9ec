package com.ixvafen.xunta.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvafen.xunta.R;

/**
 * A text that folds when long: after setDesc, text of more than MAX_LINES lines shows its first
 * MAX_LINES lines with an "展开" link below; the link unfolds it and then reads "收起". Short text
 * shows whole, without the link. Each setDesc starts folded again, so a recycled list row does not
 * keep the previous row's state.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_LINES = 3;

    private TextView txtDesc;
    private TextView txtToggle;
    /** The width the folding was last decided at; -1 after setDesc, so the next measure decides. */
    private int checkedWidth = -1;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        super(context);
        init(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        txtDesc = new TextView(context);
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txtDesc.setEllipsize(TextUtils.TruncateAt.END);
        addView(txtDesc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        txtToggle = new TextView(context);
        txtToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txtToggle.setTextColor(context.getResources().getColor(R.color.text_orange));
        txtToggle.setPadding(0, 4, 0, 4);
        txtToggle.setVisibility(GONE);
        txtToggle.setOnClickListener(this);
        addView(txtToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(CharSequence text, TextView.BufferType type) {
        expanded = false;
        checkedWidth = -1;
        txtToggle.setVisibility(GONE);
        txtDesc.setMaxLines(Integer.MAX_VALUE);
        txtDesc.setText(text, type);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The line count is known only once the text has been measured at its real width, so the
        // folded text is measured unfolded first whenever that width is new.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (expanded || width == checkedWidth
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        checkedWidth = width;
        if (txtToggle.getVisibility() == VISIBLE) {
            txtDesc.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (txtDesc.getLineCount() > MAX_LINES) {
            txtDesc.setMaxLines(MAX_LINES);
            txtToggle.setText("展开");
            txtToggle.setVisibility(VISIBLE);
        } else {
            txtToggle.setVisibility(GONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        txtDesc.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        txtToggle.setText(expanded ? "收起" : "展开");
    }
}
