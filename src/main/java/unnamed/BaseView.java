package unnamed;

/**
 * Marks the view side of a presenter: the screens and fragments that a BasePresenter reports to.
 */
public interface BaseView {
}
