/*
 * Binds a live video call screen to a view model that exposes eight LiveData values, plus a
 * verticalLayout boolean, and writes typed temporary password text back. Each LiveData has a local
 * field slot 0 to 7 and a dirty bit 0x1 to 0x80; verticalLayout uses 0x100, the view model 0x200
 * and invalidateAll 0x400. Setters and the onChange handlers set bits under the lock and request a
 * rebind. executeBindings re-registers the LiveData it reads, computes values only for dirty
 * groups, then writes only to the views whose masks match.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.TempPwd;
import com.philips.easykey.lock.bean.VoiceSelectItem;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIotLockLiveVideoViewModel;
import com.philips.easykey.lock.widget.CircleImageView;
import com.philips.easykey.lock.widget.avindicator.AVSpeakerView;

public class VideoCallBinding extends VideoDataBindingBase {
    /**
     * There are no included layouts, so mapBindings gets null and every view comes from this
     * layout itself.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 26 ids of views without binding expressions to array slots 12 to 37; slots 0 to 11 hold
     * the root and the views this binding updates.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes text typed into the temporary password field back into the view model.
    public InverseBindingListener tempPwdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text and stores it in the TempPwd held by tempPassword; a
            // null view model, LiveData or value drops the edit.
            final String text = TextViewBindingAdapter.getTextString(VideoCallBinding.this.tvTempPwdText);
            final PhilipsIotLockLiveVideoViewModel viewModel = VideoCallBinding.this.viewModel;
            if (viewModel != null) {
                final LiveData tempPassword = viewModel.tempPassword;
                if (tempPassword != null) {
                    final TempPwd tempPwd = (TempPwd) tempPassword.getValue();
                    if (tempPwd != null) {
                        // setPwd changes the object in place without setting the LiveData, so this
                        // binding gets no 0x10 change from it and does not rewrite the field's
                        // text.
                        tempPwd.setPwd(text);
                    }
                }
            }
        }
    };
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x400 before any
     * bind; guarded by synchronizing on this.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array; the other views are inherited fields.
     */
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.video_preview_layout, 12);
        sViewsWithIds.put(R.id.texture_view, 13);
        sViewsWithIds.put(R.id.rl_video_layout, 14);
        sViewsWithIds.put(R.id.iv_cache, 15);
        sViewsWithIds.put(R.id.title_bar, 16);
        sViewsWithIds.put(R.id.back, 17);
        sViewsWithIds.put(R.id.iv_setting, 18);
        sViewsWithIds.put(R.id.head_title, 19);
        sViewsWithIds.put(R.id.tv_video_timestamp, 20);
        sViewsWithIds.put(R.id.iv_screenshot_bitmap, 21);
        sViewsWithIds.put(R.id.tv_calling_screenshot, 22);
        sViewsWithIds.put(R.id.lly_bottom_bar, 23);
        sViewsWithIds.put(R.id.lly_mute, 24);
        sViewsWithIds.put(R.id.iv_album, 25);
        sViewsWithIds.put(R.id.iv_screenshot, 26);
        sViewsWithIds.put(R.id.iv_recoring, 27);
        sViewsWithIds.put(R.id.iv_record_spot, 28);
        sViewsWithIds.put(R.id.rl_calling, 29);
        sViewsWithIds.put(R.id.av_speaker_view, 30);
        sViewsWithIds.put(R.id.rl_change_voice, 31);
        sViewsWithIds.put(R.id.rl_mark_layout, 32);
        sViewsWithIds.put(R.id.rl_calling_time, 33);
        sViewsWithIds.put(R.id.iv_refuse_icon, 34);
        sViewsWithIds.put(R.id.iv_photo, 35);
        sViewsWithIds.put(R.id.tv_tips, 36);
        sViewsWithIds.put(R.id.iv_back, 37);
    }

    public VideoCallBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a 38-slot array from root, which the three-argument constructor casts
        // into view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, VideoCallBinding.sIncludes, VideoCallBinding.sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 19 goes to setVerticalLayout and 56 to setViewModel; any other id returns false. A
        // null Boolean for id 19 throws when unboxed, while a null view model unregisters every
        // LiveData slot on the next bind.
        if (19 == variableId) {
            this.setVerticalLayout((Boolean) variable);
        } else {
            if (56 != variableId) {
                return false;
            }
            this.setViewModel((PhilipsIotLockLiveVideoViewModel) variable);
        }
        return true;
    }

    @Override
    public void setVerticalLayout(final boolean verticalLayout) {
        // Bit 0x100 is outside the 0x6ff mask, so a layout-only change skips all LiveData work and
        // just writes ivVerticalLayout.
        this.verticalLayout = verticalLayout;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Slot 2, isMuted: only field id 0 sets bit 0x4 and returns true, which swaps the mute
     * drawable; other ids report no change.
     */
    public final boolean onChangeMuted(final MutableLiveData<Boolean> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, isConnected: bit 0x40 recomputes rlPanel's visibility.
     */
    public final boolean onChangePanelVisible(final MutableLiveData<Boolean> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, durationText: bit 0x80 rewrites tvMessage.
     */
    public final boolean onChangeMessageText(final MutableLiveData<String> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, isTalkPending: bit 0x2 refreshes rlHeader.
     */
    public final boolean onChangeHeaderVisible(final MutableLiveData<Boolean> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, tempPwdEnabled: bit 0x20 refreshes llTempPwd and the visibility of tvTempPwdText.
     */
    public final boolean onChangeTempPwdVisible(final MutableLiveData<Boolean> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, isSpeaking: bit 0x1 refreshes the hint image and text, which show unless the value
     * is true.
     */
    public final boolean onChangeHintHidden(final MutableLiveData<Boolean> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, tempPassword: bit 0x10 rewrites tvTempPwdText from the held TempPwd's password.
     */
    public final boolean onChangeTempPwd(final MutableLiveData<TempPwd> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, selectedVoice: bit 0x8 refreshes the voice image and name.
     */
    public final boolean onChangeVoiceSelectItem(final MutableLiveData<VoiceSelectItem> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 is in every LiveData group mask from 0x601 to 0x680. A new view model therefore
     * makes executeBindings recompute all eight groups and move each slot's registration to the
     * new model's LiveData.
     */
    public void setViewModel(final PhilipsIotLockLiveVideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set by a setter or observer during this pass
            // stay for the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean verticalLayout = this.verticalLayout;
        final PhilipsIotLockLiveVideoViewModel viewModel = this.viewModel;
        Drawable muteDrawable;
        String voiceName;
        int voiceImg;
        String pwd;
        boolean tempPwdVisible;
        int tempPwdVisibility;
        String message;
        boolean headerVisible;
        int panelVisibility;
        boolean hintVisible;
        // 0x6ff is every bit except 0x100. LiveData is read only when a LiveData bit, the view
        // model bit or invalidateAll is dirty; otherwise the defaults below go unwritten because
        // no view mask matches.
        if ((0x6ffL & dirtyFlags) != 0L) {
            // Each group mask is its own bit plus 0x200 and 0x400; for example 0x601 = 0x400 |
            // 0x200 | 0x1.
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData hintHidden;
                if (viewModel != null) {
                    hintHidden = viewModel.isSpeaking;
                } else {
                    hintHidden = null;
                }
                // Registering slot 0 with the current LiveData replaces any earlier observation in
                // that slot; null removes it.
                this.updateLiveDataRegistration(0, hintHidden);
                // safeUnbox turns null into false, so the hint shows unless isSpeaking holds true:
                // null gives !false = true, and true gives false.
                hintVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hintHidden != null ? (Boolean) hintHidden.getValue() : null));
            } else {
                hintVisible = false;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData headerVisibleData;
                if (viewModel != null) {
                    headerVisibleData = viewModel.isTalkPending;
                } else {
                    headerVisibleData = null;
                }
                this.updateLiveDataRegistration(1, headerVisibleData);
                // headerVisible is false for a null view model, LiveData or value.
                headerVisible = ViewDataBinding.safeUnbox(headerVisibleData != null ? (Boolean) headerVisibleData.getValue() : null);
            } else {
                headerVisible = false;
            }
            final long muteFlags = dirtyFlags & 0x604L;
            if (muteFlags != 0L) {
                LiveData mutedData;
                if (viewModel != null) {
                    mutedData = viewModel.isMuted;
                } else {
                    mutedData = null;
                }
                this.updateLiveDataRegistration(2, mutedData);
                final boolean muted = ViewDataBinding.safeUnbox(mutedData != null ? (Boolean) mutedData.getValue() : null);
                if (muteFlags != 0L) {
                    dirtyFlags |= muted ? 65536L : 32768L;
                }
                // Muted true picks the selected mute drawable, otherwise the plain one, resolved
                // with ivMute's context.
                muteDrawable = AppCompatResources.getDrawable(this.ivMute.getContext(),
                        muted ? R.drawable.philips_video_icon_mute_selected
                        : R.drawable.philips_video_icon_mute);
            } else {
                muteDrawable = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData voiceData;
                if (viewModel != null) {
                    voiceData = viewModel.selectedVoice;
                } else {
                    voiceData = null;
                }
                this.updateLiveDataRegistration(3, voiceData);
                VoiceSelectItem item;
                if (voiceData != null) {
                    item = (VoiceSelectItem) voiceData.getValue();
                } else {
                    item = null;
                }
                // A null VoiceSelectItem gives image id 0 and a null name.
                if (item != null) {
                    voiceName = item.getName();
                    voiceImg = item.getImg();
                } else {
                    voiceImg = 0;
                    voiceName = null;
                }
            } else {
                voiceImg = 0;
                voiceName = null;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData tempPwdData;
                if (viewModel != null) {
                    tempPwdData = viewModel.tempPassword;
                } else {
                    tempPwdData = null;
                }
                this.updateLiveDataRegistration(4, tempPwdData);
                TempPwd tempPwd;
                if (tempPwdData != null) {
                    tempPwd = (TempPwd) tempPwdData.getValue();
                } else {
                    tempPwd = null;
                }
                if (tempPwd != null) {
                    pwd = tempPwd.getPwd();
                } else {
                    pwd = null;
                }
            } else {
                pwd = null;
            }
            final long tempPwdFlags = dirtyFlags & 0x620L;
            // panelVisibility defaults to GONE (8) and becomes VISIBLE (0) only when isConnected
            // holds true; a null value unboxes to false and keeps 8.
            panelVisibility = 8;
            if (tempPwdFlags != 0L) {
                LiveData tempPwdVisibleData;
                if (viewModel != null) {
                    tempPwdVisibleData = viewModel.tempPwdEnabled;
                } else {
                    tempPwdVisibleData = null;
                }
                this.updateLiveDataRegistration(5, tempPwdVisibleData);
                tempPwdVisible = ViewDataBinding.safeUnbox(tempPwdVisibleData != null ? (Boolean) tempPwdVisibleData.getValue() : null);
                if (tempPwdFlags != 0L) {
                    dirtyFlags |= tempPwdVisible ? 16384L : 8192L;
                }
                // tempPwdEnabled true gives tvTempPwdText VISIBLE (0), while false or null gives
                // GONE (8); the boolean itself goes to llTempPwd.
                if (!tempPwdVisible) {
                    tempPwdVisibility = 8;
                } else {
                    tempPwdVisibility = 0;
                }
            } else {
                tempPwdVisible = false;
                tempPwdVisibility = 0;
            }
            final long panelFlags = dirtyFlags & 0x640L;
            if (panelFlags != 0L) {
                LiveData panelVisibleData;
                if (viewModel != null) {
                    panelVisibleData = viewModel.isConnected;
                } else {
                    panelVisibleData = null;
                }
                this.updateLiveDataRegistration(6, panelVisibleData);
                final boolean panelVisible = ViewDataBinding.safeUnbox(panelVisibleData != null ? (Boolean) panelVisibleData.getValue() : null);
                if (panelFlags != 0L) {
                    dirtyFlags |= panelVisible ? 4096L : 2048L;
                }
                if (panelVisible) {
                    panelVisibility = 0;
                }
            } else {
                panelVisibility = 0;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData messageData;
                if (viewModel != null) {
                    messageData = viewModel.durationText;
                } else {
                    messageData = null;
                }
                this.updateLiveDataRegistration(7, messageData);
                // The LiveData value is cast to String; a missing view model or LiveData gives
                // null text.
                if (messageData != null) {
                    message = (String) messageData.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
        } else {
            message = null;
            headerVisible = false;
            panelVisibility = 0;
            hintVisible = false;
            muteDrawable = null;
            voiceImg = 0;
            voiceName = null;
            tempPwdVisible = false;
            tempPwdVisibility = 0;
            pwd = null;
        }
        // verticalLayout is written only on 0x100 or 0x400, regardless of whether the LiveData
        // branch ran.
        if ((dirtyFlags & 0x500L) != 0L) {
            ViewUtils.setVisibleState(this.ivVerticalLayout, verticalLayout);
        }
        // Each write below runs only when its group mask matches, so views of unchanged groups
        // keep their current state.
        if ((dirtyFlags & 0x601L) != 0L) {
            ViewUtils.setVisibleState(this.ivHint, hintVisible);
            ViewUtils.setVisibleState(this.tvHint, hintVisible);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            ViewUtils.setImageRes(this.ivVoice, voiceImg);
            TextViewBindingAdapter.setText(this.tvVoiceName, voiceName);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            this.ivMute.setImageDrawable(muteDrawable);
        }
        if ((0x620L & dirtyFlags) != 0L) {
            ViewUtils.setInvisibleState(this.llTempPwd, tempPwdVisible);
            this.tvTempPwdText.setVisibility(tempPwdVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            ViewUtils.setVisibleState(this.rlHeader, headerVisible);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            this.rlPanel.setVisibility(panelVisibility);
        }
        // The password text follows bit 0x10, while its visibility follows bit 0x20, so the two
        // update independently.
        if ((0x610L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvTempPwdText, pwd);
        }
        if ((0x400L & dirtyFlags) != 0L) {
            // The text watcher that feeds tempPwdListener is attached only on an invalidateAll
            // pass (0x400), which the constructor triggers, not on every rebind.
            TextViewBindingAdapter.setTextWatcher(this.tvTempPwdText, null, null, null, this.tempPwdListener);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.tvMessage, message);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist here, so pending state depends only on whether any dirty bit
        // is set.
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is in every mask executeBindings checks, so the next pass recomputes and
            // writes all views and attaches the text watcher.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeHintHidden((MutableLiveData) object, fieldId);
            case 1:
                return this.onChangeHeaderVisible((MutableLiveData) object, fieldId);
            case 2:
                return this.onChangeMuted((MutableLiveData) object, fieldId);
            case 3:
                return this.onChangeVoiceSelectItem((MutableLiveData) object, fieldId);
            case 4:
                return this.onChangeTempPwd((MutableLiveData) object, fieldId);
            case 5:
                return this.onChangeTempPwdVisible((MutableLiveData) object, fieldId);
            case 6:
                return this.onChangePanelVisible((MutableLiveData) object, fieldId);
            case 7:
                return this.onChangeMessageText((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public VideoCallBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // 8 is the number of observed local field slots, 0 to 7. Array indices 12 to 37 follow
        // sViewsWithIds, and 1 to 11 are the views this binding updates.
        super(bindingComponent, root, 8, (AVSpeakerView) array[30], (ImageView) array[17], (TextView) array[19], (LinearLayout) array[25],
                (ImageView) array[11], (ImageView) array[37], (ImageView) array[15], (ImageView) array[7], (ImageView) array[9],
                (ImageView) array[2], (CircleImageView) array[35], (ImageView) array[28], (LinearLayout) array[27],
                (ImageView) array[34], (LinearLayout) array[26], (ImageView) array[21], (ImageView) array[18], (LinearLayout) array[6],
                (RelativeLayout) array[1], (LinearLayout) array[23], (LinearLayout) array[24], (RelativeLayout) array[4],
                (RelativeLayout) array[29], (LinearLayout) array[33], (RelativeLayout) array[31], (RelativeLayout) array[32],
                (RelativeLayout) array[14], (TextureView) array[13], (RelativeLayout) array[16], (TextView) array[22],
                (TextView) array[8], (TextView) array[10], (TextView) array[3], (TextView) array[5], (TextView) array[36],
                (TextView) array[20], (FrameLayout) array[12]);
        this.ivVerticalLayout.setTag(null);
        this.ivHint.setTag(null);
        this.ivVoice.setTag(null);
        this.ivMute.setTag(null);
        this.llTempPwd.setTag(null);
        this.rlHeader.setTag(null);
        this.rlPanel.setTag(null);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag(null);
        this.tvHint.setTag(null);
        this.tvVoiceName.setTag(null);
        this.tvTempPwdText.setTag(null);
        this.tvMessage.setTag(null);
        // Tags root with this binding; the following invalidateAll then requests the first full
        // bind.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
