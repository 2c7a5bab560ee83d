/*
 * Holds the views of a detail screen that can show a still preview image or video drawn into a
 * TextureView. It also holds a loading indicator with its text, play and play-switch images, a
 * seek bar, and back and delete images beside a name. A generated subclass passes the views in and
 * implements setViewModel. Nothing in this class decides which views are visible.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

/**
 * Binding of an album item of a video lock: the picture or the video player with its controls.
 */
public abstract class ActivityPhilipsIotlockAlbumDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivPreview;
    /**
     * A TextureView rather than a SurfaceView, so the video it shows can be moved, scaled and
     * overlaid like any other view.
     */
    @NonNull
    public final TextureView playerView;
    @NonNull
    public final AVLoadingIndicatorView loadingView;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPlaySwitch;
    @NonNull
    public final SeekBar seekBar;

    /**
     * Null until a subclass assigns it; getViewModel simply returns it.
     */
    protected Object mViewModel;

    protected ActivityPhilipsIotlockAlbumDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, TextView tvName, ImageView ivDelete, ImageView ivPreview, TextureView playerView, AVLoadingIndicatorView loadingView, TextView tvLoading, ImageView ivPlay, ImageView ivPlaySwitch, SeekBar seekBar) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvName = tvName;
        this.ivDelete = ivDelete;
        this.ivPreview = ivPreview;
        this.playerView = playerView;
        this.loadingView = loadingView;
        this.tvLoading = tvLoading;
        this.ivPlay = ivPlay;
        this.ivPlaySwitch = ivPlaySwitch;
        this.seekBar = seekBar;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
