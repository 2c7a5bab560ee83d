/*
 * View contract adding one callback that receives a changed enabled state.
 */
package unnamed;

public interface VideoStateListener extends BaseView {
    public void onEnabledChanged(boolean value);
}
