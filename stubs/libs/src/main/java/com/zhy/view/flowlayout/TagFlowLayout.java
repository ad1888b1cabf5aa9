// Stand-in for zhy flowlayout's TagFlowLayout (not served): a FlowLayout showing the views of a TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> tagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        tagAdapter = adapter;
        removeAllViews();
        // Unlike the library, children are added unwrapped, once: no tag selection, clicks or
        // data-change refresh.
        for (int i = 0; i < adapter.getCount(); i++) addView(viewAt(adapter, i));
    }

    private <T> android.view.View viewAt(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public TagAdapter<?> getAdapter() {
        return tagAdapter;
    }
}
