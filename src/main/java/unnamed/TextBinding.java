/*
 * An abstract data-binding base that stores two text views passed in by a subclass constructor and
 * hands its other arguments unchanged to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

	// views
	public final TextView firstText;
	public final TextView secondText;

	public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView firstText, TextView secondText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstText = firstText;
		this.secondText = secondText;
	}
}
