/*
 * LoadMoreView plus an area-detail pair whose success delivers Index items, the same model
 * IndexView uses.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface StrollAroundView extends LoadMoreView{
    void getAreaDetailSuccess(ArrayList<Index> list);
    void getAreaDetailError(String msg);
}
