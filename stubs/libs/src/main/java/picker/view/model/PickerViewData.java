// Stand-in for PickerViewData (picker.view.model, no source anywhere): an option the picker shows by its text.
package picker.view.model;

public interface PickerViewData extends e.a.b.a {
}
