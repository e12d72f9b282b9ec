/*
 * LoadMoreView plus a record-fetch pair, which delivers MyWallet entries on success and a message
 * on failure.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.MyWallet;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface MyWalletView extends LoadMoreView{
    void getRecordSuccess(ArrayList<MyWallet> list);
    void getRecordError(String msg);
}
