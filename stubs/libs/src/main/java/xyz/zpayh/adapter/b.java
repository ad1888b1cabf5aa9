// Stand-in for SherlockAdapter's BaseMultiAdapter (xyz.zpayh.adapter, not served; shrunk name b): rows are IMultiItems that name their layout and fill themselves.
package xyz.zpayh.adapter;

public class b extends a<l> {
    @Override
    public int c0(int adapterPosition) {
        return a_3.get(adapterPosition).getLayoutRes();
    }

    @Override
    public void H(c holder, l data, int adapterPosition) {
        data.convert(holder);
    }
}
