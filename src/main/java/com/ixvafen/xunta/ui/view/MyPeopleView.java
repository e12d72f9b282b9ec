/*
 * LoadMoreView plus one pair: a User list on success, a message string on failure.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.ArrayList;

public interface MyPeopleView extends LoadMoreView{
    void getMyPeopleSuccess(ArrayList<User> list);
    void getMyPeopleError(String msg);
}
