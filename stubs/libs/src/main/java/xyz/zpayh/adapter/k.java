// Stand-in for SherlockAdapter's IFullSpan (xyz.zpayh.adapter, not served; shrunk name k): a row that spans the whole grid width.
package xyz.zpayh.adapter;

public interface k {
    boolean isFullSpan();
}
