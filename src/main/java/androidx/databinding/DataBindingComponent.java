package androidx.databinding;

// The component interface a data-binding build generates; the app declares no binding adapters that need one.
public interface DataBindingComponent {
}
