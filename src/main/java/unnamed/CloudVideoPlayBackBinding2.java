/*
 * Drives a cloud video playback screen from five LiveData values on a
 * PhilipsCloudVideoPlayBackViewModel. Setting the view model, or a change in any observed
 * LiveData, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes a
 * snapshot of the bits, reads only the values whose bit is set, re-registers their observers, and
 * applies text, visibility and selection to the views. Each LiveData owns one low bit, 0x20 marks
 * a new view model and 0x40 a full invalidate, so every section mask includes 0x60. Bits from 0x80
 * upward are set only on the local copy during binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.philips.easykey.lock.mvvm.PhilipsCloudVideoPlayBackViewModel;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

public class CloudVideoPlayBackBinding2 extends CloudVideoPlayBackBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 9 to 15 are found by id; slots 0 to 8 are tagged views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.philips.easykey.lock.R.id.rly_head, 9);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.back, 10);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.tv_name, 11);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.iv_myalbum_delete, 12);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.video_layout, 13);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.video_preview, 14);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.duration_seek_bar, 15);
    }

    /**
     * The bits are 0x1 durationText, 0x2 showPlayButton, 0x4 currentTimeText, 0x8 controlsVisible,
     * 0x10 playingState, 0x20 view model and 0x40 invalidate all. The field starts at -1, but the
     * constructor's invalidateAll replaces that with 0x40.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout layoutRoot;

    public CloudVideoPlayBackBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public CloudVideoPlayBackBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The 5 is the number of locally observed fields, which are LiveData indices 0 to 4 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5, (AVLoadingIndicatorView) bindings[3],
                (ImageView) bindings[10], (SeekBar) bindings[15], (ImageView) bindings[12]
                , (ImageView) bindings[6], (ImageView) bindings[2]
                , (ImageView) bindings[1], (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[9], (TextView) bindings[8]
                , (TextView) bindings[11], (TextView) bindings[7]
                , (TextView) bindings[4], (ConstraintLayout) bindings[13]
                , (TextureView) bindings[14]);
        this.aviLoading.setTag(null);
        this.imgPause.setTag(null);
        this.imgForward.setTag(null);
        this.imgBackward.setTag(null);
        this.llControl.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvCurrentTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvStateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every section mask, so the next executeBindings recomputes and sets
            // every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false and changes nothing.
        if (56 == variableId) {
            setViewModel((PhilipsCloudVideoPlayBackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhilipsCloudVideoPlayBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The 0x20 bit is set before requestRebind, so the scheduled pass sees the new view
            // model and re-reads all five LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, and each case sets that
        // LiveData's bit. For example, a change at index 3 (controlsVisible) sets 0x8, which only
        // the 0x68 section and llControl depend on.
        switch (localFieldId) {
            case 0:
                return onChangeModelString1((LiveData) object, fieldId);
            case 1:
                return onChangeModelBoolean2((LiveData) object, fieldId);
            case 2:
                return onChangeModelString4((LiveData) object, fieldId);
            case 3:
                return onChangeModelBoolean8((LiveData) object, fieldId);
            case 4:
                return onChangeModelBoolean16((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModelString1(LiveData<String> ModelString1, int fieldId) {
        // LiveData observers report fieldId 0; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelBoolean2(LiveData<Boolean> ModelBoolean2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelString4(LiveData<String> ModelString4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelBoolean8(LiveData<Boolean> ModelBoolean8, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelBoolean16(LiveData<Boolean> ModelBoolean16, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for another pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PhilipsCloudVideoPlayBackViewModel viewModel = this.mViewModel;
        String viewModelDurationGetValue;
        LiveData viewModelShowVideoTimsUi;
        Boolean viewModelShowVideoTimsUiGetValue;
        String viewModelTitleGetValue;
        int viewModelShowTopViewVisibility;
        boolean viewModelShowBottomViewIsFalse;
        boolean pauseSelected;
        int viewModelShowVideoTimsUiVisibility;

        // 0x7f covers all seven input bits; when none is set, every value keeps its default and
        // the masks below skip all views.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is durationText's bit plus the view-model and invalidate bits.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelDuration;
                if (viewModel != null) {
                    viewModelDuration = viewModel.durationText;
                } else {
                    viewModelDuration = null;
                }
                // Re-registering index 0 moves the observer to the current view model's
                // durationText, or drops it when that is null.
                updateLiveDataRegistration(0, viewModelDuration);
                if (viewModelDuration != null) {
                    viewModelDurationGetValue = (String) viewModelDuration.getValue();
                } else {
                    viewModelDurationGetValue = null;
                }
            } else {
                viewModelDurationGetValue = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelShowVideoTimsUi = viewModel.showPlayButton;
                } else {
                    viewModelShowVideoTimsUi = null;
                }
                updateLiveDataRegistration(1, viewModelShowVideoTimsUi);
                if (viewModelShowVideoTimsUi != null) {
                    viewModelShowVideoTimsUiGetValue = (Boolean) viewModelShowVideoTimsUi.getValue();
                } else {
                    viewModelShowVideoTimsUiGetValue = null;
                }
                // safeUnbox turns a null value into false, so a missing value hides
                // aviLoading, imgBackward and tvStateText.
                boolean showVideoTimsUi = ViewDataBinding.safeUnbox(viewModelShowVideoTimsUiGetValue);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (showVideoTimsUi) {
                        // 0x4000 and 0x2000 only record which branch was taken on the local copy.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // For example, showPlayButton true gives VISIBLE for aviLoading, imgBackward and
                // tvStateText; false or null gives GONE.
                viewModelShowVideoTimsUiVisibility = showVideoTimsUi ? View.VISIBLE : View.GONE;
            } else {
                viewModelShowVideoTimsUi = null;
                // This default is never applied, because those three views are only updated when a
                // 0x62 bit is set, and none is set in this branch.
                viewModelShowVideoTimsUiVisibility = 0;
                viewModelShowVideoTimsUiGetValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    // The value read here is currentTimeText; it is later written to tvTitle.
                    viewModelTitle = viewModel.currentTimeText;
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelShowTopView;
                if (viewModel != null) {
                    viewModelShowTopView = viewModel.controlsVisible;
                } else {
                    viewModelShowTopView = null;
                }
                updateLiveDataRegistration(3, viewModelShowTopView);
                // A null showTopView LiveData or value hides llControl.
                boolean showTopView = ViewDataBinding.safeUnbox(
                        viewModelShowTopView != null ? (Boolean) viewModelShowTopView.getValue() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    // 0x100 and 0x80 record the branch; controlsVisible true makes llControl
                    // VISIBLE, while false or null makes it GONE.
                    dirtyFlags |= showTopView ? 0x100L : 0x80L;
                }
                viewModelShowTopViewVisibility = showTopView ? View.VISIBLE : View.GONE;
            } else {
                viewModelShowTopViewVisibility = 0;
            }
            // 0x72 includes 0x2 because imgForward depends on this playingState result and also on
            // showPlayButton, so a change in either must refresh it.
            if ((dirtyFlags & 0x72L) != 0) {
                LiveData viewModelShowBottomView;
                if (viewModel != null) {
                    viewModelShowBottomView = viewModel.playingState;
                } else {
                    viewModelShowBottomView = null;
                }
                updateLiveDataRegistration(4, viewModelShowBottomView);
                Boolean viewModelShowBottomViewGetValue;
                if (viewModelShowBottomView != null) {
                    viewModelShowBottomViewGetValue = (Boolean) viewModelShowBottomView.getValue();
                } else {
                    viewModelShowBottomViewGetValue = null;
                }
                // This is an identity comparison with Boolean.FALSE, so null and true both produce
                // false here.
                viewModelShowBottomViewIsFalse = viewModelShowBottomViewGetValue == Boolean.FALSE;
                if ((dirtyFlags & 0x72L) != 0) {
                    if (viewModelShowBottomViewIsFalse) {
                        // 0x1000 is the bit read below to decide whether showPlayButton must be
                        // read again for imgForward.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // 0x70 leaves out 0x2, so a change in showPlayButton alone does not touch
                // imgPause.
                if ((dirtyFlags & 0x70L) != 0) {
                    // imgPause is selected when showBottomView is false or null.
                    pauseSelected = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelShowBottomViewGetValue));
                } else {
                    pauseSelected = false;
                }
            } else {
                pauseSelected = false;
                viewModelShowBottomViewIsFalse = false;
            }
        } else {
            viewModelDurationGetValue = null;
            viewModelShowVideoTimsUi = null;
            // None of these defaults is ever applied, since every view update below needs a bit
            // that is clear in this branch.
            viewModelShowTopViewVisibility = 0;
            pauseSelected = false;
            viewModelTitleGetValue = null;
            viewModelShowVideoTimsUiVisibility = 0;
            viewModelShowBottomViewIsFalse = false;
            viewModelShowVideoTimsUiGetValue = null;
        }
        // showVideoTimsUi is only needed again when showBottomView is false
        boolean viewModelShowVideoTimsUiInvert;
        // Bit 0x1000 is set above only when showBottomView is false. showVideoTimsUi is then read
        // again so imgForward can depend on both values.
        if ((dirtyFlags & 0x1000L) != 0) {
            // Example: if only playingState changed (0x10), the first showPlayButton section was
            // skipped, so the LiveData is fetched here from the view model. With a null view
            // model, the earlier value or null is kept.
            if (viewModel != null) {
                viewModelShowVideoTimsUi = viewModel.showPlayButton;
            }
            // Re-registers index 1, so showPlayButton stays observed even when the 0x62 section
            // did not run.
            updateLiveDataRegistration(1, viewModelShowVideoTimsUi);
            boolean showVideoTimsUi = ViewDataBinding.safeUnbox(viewModelShowVideoTimsUi != null
                    ? (Boolean) viewModelShowVideoTimsUi.getValue() : viewModelShowVideoTimsUiGetValue);
            if ((dirtyFlags & 0x62L) != 0) {
                if (showVideoTimsUi) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Inverted so that imgForward can be VISIBLE when showPlayButton is false or null.
            viewModelShowVideoTimsUiInvert = !showVideoTimsUi;
        } else {
            viewModelShowVideoTimsUiInvert = false;
        }

        int forwardImageVisibility;
        if ((dirtyFlags & 0x72L) != 0) {
            // imgForward shows only when showBottomView is false and showVideoTimsUi is not
            // true. For example, false and null gives VISIBLE, while null and false gives GONE.
            if (!viewModelShowBottomViewIsFalse) {
                viewModelShowVideoTimsUiInvert = false;
            }
            if ((dirtyFlags & 0x72L) != 0) {
                // 0x400 and 0x200 record the final imgForward choice on the local copy only.
                dirtyFlags |= viewModelShowVideoTimsUiInvert ? 0x400L : 0x200L;
            }
            forwardImageVisibility = viewModelShowVideoTimsUiInvert ? View.VISIBLE : View.GONE;
        } else {
            forwardImageVisibility = 0;
        }
        // Each view is written only when one of its input bits is set, so unrelated LiveData
        // changes leave it untouched.
        if ((dirtyFlags & 0x62L) != 0) {
            this.aviLoading.setVisibility(viewModelShowVideoTimsUiVisibility);
            this.imgBackward.setVisibility(viewModelShowVideoTimsUiVisibility);
            this.tvStateText.setVisibility(viewModelShowVideoTimsUiVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // pauseSelected is passed to ViewUtils.setSelectedState for imgPause.
            ViewUtils.setSelectedState(this.imgPause, pauseSelected);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            this.imgForward.setVisibility(forwardImageVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // llControl follows controlsVisible.
            this.llControl.setVisibility(viewModelShowTopViewVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // durationText goes to tvCurrentTime; TextViewBindingAdapter.setText skips the write
            // when the text is unchanged.
            TextViewBindingAdapter.setText(this.tvCurrentTime, viewModelDurationGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // currentTimeText is written to tvTitle.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
    }
}
