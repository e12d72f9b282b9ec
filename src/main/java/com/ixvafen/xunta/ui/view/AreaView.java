/*
 * Extends LoadMoreView with a success callback for an Area list and a message-carrying error.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.Area;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface AreaView extends LoadMoreView{
    void getAreaSuccess(ArrayList<Area> list);
    void getAreaError(String msg);
}
