/*
 * Long-click counterpart taking a view, an int position and an M item.
 */
package com.ixvafen.xunta.ui.view.base;

import android.view.View;

public interface OnItemLongClickListener<M> {
    void onItemLongClick(final View view, final int position, final M m);
}
