/*
 * Builds a picker of three talkback voices, the own voice, a male and a female one, as rows added
 * to the dialog_voice_select root. The type given to setSelectedType before the view is built
 * decides which row shows the check mark; a tap on a row passes that row's item, its select flag
 * already set, to the listener.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.VoiceSelectItem;

/**
 * Lets the user pick the talkback voice of the live video: the own voice, a male or a female one.
 * The current choice (setSelectedType) is marked; a tap hands the picked item to the listener.
 */
public class VoiceSelectDialog extends DialogFragment {

    public interface OnVoiceSelectListener {
        void onVoiceSelect(VoiceSelectItem item);
    }

    public String selectedType = VoiceSelectItem.DEFAULT;
    public OnVoiceSelectListener listener;

    public static VoiceSelectDialog newInstance() {
        return new VoiceSelectDialog();
    }

    public void setSelectedType(String type) {
        // An empty or null type falls back to the default, which checks the own-voice row; a type
        // matching no row leaves all rows unchecked.
        selectedType = TextUtils.isEmpty(type) ? VoiceSelectItem.DEFAULT : type;
    }

    public void setOnVoiceSelectListener(OnVoiceSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_voice_select, container, false);
        VoiceSelectItem[] items = {
                VoiceSelectItem.none(getString(R.string.voice_select_original), R.mipmap.philips_video_icon_change_voice, false),
                VoiceSelectItem.man(getString(R.string.male_sound), R.mipmap.voice_unc, false),
                VoiceSelectItem.woman(getString(R.string.female_sound), R.mipmap.voice_gir, false)};
        // 14 dp turned into pixels for the current screen, e.g. 28 px at a density of 2.0; used
        // both as row padding and as the gap beside the icons.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (VoiceSelectItem item : items) {
            item.setSelect(TextUtils.equals(item.getType(), selectedType));
            TextView row = new TextView(requireContext());
            row.setText(item.getName());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            // Voice icon on the left, check mark on the right only for the selected row; 0 means
            // no drawable on that side.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getImg(), 0, item.isSelect() ? R.drawable.voice_select_checked : 0, 0);
            // The listener field is read when the row is tapped, so a listener set after the view
            // was built still receives the tap.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVoiceSelect(item);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }
}
