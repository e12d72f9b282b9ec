// Stand-in for the jzxiang TimePickerDialog: a support DialogFragment holding a DatePicker limited to the
// builder's range; "确定" calls OnDateSetListener once with the chosen day (local midnight, kept within the range).
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    /**
     * The type is kept but never read here: the picker is always a date-only DatePicker, whereas
     * the library's Type chooses which wheels the dialog shows.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private OnDateSetListener callBack;
    private long minMillseconds = Long.MIN_VALUE;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds = System.currentTimeMillis();
    private int selectorColor;
    private String title;
    private DatePicker datePicker;

    public TimePickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        datePicker = new DatePicker(getActivity());
        if (minMillseconds != Long.MIN_VALUE) datePicker.setMinDate(minMillseconds);
        if (maxMillseconds != Long.MAX_VALUE) datePicker.setMaxDate(maxMillseconds);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(clamp(currentMillseconds));
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity()).setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm();
                    }
                })
                .setNegativeButton("取消", null);
        if (title != null) b.setTitle(title);
        return b.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The color goes to the confirm button's text in this stub, whereas the library's
        // setWheelItemTextSelectorColor colors the text of the selected wheel item.
        if (selectorColor != 0 && getDialog() instanceof AlertDialog) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(selectorColor);
        }
    }

    /** Confirms the date the picker shows, as the "确定" button does. */
    public void confirm() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        currentMillseconds = clamp(c.getTimeInMillis());
        if (callBack != null) callBack.onDateSet(this, currentMillseconds);
    }

    /** The picker widget (null until the dialog is created). */
    public DatePicker getDatePicker() {
        return datePicker;
    }

    private long clamp(long ms) {
        return Math.max(minMillseconds, Math.min(maxMillseconds, ms));
    }

    public static class Builder {

        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder() {
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setMinMillseconds(long ms) {
            dialog.minMillseconds = ms;
            return this;
        }

        public Builder setMaxMillseconds(long ms) {
            dialog.maxMillseconds = ms;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.selectorColor = color;
            return this;
        }

        public Builder setCurrentMillseconds(long ms) {
            dialog.currentMillseconds = ms;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
