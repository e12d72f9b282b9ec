/*
 * LoadMoreView plus two success variants, both taking AreaDetail lists, and one message-carrying
 * error.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.AreaDetail;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface AreaDetailView extends LoadMoreView{
    void getAreaDetailSuccess(ArrayList<AreaDetail> list);
    void getAreaDetailSuccess2(ArrayList<AreaDetail> list);
    void getAreaDetailError(String msg);
}
