/*
 * LoadMoreView plus a list pair that delivers UXuan items, and a success with no data alongside an
 * error that carries a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface UXuanView extends LoadMoreView{
    void getListSuccess(ArrayList<UXuan> list);
    void getListError(String msg);
    void success();
    void error(String msg);
}
