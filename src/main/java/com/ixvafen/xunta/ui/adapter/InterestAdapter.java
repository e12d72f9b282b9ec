/*
 * Feeds PersonalTag chips to a GridView. getView reuses or inflates an adapter_interest cell, then
 * writes the tag's name and a colour that depends on whether the tag is selected.
 */
package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.PersonalTag;

import java.util.ArrayList;

/**
 * Tag chips for a GridView. It keeps the caller's list, so callers change that list and then call
 * notifyDataSetChanged. Selected tags are drawn in the accent colour.
 */
public class InterestAdapter extends BaseAdapter {
    private ArrayList<PersonalTag> list;
    private Context context;

    public InterestAdapter(ArrayList<PersonalTag> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PersonalTag getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when tags are inserted or removed before a
        // cell.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its text and colour are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_interest, parent, false);
        }
        TextView txtInterest = (TextView) convertView.findViewById(R.id.txtInterest);
        PersonalTag item = list.get(position);
        txtInterest.setText(item.getName());
        // Both branches set a colour, so a recycled cell that showed a selected tag goes back to
        // black when the new tag is unselected.
        txtInterest.setTextColor(context.getResources().getColor(item.isSelect() ? R.color.text_orange : R.color.black));
        return convertView;
    }
}
