// Stand-in for the androidx data-binding runtime, written from what the project's bindings call.
package androidx.databinding;

/**
 * The component handed to bindings and mappers. The project's bindings only pass it on; none of
 * them asks it for an adapter instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
