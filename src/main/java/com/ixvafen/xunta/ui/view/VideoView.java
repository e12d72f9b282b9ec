/*
 * LoadMoreView plus box-list outcomes. VideoFragment passes the Video list to bd on success and
 * toasts the error message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.Video;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface VideoView extends LoadMoreView{
    void getBoxListSuccess(ArrayList<Video> list);
    void getBoxListError(String msg);
}
