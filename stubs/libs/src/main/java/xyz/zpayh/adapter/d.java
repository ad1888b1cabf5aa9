// Stand-in for SherlockAdapter's DefaultExpandable (xyz.zpayh.adapter, not served; shrunk name d): a group row that is open or closed.
package xyz.zpayh.adapter;

public abstract class d<T> implements l {
    protected T mData;
    private final int layoutRes;
    private final int spanSize;
    private boolean expandable;

    public d(int layoutRes, T data, int spanSize) {
        this.layoutRes = layoutRes;
        this.mData = data;
        this.spanSize = spanSize;
    }

    public T getData() {
        return mData;
    }

    /** Whether the group is open. */
    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }
}
