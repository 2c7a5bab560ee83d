/*
 * Abstract data-binding base for the live video screen. It holds one final reference per view,
 * taken from the constructor, plus two binding variables. verticalLayout is written through the
 * abstract setVerticalLayout, and isVerticalLayout returns false until then. viewModel has only a
 * getter here and reads null until set. The constructor stores the views without checks, so the
 * @NonNull promises rest on the caller.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIotLockLiveVideoViewModel;
import com.philips.easykey.lock.widget.CircleImageView;
import com.philips.easykey.lock.widget.avindicator.AVSpeakerView;

/**
 * Binding of the live video of a video lock: the video, the calling page and the controls.
 */
public abstract class VideoDataBindingBase extends ViewDataBinding {

    @NonNull
    public final AVSpeakerView talkAnimView;
    @NonNull
    public final ImageView ivPlayToggle;
    @NonNull
    public final TextView tvCallingStatus;
    /**
     * Despite its prefix this is a LinearLayout, not an ImageView; the same holds for ivRecord,
     * ivScreenshot and ivTalkback. Code touching them must treat them as containers.
     */
    @NonNull
    public final LinearLayout ivAlbum;
    @NonNull
    public final ImageView ivVerticalLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final ImageView ivHint;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final ImageView ivMute;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final ImageView ivFinish;
    @NonNull
    public final LinearLayout ivRecord;
    @NonNull
    public final ImageView ivDisconnect;
    @NonNull
    public final LinearLayout ivScreenshot;
    @NonNull
    public final ImageView ivCapture;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llTempPwd;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final LinearLayout llyBottomBar;
    @NonNull
    public final LinearLayout ivTalkback;
    @NonNull
    public final RelativeLayout rlPanel;
    @NonNull
    public final RelativeLayout callingLayout;
    @NonNull
    public final LinearLayout rlCallingTime;
    @NonNull
    public final RelativeLayout rlChangeVoice;
    @NonNull
    public final RelativeLayout rlMarkLayout;
    @NonNull
    public final RelativeLayout videoLayout;
    /**
     * A TextureView draws its frames as part of the view hierarchy, so the video can be moved,
     * scaled or overlaid like any other view.
     */
    @NonNull
    public final TextureView videoView;
    @NonNull
    public final RelativeLayout titleBarLayout;
    @NonNull
    public final TextView tvSaveTip;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvVoiceName;
    @NonNull
    public final TextView tvTempPwdText;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView callingHintView;
    @NonNull
    public final TextView tvVideoTimestamp;
    @NonNull
    public final FrameLayout videoContainer;

    /**
     * The orientation flag, false until a subclass setter stores a value.
     */
    protected boolean verticalLayout;
    /**
     * Read by getViewModel, null until a subclass stores one.
     */
    protected PhilipsIotLockLiveVideoViewModel viewModel;

    /**
     * Stores each argument in the field of the same name. Many arguments share a type (ImageView,
     * LinearLayout, RelativeLayout, TextView), so swapping two of them would bind the wrong views
     * without any error.
     */
    protected VideoDataBindingBase(Object bindingComponent, View root, int localFieldCount, AVSpeakerView talkAnimView, ImageView ivPlayToggle, TextView tvCallingStatus, LinearLayout ivAlbum, ImageView ivVerticalLayout, ImageView ivBack, ImageView ivPreview, ImageView ivHint, ImageView ivVoice, ImageView ivMute, CircleImageView ivHead, ImageView ivFinish, LinearLayout ivRecord, ImageView ivDisconnect, LinearLayout ivScreenshot, ImageView ivCapture, ImageView ivClose, LinearLayout llTempPwd, RelativeLayout rlHeader, LinearLayout llyBottomBar, LinearLayout ivTalkback, RelativeLayout rlPanel, RelativeLayout callingLayout, LinearLayout rlCallingTime, RelativeLayout rlChangeVoice, RelativeLayout rlMarkLayout, RelativeLayout videoLayout, TextureView videoView, RelativeLayout titleBarLayout, TextView tvSaveTip, TextView tvHint, TextView tvVoiceName, TextView tvTempPwdText, TextView tvMessage, TextView callingHintView, TextView tvVideoTimestamp, FrameLayout videoContainer) {
        super(bindingComponent, root, localFieldCount);
        this.talkAnimView = talkAnimView;
        this.ivPlayToggle = ivPlayToggle;
        this.tvCallingStatus = tvCallingStatus;
        this.ivAlbum = ivAlbum;
        this.ivVerticalLayout = ivVerticalLayout;
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.ivHint = ivHint;
        this.ivVoice = ivVoice;
        this.ivMute = ivMute;
        this.ivHead = ivHead;
        this.ivFinish = ivFinish;
        this.ivRecord = ivRecord;
        this.ivDisconnect = ivDisconnect;
        this.ivScreenshot = ivScreenshot;
        this.ivCapture = ivCapture;
        this.ivClose = ivClose;
        this.llTempPwd = llTempPwd;
        this.rlHeader = rlHeader;
        this.llyBottomBar = llyBottomBar;
        this.ivTalkback = ivTalkback;
        this.rlPanel = rlPanel;
        this.callingLayout = callingLayout;
        this.rlCallingTime = rlCallingTime;
        this.rlChangeVoice = rlChangeVoice;
        this.rlMarkLayout = rlMarkLayout;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
        this.titleBarLayout = titleBarLayout;
        this.tvSaveTip = tvSaveTip;
        this.tvHint = tvHint;
        this.tvVoiceName = tvVoiceName;
        this.tvTempPwdText = tvTempPwdText;
        this.tvMessage = tvMessage;
        this.callingHintView = callingHintView;
        this.tvVideoTimestamp = tvVideoTimestamp;
        this.videoContainer = videoContainer;
    }

    /**
     * Abstract so a subclass decides how storing the flag schedules its rebinding.
     */
    public abstract void setVerticalLayout(boolean verticalLayout);

    public boolean isVerticalLayout() {
        return verticalLayout;
    }

    public PhilipsIotLockLiveVideoViewModel getViewModel() {
        return viewModel;
    }
}
