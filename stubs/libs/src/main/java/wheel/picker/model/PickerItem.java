// Stand-in for PickerItem (wheel.picker.model, no source anywhere): an option the picker shows by its text.
package wheel.picker.model;

public interface PickerItem extends e.a.b.a {
}
