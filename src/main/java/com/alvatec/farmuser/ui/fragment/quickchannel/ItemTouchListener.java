/*
 * Callbacks that decide whether the row at a position may swipe, and that report row moves and
 * swipes.
 */
package com.alvatec.farmuser.ui.fragment.quickchannel;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchListener {
  //是否可滑动
  boolean isSwipeEnabled(int position);
  //移动发生改变
  boolean onItemMove(int fromPosition, int toPosition);

  void onItemSwiped(RecyclerView.ViewHolder holder, int position ) ;
}
