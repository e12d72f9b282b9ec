package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.BecomeVipDialog;

import java.util.ArrayList;

/**
 * Price options for a ListView, one row each with its label and price. It keeps the caller's list;
 * the caller marks the picked option with setSelect and calls notifyDataSetChanged, and the picked
 * row is drawn in the accent colour.
 */
public class VIPAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BecomeVipDialog> list;

    public VIPAdapter(Context context, ArrayList<BecomeVipDialog> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BecomeVipDialog getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected int itemLayoutId() {
        return R.layout.adapter_vip;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId(), parent, false);
        }
        TextView txtVipDays = (TextView) convertView.findViewById(R.id.txtVipDays);
        TextView txtVipPrice = (TextView) convertView.findViewById(R.id.txtVipPrice);
        BecomeVipDialog item = list.get(position);
        // The label is the option's name with its days, or the days alone when it has no name.
        txtVipDays.setText(TextUtils.isEmpty(item.getName())
                ? item.getDays() + "天" : item.getName() + "（" + item.getDays() + "天）");
        txtVipPrice.setText(item.getPrice() + "元");
        int color = context.getResources().getColor(item.isSelect() ? R.color.text_orange : R.color.black);
        txtVipDays.setTextColor(color);
        txtVipPrice.setTextColor(color);
        return convertView;
    }
}
