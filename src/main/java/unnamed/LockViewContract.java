/*
 * Marker type that adds no methods to BaseView.
 */
package unnamed;

public interface LockViewContract extends BaseView {
}
