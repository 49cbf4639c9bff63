package androidx.databinding;

/**
 * What the data-binding compiler would generate: the bindings use only static binding adapters, so the
 * component has no members.
 */
public interface DataBindingComponent {
}
