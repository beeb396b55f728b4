// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime is not served):
// the component that generated bindings are handed; this program defines no binding adapters on it.
package androidx.databinding;

public interface DataBindingComponent {
}
