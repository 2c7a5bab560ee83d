/*
 * Implements the dz operations for a cz on top of a gr3 background. m creates and installs that
 * background, turns on outline clipping and sets the view's elevation, and the other methods read
 * or change the background through p. Changes to the maximum elevation go through o, which passes
 * the value and the cz flags to the background and then recomputes the shadow padding in d.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class bz implements dz {

    @Override
    public void l() {
    }

    @Override
    public void m(cz cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        gr3 background = new gr3(backgroundColor, radius);
        cardView.a(background);
        View view = cardView.e();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        o(cardView, maxElevation);
    }

    @Override
    public void a(cz cardView, float radius) {
        // Only the background's radius changes here; the padding is not recomputed until d runs.
        p(cardView).h(radius);
    }

    @Override
    public float e(cz cardView) {
        return p(cardView).d();
    }

    @Override
    public void o(cz cardView, float maxElevation) {
        p(cardView).g(maxElevation, cardView.c(), cardView.b());
        d(cardView);
    }

    @Override
    public float k(cz cardView) {
        return cardView.e().getElevation();
    }

    @Override
    public void d(cz cardView) {
        // When cardView.c() is false the padding is zero on every side. Otherwise it comes from
        // the value of i and the radius, rounded up, so 4.2 from hr3.a becomes 5.
        if (!cardView.c()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float elevation = i(cardView);
        float radius = e(cardView);
        int hPadding = (int) Math.ceil(hr3.a(elevation, radius, cardView.b()));
        int vPadding = (int) Math.ceil(hr3.b(elevation, radius, cardView.b()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void c(cz cardView) {
        // c and j both pass the current value of i back through o, which refreshes the background
        // with the current cz flags and recomputes the padding.
        o(cardView, i(cardView));
    }

    @Override
    public float i(cz cardView) {
        return p(cardView).c();
    }

    @Override
    public float b(cz cardView) {
        // Twice the radius, so radius 8 gives 16.
        return e(cardView) * 2.0F;
    }

    @Override
    public float g(cz cardView) {
        return e(cardView) * 2.0F;
    }

    @Override
    public ColorStateList f(cz cardView) {
        return p(cardView).b();
    }

    @Override
    public void n(cz cardView, ColorStateList color) {
        p(cardView).f(color);
    }

    @Override
    public void h(cz cardView, float elevation) {
        // Only the view's elevation changes; the background and the padding stay as they are.
        cardView.e().setElevation(elevation);
    }

    @Override
    public void j(cz cardView) {
        o(cardView, i(cardView));
    }

    public final gr3 p(cz cardView) {
        // Every method that uses the background casts cardView.d() to gr3 here, so d() must return
        // a gr3.
        return (gr3) cardView.d();
    }
}
