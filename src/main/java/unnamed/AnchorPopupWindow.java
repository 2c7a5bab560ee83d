/*
 * A PopupWindow that reads its overlap-anchor and background settings from PopupWindow styled
 * attributes and can shift drop-down placement up by the anchor's height. Because
 * sOverlapSupported is false, the overlap setting is always passed to ag3.a, and the offsets reach
 * PopupWindow unchanged.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class AnchorPopupWindow extends PopupWindow {
    public static final boolean sOverlapSupported;
    public boolean overlapAnchor;

    static {
        sOverlapSupported = false;
    }

    public AnchorPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * overlapAnchor is applied only when the attribute is present, defaulting to false when read;
     * the background is set unconditionally from popupBackground.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        q74 a = q74.v(context, attrs, um3.PopupWindow, defStyleAttr, defStyleRes);

        if (a.s(um3.PopupWindow_overlapAnchor)) {
            this.applyOverlapAnchor(a.a(um3.PopupWindow_overlapAnchor, false));
        }

        this.setBackgroundDrawable(a.g(um3.PopupWindow_android_popupBackground));
        a.w();
    }

    public final void applyOverlapAnchor(boolean overlapAnchor) {
        if (sOverlapSupported) {
            this.overlapAnchor = overlapAnchor;
        } else {
            ag3.a(this, overlapAnchor);
        }

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // With overlap enabled, a 48-pixel anchor and yoff 0 would place the popup at -48, on top
        // of the anchor.
        super.showAsDropDown(anchor, xoff, sOverlapSupported && this.overlapAnchor ? yoff - anchor.getHeight() : yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, sOverlapSupported && this.overlapAnchor ? yoff - anchor.getHeight() : yoff, gravity);
    }

    @Override
    public void update(View anchor, int x, int y, int width, int height) {
        super.update(anchor, x, sOverlapSupported && this.overlapAnchor ? y - anchor.getHeight() : y, width, height);
    }
}
