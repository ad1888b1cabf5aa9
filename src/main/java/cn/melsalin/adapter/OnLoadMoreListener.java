/*
 * Single no-argument callback hook, onLoadMore, for loading further items.
 */
package cn.melsalin.adapter;

public interface OnLoadMoreListener {
   void onLoadMore();
}
