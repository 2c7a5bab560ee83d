/*
 * Abstract data-binding base for a screen holding a frame container, an included title-bar binding
 * and a VideoPlayerIJK view, with public slots for a BackHandler and an AddMqttCardViewModel. The
 * constructor only stores the three views and passes the binding component, root and local field
 * count up to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.activity.device.password.PhilipsAddMqttCardActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttCardViewModel;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;

public abstract class AddMqttCardBinding extends ViewDataBinding {

  public final FrameLayout flContainer;
  public final LayoutTitleBarBinding titleBar;
  public final VideoPlayerIJK videoPlayer;
  public PhilipsAddMqttCardActivity.BackHandler mHandler;
  public AddMqttCardViewModel mViewModel;

  public AddMqttCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, LayoutTitleBarBinding titleBar, VideoPlayerIJK videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.titleBar = titleBar;
    this.videoPlayer = videoPlayer;
  }
}
