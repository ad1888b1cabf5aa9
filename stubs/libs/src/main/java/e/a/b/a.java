// Stand-in for the wheel view's IPickerViewData (com.contrarywind wheelview, not served; shrunk name e.a.b.a): an option that names its own text.
package e.a.b;

public interface a {
    String getPickerViewText();
}
