/*
 * Binds a nickname EditText, a save button and an included title bar to one string, inputText, in
 * both directions. setInputText marks dirty bit 2 and requests a rebind. executeBindings snapshots
 * and clears the flags under a lock, writes the text back to the field and enables the button only
 * for non-empty text. Typing runs textChangeListener, which pushes the field's text through
 * setInputText. invalidateAll sets bit 4, so the first pass also attaches the text watcher.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

public class InputButtonBinding extends BaseInputButtonBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout titleLayout;
   /**
    * Created by a field initializer, which runs before the constructor body calls invalidateAll,
    * so the listener exists before the first executeBindings.
    */
   public InverseBindingListener textChangeListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         String textValue = TextViewBindingAdapter.getTextString(InputButtonBinding.this.etNickname);
         String currentText = InputButtonBinding.this.inputText;
         boolean hasBinding = InputButtonBinding.this != null;
         if(hasBinding) {
            InputButtonBinding.this.setInputText(textValue);
         }

      }
   };
   public long mDirtyFlags;

   static {
      ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
      sIncludes = includedLayouts;
      // Five slots: slot 1, the title container, includes layout_title_bar into slot 4;
      // sViewsWithIds is null, so no view is looked up by id and every other slot comes from
      // binding tags.
      includedLayouts.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{4}, new int[]{R.layout.layout_title_bar});
      sViewsWithIds = null;
   }

   public InputButtonBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   public InputButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (Button)bindings[3], (EditText)bindings[2], (LayoutTitleBarBinding)bindings[4]);
      // Overwritten with 4 by invalidateAll at the end of the constructor.
      this.mDirtyFlags = -1L;
      this.btnSave.setTag((Object)null);
      this.etNickname.setTag((Object)null);
      this.setContainedBinding(this.titleBar);
      this.contentLayout = (ConstraintLayout)bindings[0];
      this.contentLayout.setTag((Object)null);
      this.titleLayout = (ConstraintLayout)bindings[1];
      this.titleLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Only the title bar's root field id 0 sets bit 1 and reports a change; other ids are ignored.
    */
   private boolean onTitleBarChanged(LayoutTitleBarBinding viewBinding, int rootFieldId) {
      if(rootFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.titleBar.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Variable id 43 is the same id that setInputText notifies; any other id returns false.
      if(43 == variableId) {
         this.setInputText((String)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setInputText(String InputText) {
      this.inputText = InputText;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(43);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Drawable btnBg = null;
      String textStr = this.inputText;
      boolean enabled = false;
      int txtColorId = 0;
      // Mask 6 covers a text change (bit 2) and a full invalidate (bit 4). Example: inputText null
      // or "" makes isEmpty true, so the button is disabled with the invalid background and
      // c0066A1 text; "abc" enables it with philips_shape_btn_bg and white text.
      long orTrue = dirtyFlags & 6L;
      if(orTrue != 0L) {
         boolean isEmpty = TextUtils.isEmpty(textStr);
         if(orTrue != 0L) {
            if(isEmpty) {
               dirtyFlags = dirtyFlags | 16L | 64L;
            } else {
               dirtyFlags = dirtyFlags | 8L | 32L;
            }
         }

         enabled = !isEmpty;
         btnBg = AppCompatResources.getDrawable(this.btnSave.getContext(), isEmpty?R.drawable.philips_shape_btn_invalid_bg:R.drawable.philips_shape_btn_bg);
         txtColorId = ViewDataBinding.getColorFromResource(this.btnSave, isEmpty?R.color.c0066A1:R.color.white);
      }

      if((6L & dirtyFlags) != 0L) {
         ViewBindingAdapter.setBackground(this.btnSave, btnBg);
         this.btnSave.setEnabled(enabled);
         this.btnSave.setTextColor(txtColorId);
         // Writes inputText back into the EditText; this pass also runs after each typed change,
         // because the watcher calls setInputText.
         TextViewBindingAdapter.setText(this.etNickname, textStr);
      }

      if((dirtyFlags & 4L) != 0L) {
         // The watcher is attached only on a full pass, so later rebinds do not add it again.
         TextViewBindingAdapter.setTextWatcher(this.etNickname, null, null, null, this.textChangeListener);
      }

      ViewDataBinding.executeBindingsOn(this.titleBar);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }
      // Pending bindings in the title bar also count as pending here.
      return this.titleBar.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces all flags with 4, so the next pass recomputes everything and attaches the
         // watcher.
         this.mDirtyFlags = 4L;
      }

      this.titleBar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0?false:this.onTitleBarChanged((LayoutTitleBarBinding)object, fieldId);
   }
}
