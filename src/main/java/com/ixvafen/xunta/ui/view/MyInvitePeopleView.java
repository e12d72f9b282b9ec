/*
 * Extends LoadMoreView without adding any method of its own.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.ui.view.base.LoadMoreView;

public interface MyInvitePeopleView extends LoadMoreView{

}
