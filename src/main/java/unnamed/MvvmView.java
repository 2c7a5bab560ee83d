package unnamed;

/**
 * Marks a data-bound screen (the MVVM counterpart of BaseView).
 */
public interface MvvmView {
}
