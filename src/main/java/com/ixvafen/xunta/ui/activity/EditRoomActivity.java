/*
 * Screen for renaming a room and choosing its meeting time range. It opens pre-filled from intent
 * extras. Tapping the edit label starts a two-step pick in a bottom wheel dialog. The first
 * confirm stores the start hour, and showSelectedResult then reopens the dialog with only the
 * hours from that start onward. The second confirm stores the end hour and shows a range such as
 * "9:00-18:00". The toolbar action sends the displayed name and time text to the presenter, which
 * reports back through editRoomSuccess or editRoomError.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.OtherPrice;
import com.ixvafen.xunta.presenter.EditRoomPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.EditRoomView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class EditRoomActivity extends ToolBarActivity<EditRoomPresenter> implements EditRoomView, OnWheelChangedListener {

    @Override
    protected CharSequence provideTitle() {
        return "修改包厢";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_editroom;
    }


    @Bind(R.id.etRoomName)
    EditText etRoomName;
    @Bind(R.id.txtEdit)
    TextView txtEdit;
    @Bind(R.id.txtMeetingTime)
    TextView txtMeetingTime;
    private String name;
    private String meetingTime;
    private String time;

    @Override
    public boolean canAction() {
        return true;
    }

    @Override
    protected void action() {
        super.action();
        // Sends the texts exactly as displayed, so the time is whatever showSelectedResult last
        // wrote: a range, only a start hour if no end was picked yet, or the pre-filled value. The
        // member id comes from shared preferences.
        presenter.editRoom(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"), etRoomName.getText().toString(), 0, txtMeetingTime.getText().toString());
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        getIntent().getStringExtra("time");

        String meetingTime = getIntent().getStringExtra("meetingtime");

        // A missing or empty extra leaves the view with its layout default rather than clearing
        // it.
        if (!TextUtils.isEmpty(name)) {
            etRoomName.setText(name);
        }

        if (!TextUtils.isEmpty(meetingTime)) {
            txtMeetingTime.setText(meetingTime);
        }

    }

    @Override
    public EditRoomPresenter createPresenter() {
        return new EditRoomPresenter();
    }

    private Dialog dialog;
    /**
     * Twenty-four hourly labels, where index n is hour n. The end-time list is cut from this
     * array, so indexes into it must match hours.
     */
    private String[] times = {"0:00", "1:00", "2:00", "3:00", "4:00", "5:00", "6:00", "7:00", "8:00", "9:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};
    private String mMinTime, mMaxTime;
    /**
     * Holds the labels the wheel currently shows. onClick replaces it with the full day, and
     * showSelectedResult replaces it with the tail that starts at the chosen start hour.
     */
    private String[] mDatas = new String[60];

    @OnClick({R.id.txtEdit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtEdit:
                // Clearing both bounds starts a fresh pick, so an earlier range is discarded once
                // the user confirms a new start.
                mMinTime = "";
                mMaxTime = "";
                mDatas = times;
                initPopWindow();
                dialog.show();
                break;
        }
    }

    private WheelView mView;

    private void initPopWindow() {
        // Builds a new dialog and wheel on each call, so the adapter always reflects the current
        // mDatas and mView points at the newest wheel.
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mView = (WheelView) window.findViewById(R.id.id_select);
        mView.addChangingListener(this); //添加wheelview的监听
        mView.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        // 设置可见条目数量
        mView.setVisibleItems(7);
        // 取消
        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 确认
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // pCurrent indexes the array the wheel shows at that moment. In the second round
                // that is the tail slice, so index 0 means the start hour itself.
                int pCurrent = mView.getCurrentItem();

                // The first confirm sets the start and the second sets the end. A third confirm is
                // only possible after onClick resets both, so it changes nothing.
                if (mMinTime.equals("")) {
                    mMinTime = mDatas[pCurrent];
                    mMaxTime = "";
                } else {
                    if (mMaxTime.equals("")) {
                        mMaxTime = mDatas[pCurrent];
                    }
                }
                dialog.dismiss();
                showSelectedResult();
            }
        });
    }

    /**
     * 显示已选的开始、结束时间；只选了开始时间时，从开始时间起重新弹出列表选择结束时间
     */
    private void showSelectedResult() {
        if (!mMinTime.equals("")
                && !mMaxTime.equals("")) {

            txtMeetingTime.setText(mMinTime + "-" + mMaxTime);

        } else {
            if (mMinTime.equals("")) {
                txtMeetingTime.setText("");
            } else {
                if (mMaxTime.equals("")) {
                    // Reads the wheel of the dialog that was just dismissed, so the index is the
                    // start hour's position in the full times array.
                    int pCurrent = mView.getCurrentItem();

                    int size = times.length;
                    // Example: start "9:00" is at index 9, so the new array has 24 - 9 = 15
                    // entries, "9:00" through "23:00". The end hour can equal the start but cannot
                    // come before it.
                    mDatas = new String[size - pCurrent];
                    for (int i = pCurrent, j = 0; i < size; i++, j++) {
                        ToolsUtil.print("----", "j:" + j);
                        mDatas[j] = times[i] + "";
                    }

                    // Shows only the start hour while the end is still pending, so submitting now
                    // sends just that hour.
                    txtMeetingTime.setText(mMinTime + "");

                    ToolsUtil.print("----", "mDatas:" + mDatas[0]);
                    initPopWindow();
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    @Override
    public void editRoomSuccess(String message) {
        toast(message);
        finish();
    }

    @Override
    public void editRoomError(String message) {
        toast(message);
    }

    private String boxPrice = "";

    @Override
    public void getBoxPriceSuccess(ArrayList<OtherPrice> data) {
        // With several BOX_PRICE entries the last one wins. With none, boxPrice stays an empty
        // string.
        for (OtherPrice item : data) {
            if (item.getId().equals("BOX_PRICE")) {
                boxPrice = item.getName();
            }
        }
    }

    @Override
    public void getBoxPriceError(String message) {
        toast(message);
    }
}
