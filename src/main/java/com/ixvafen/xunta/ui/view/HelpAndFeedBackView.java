/*
 * Extends LoadMoreView with a success callback that receives Help items and an error that receives
 * a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.Help;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface HelpAndFeedBackView extends LoadMoreView{
    void getHelpSuccess(ArrayList<Help> list);
    void getHelpError(String msg);
}
