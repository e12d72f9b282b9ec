/*
 * LoadMoreView plus one pair: an Index list on success, a message on error.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface IndexView extends LoadMoreView{
    void getListSuccess(ArrayList<Index> list);
    void getListError(String msg);
}
