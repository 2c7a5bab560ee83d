/*
 * Static helpers for two-way binding of a CompoundButton's checked state.
 */
package unnamed;

import android.widget.CompoundButton;
import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {

    public static void setCheckedSafely(CompoundButton compoundButton, boolean newValue) {
        // Writes only when the value differs, so a binding that pushes back the value it just read
        // does not set it again.
        if (compoundButton.isChecked() != newValue) {
            compoundButton.setChecked(newValue);
        }
    }

    public static void setCheckedChangeListener(CompoundButton compoundButton,
                                                final CompoundButton.OnCheckedChangeListener listener,
                                                final InverseBindingListener changeListener) {
        // With no inverse listener, the given listener is installed directly, even when it is
        // null.
        if (changeListener == null) {
            compoundButton.setOnCheckedChangeListener(listener);
        } else {
            // Otherwise a wrapper is installed, so the caller's listener and the binding's inverse
            // listener both see every change.
            compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    // Runs after the caller's listener, so the binding reads the checked state
                    // that listener has already seen.
                    changeListener.onChange();
                }
            });
        }
    }

}
