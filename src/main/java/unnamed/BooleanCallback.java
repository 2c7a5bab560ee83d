/*
 * View callback that receives one boolean state through onToggle.
 */
package unnamed;

public interface BooleanCallback extends BaseView {
    void onToggle(boolean checked);

}
