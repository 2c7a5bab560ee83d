/*
 * Abstract holder of the language picker's views: the title bar (kept under the name
 * includedLayout), the five language rows and the save button. The abstract setters let the
 * concrete binding store the view model and the click handler, which the getters read back.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothLanguageActivity.PhilipsBluetoothLanguageClickHandler;

/**
 * Binding of the lock-language picker: one row per language; a tap goes to the click handler.
 */
public abstract class ActivityPhilipsBluetoothLanguageBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding includedLayout;
    @NonNull
    public final RelativeLayout englishItem;
    @NonNull
    public final RelativeLayout spanishItem;
    @NonNull
    public final RelativeLayout indonesianItem;
    @NonNull
    public final RelativeLayout portugueseItem;
    @NonNull
    public final RelativeLayout chineseItem;
    @NonNull
    public final Button saveButton;

    /**
     * Typed as Object, so callers cast what getViewModel returns; both fields stay null until
     * their setters run.
     */
    protected Object mViewModel;
    protected PhilipsBluetoothLanguageClickHandler mClickHandler;

    protected ActivityPhilipsBluetoothLanguageBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding includedLayout, RelativeLayout englishItem, RelativeLayout spanishItem, RelativeLayout indonesianItem, RelativeLayout portugueseItem, RelativeLayout chineseItem, Button saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = includedLayout;
        this.englishItem = englishItem;
        this.spanishItem = spanishItem;
        this.indonesianItem = indonesianItem;
        this.portugueseItem = portugueseItem;
        this.chineseItem = chineseItem;
        this.saveButton = saveButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    /**
     * The handler type is nested in the language activity, so this binding depends on that
     * screen's class.
     */
    public abstract void setClickHandler(@Nullable PhilipsBluetoothLanguageClickHandler clickHandler);

    @Nullable
    public PhilipsBluetoothLanguageClickHandler getClickHandler() {
        return mClickHandler;
    }
}
