package com.ixvafen.xunta.ui.adapter;

import android.content.Context;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.BecomeVipDialog;

import java.util.ArrayList;

/**
 * Price options for the GridView of ui.widget.BecomeVipDialog: VIPAdapter's cells in the dialog's
 * grid layout. It keeps the dialog's list; whoever fills it calls notifyDataSetChanged.
 */
public class BecomeVipDialogAdapter extends VIPAdapter {

    public BecomeVipDialogAdapter(ArrayList<BecomeVipDialog> list, Context context) {
        super(context, list);
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.adapter_becomevip;
    }
}
