// Stand-in for SherlockAdapter's OnLoadMoreListener (xyz.zpayh.adapter, not served).
package xyz.zpayh.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
