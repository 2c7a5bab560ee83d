package unnamed;

import android.view.View;

/**
 * Click listener that a binding hands to its views: a click goes back to the binding with the
 * number the binding gave this listener, so one method of the binding serves all its clicks.
 */
public final class ClickCallback implements View.OnClickListener {

    /** Receives the clicks of the listeners a binding made, told apart by sourceId. */
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
