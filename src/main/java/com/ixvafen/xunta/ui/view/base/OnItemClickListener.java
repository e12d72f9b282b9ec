/*
 * Item click callback given a view, an int position and an M item.
 */
package com.ixvafen.xunta.ui.view.base;

import android.view.View;

/**
 * RecyclerView的OnItemClickListener
 */
public interface OnItemClickListener<M> {

    void onItemClick(final View view, final int position, final M m);
}
