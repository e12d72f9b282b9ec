/*
 * LoadMoreView plus a generic success that receives PersonalTag items and an error that receives a
 * message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface PersonalTagView extends LoadMoreView{
    void success(ArrayList<PersonalTag> list);
    void error(String msg);
}
