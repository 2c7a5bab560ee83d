package unnamed;

/**
 * The view side of a Bluetooth presenter (see BaseBleActivity).
 */
public interface BaseBleView extends BaseView {
}
