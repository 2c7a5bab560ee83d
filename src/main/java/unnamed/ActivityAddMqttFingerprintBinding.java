/*
 * Abstract holder of the screen's views. The concrete binding finds the views and hands them to
 * the constructor, which only stores them. The screen reads back the handler and view model it was
 * given through the getters.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.password.PhilipsAddMqttFingerprintActivity.FingerprintEventHandler;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;

/**
 * Binding of the add-fingerprint screen of a Wi-Fi lock: the guide video, the hint and the confirm button.
 */
public abstract class ActivityAddMqttFingerprintBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final FrameLayout flVideo;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final VideoPlayerIJK videoPlayer;

    /**
     * Protected with getters only, so they can be set only from a subclass or this package; both
     * read null until then.
     */
    protected FingerprintEventHandler presenter;
    protected AddMqttFingerprintViewModel viewModel;

    protected ActivityAddMqttFingerprintBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, FrameLayout flVideo, LayoutTitleBarBinding titleBar, TextView hintText, VideoPlayerIJK videoPlayer) {
        // localFieldCount tells the base class how many observable fields the concrete binding
        // will watch.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.flVideo = flVideo;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.videoPlayer = videoPlayer;
    }

    public FingerprintEventHandler getPresenter() {
        return presenter;
    }

    public AddMqttFingerprintViewModel getViewModel() {
        return viewModel;
    }
}
