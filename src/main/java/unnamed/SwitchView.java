/*
 * View contract whose single method receives a checked state.
 */
package unnamed;

public interface SwitchView extends BaseView {

  void setChecked(boolean isChecked);
}
