// Stand-in for SherlockAdapter's DefaultMultiItem (xyz.zpayh.adapter, not served; shrunk name e): a row of one layout holding one datum.
package xyz.zpayh.adapter;

public abstract class e_2<T> implements l {
    protected T mData;
    private final int layoutRes;

    public e_2(int layoutRes, T data) {
        this.layoutRes = layoutRes;
        this.mData = data;
    }

    public T getData() {
        return mData;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }
}
