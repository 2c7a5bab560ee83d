// Stand-in for the androidx data-binding runtime, written from what the project's bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Binding adapters for View attributes. */
public class ViewBindingAdapter {

    /** android:background bound to a drawable. */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
