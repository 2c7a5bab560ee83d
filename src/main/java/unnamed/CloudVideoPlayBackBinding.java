/*
 * Holds fixed references to the views of a cloud video playback screen: a texture view inside a
 * wrapper, a cover image, loading indicator, play, pause, forward and backward controls, a seek
 * bar and time and title text. The constructor hands the root and local field count to
 * ViewDataBinding, then stores each view in a final field, and the view model is assigned
 * separately.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.mvvm.PhilipsCloudVideoPlayBackViewModel;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

public abstract class CloudVideoPlayBackBinding extends ViewDataBinding {
  /**
   * Left null by the constructor; readers must handle the unassigned case.
   */
  public PhilipsCloudVideoPlayBackViewModel mViewModel;

  public final AVLoadingIndicatorView aviLoading;

  public final ImageView imgCover;

  public final SeekBar playbackSeekBar;

  public final ImageView imgPlay;

  public final ImageView imgPause;

  public final ImageView imgForward;

  public final ImageView imgBackward;

  public final LinearLayout llControl;

  public final RelativeLayout rlTitle;

  public final TextView tvCurrentTime;

  public final TextView tvDuration;

  public final TextView tvTitle;

  public final TextView tvStateText;

  public final ConstraintLayout videoWrap;

  public final TextureView videoView;

  /**
   * Many arguments share a type (five ImageViews, four TextViews), so their order must match the
   * fields or views bind silently to the wrong slots.
   */
  public CloudVideoPlayBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView aviLoading, ImageView imgCover, SeekBar playbackSeekBar,
      ImageView imgPlay, ImageView imgPause, ImageView imgForward, ImageView imgBackward,
      LinearLayout llControl, RelativeLayout rlTitle, TextView tvCurrentTime, TextView tvDuration,
      TextView tvTitle, TextView tvStateText, ConstraintLayout videoWrap, TextureView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aviLoading = aviLoading;
    this.imgCover = imgCover;
    this.playbackSeekBar = playbackSeekBar;
    this.imgPlay = imgPlay;
    this.imgPause = imgPause;
    this.imgForward = imgForward;
    this.imgBackward = imgBackward;
    this.llControl = llControl;
    this.rlTitle = rlTitle;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvStateText = tvStateText;
    this.videoWrap = videoWrap;
    this.videoView = videoView;
  }
}
