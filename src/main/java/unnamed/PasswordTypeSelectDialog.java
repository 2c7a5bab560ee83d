/*
 * Shows a bottom-anchored dialog listing three password types and passes the one the user taps to
 * a registered listener. onCreateView styles the window, inflates the layout binding, fills an
 * adapter with a fixed list and routes item clicks to onPasswordTypeClicked, which forwards the
 * item to the listener if one is set. Set the listener before the user can tap, because taps made
 * while it is null are dropped. The binding is unbound in onDestroyView.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.databinding.DataBindingUtil;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PasswordTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A dialog that prompts user to select a {@link PasswordTypeBean}.
 */
public class PasswordTypeSelectDialog extends DialogFragment {
  /**
   * Created in onCreateView and unbound in onDestroyView; null before the first view is made.
   */
  public DialogPasswordTypeSelectBinding binding;
  public PasswordTypeAdapter adapter;
  public PasswordTypeAdapter.OnPasswordTypeSelectListener listener;

  public void setOnPasswordTypeSelectListener(PasswordTypeAdapter.OnPasswordTypeSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Runs while the view is being created, so the dialog must already exist; requireNonNull throws
   * if getDialog returns null.
   */
  private void setupDialogWindow() {
    Window window = Objects.requireNonNull(getDialog()).getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setDimAmount(.6f);
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setNavigationBarColor(Color.parseColor("#01000000"));
    WindowManager.LayoutParams params = window.getAttributes();
    // Bottom gravity with full width and wrap-content height lays the dialog out as a sheet along
    // the bottom edge.
    params.gravity = Gravity.BOTTOM | Gravity.END;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  /**
   * Position and type are ignored; only the tapped item reaches the listener.
   */
  public final void onPasswordTypeClicked(int position, PasswordTypeBean item, int type) {
    if (this.listener != null) {
      listener.onPasswordTypeSelected(item);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setupDialogWindow();
    binding = DataBindingUtil
        .inflate(inflater, R.layout.dialog_password_type_select, container, false);
    binding.setLifecycleOwner(this);
    adapter = new PasswordTypeAdapter(getContext(),
        new DiffUtil.ItemCallback<PasswordTypeBean>() {
          // areItemsTheSame returns true for every pair, while areContentsTheSame treats only the same instance as
          // unchanged.
          @Override
          public boolean areItemsTheSame(PasswordTypeBean oldItem,
              PasswordTypeBean newItem) {
            return true;
          }

          @Override
          public boolean areContentsTheSame(PasswordTypeBean oldItem,
              PasswordTypeBean newItem) {
            return oldItem == newItem;
          }
        });

    // Insertion order is display order; the second argument of each bean is passed through exactly
    // as written.
    List<PasswordTypeBean> passwordTypeBeanList = new ArrayList<>();
    passwordTypeBeanList.add(
        new PasswordTypeBean(getResources().getString(R.string.permanent_valid), 0));
    passwordTypeBeanList.add(new PasswordTypeBean(getResources().getString(R.string.periodicity), 5));
    passwordTypeBeanList.add(new PasswordTypeBean(getResources().getString(R.string.timeliness), 1));
    adapter.submitList(passwordTypeBeanList);

    // Registered after submitList, so the click wiring does not depend on the list contents.
    adapter.setOnItemClickListener(this::onPasswordTypeClicked);
    binding.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding after super releases the binding's hold on the destroyed views.
    binding.unbind();
  }
}
