// Stand-in for SherlockAdapter's IMultiItem (xyz.zpayh.adapter, not served; shrunk name l): a row that names its layout and fills it.
package xyz.zpayh.adapter;

public interface l {
    int getLayoutRes();

    void convert(c holder);

    int getSpanSize();
}
