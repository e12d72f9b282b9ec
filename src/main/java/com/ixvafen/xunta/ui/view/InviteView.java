/*
 * Extends LoadMoreView with two pairs: getInvite yields a UXuan list, while invite returns a
 * String. Each error carries a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface InviteView extends LoadMoreView{
    void getInviteSuccess(ArrayList<UXuan> list);
    void getInviteError(String msg);
    void inviteSuccess(String data);
    void inviteError(String msg);
}
