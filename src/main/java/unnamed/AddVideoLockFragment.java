/*
 * Lets the user type or pick a nickname for a newly added lock and passes it to the host
 * activity's confirmDeviceName. onCreateView binds the views, keeps the host when it has the
 * expected activity type, and calls setupViews. onHiddenChanged runs setupViews again each time
 * the fragment is shown, so button labels and visibility follow the current mode. Tapping a preset
 * name copies it into the edit box. Both buttons check that the text is non-empty and at most 20
 * characters before confirming. isFingerVeinMode sets the button labels, whether the second button
 * shows, and where an empty name leads.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.wifilock.fingerVein.PhilipsVeinCollectionExplainActivity;
import com.philips.easykey.lock.activity.device.wifilock.newadd.PhilipsAddVideoLockActivity;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加视频锁时设置设备名称的页面
 */
public class AddVideoLockFragment extends Fragment {
    /**
     * Host activity. It stays null when the fragment sits in another activity type; then
     * isFingerVeinMode is false and no name is ever confirmed.
     */
    public PhilipsAddVideoLockActivity activity;

    public EditText nameEdit;
    public Button confirmButton;
    public Button experienceButton;
    public NameListAdapter adapter;
    /**
     * Preset names backing the grid adapter. The list is rebuilt on every setupViews call, and
     * each bean's selected flag marks the highlighted entry.
     */
    public List<AddBluetoothPairSuccessBean> presetNames;
    public ImageView stateImage;
    public RecyclerView namesRecycler;

    public static AddVideoLockFragment newInstance() {
        return new AddVideoLockFragment();
    }
    /**
     * Builds three unselected preset entries from string resources. It attaches a fresh adapter
     * whose click handler copies the tapped name into etName.
     */
    private void setupNameList(RecyclerView rvNames, EditText etName) {
        presetNames = new ArrayList<>();
        presetNames.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_my_home), false));
        presetNames.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_bedroom), false));
        presetNames.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_company), false));
        if (presetNames != null) {
            adapter = new NameListAdapter(presetNames);
            rvNames.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onNameSelected(etName, adapter1, view, position));
        }
    }

    /**
     * Clears every selection flag before setting the tapped one, so at most one preset is
     * highlighted. notifyDataSetChanged then redraws the whole grid.
     */
    private void onNameSelected(EditText etName, BaseItemAdapter adapter1, View view, int position) {
        etName.setCursorVisible(true);
        for (int i = 0; i < presetNames.size(); i++) {
            presetNames.get(i).setSelected(false);
        }
        String name = presetNames.get(position).getName();
        etName.setText(name);
        if (name != null) {
            // Puts the cursor after the last character so further typing appends to the preset.
            etName.setSelection(name.length());
        }
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();
        presetNames.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on creation and again on each re-show. The click listeners are replaced rather than
     * added, so repeated calls do not stack handlers.
     */
    private void setupViews() {
        confirmButton.setText(getString(isFingerVeinMode() ? R.string.philips_finger_vein_add : R.string.philips_immediate_experience));
        experienceButton.setVisibility(isFingerVeinMode() ? View.VISIBLE : View.GONE);
        // Three columns, matching the three preset names.
        namesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        setupNameList(namesRecycler, nameEdit);
        confirmButton.setOnClickListener(this::onUseClicked);
        experienceButton.setOnClickListener(this::onExperienceClicked);
    }

    /**
     * In finger-vein mode an empty name is not an error. It opens the vein-collection explanation
     * screen with the extra set to 1 and finishes the host activity.
     */
    private void onUseClicked(View view) {
        String nickName = nameEdit.getText().toString();
        if (isFingerVeinMode() && TextUtils.isEmpty(nickName)) {
            Intent intent = new Intent(getActivity(), PhilipsVeinCollectionExplainActivity.class);
            intent.putExtra("philips_add_vein_from", 1);
            startActivity(intent);
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(getString(R.string.nickName_not_empty));
            return;
        }
        // The length check counts Java chars, so a 20-character name passes and a 21-character one
        // shows the verification-error toast.
        if (nickName.length() > 20) {
            ToastUtils.showLong(getString(R.string.philips_nickname_verify_error));
            return;
        }
        if (activity != null) {
            activity.confirmDeviceName(nickName, isFingerVeinMode());
        }
    }

    /**
     * Same validation as onUseClicked. It always passes false as the second argument of
     * confirmDeviceName, even in finger-vein mode.
     */
    private void onExperienceClicked(View view) {
        String nickName = nameEdit.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(getString(R.string.nickName_not_empty));
            return;
        }
        if (nickName.length() > 20) {
            ToastUtils.showLong(getString(R.string.philips_nickname_verify_error));
            return;
        }
        if (activity != null) {
            activity.confirmDeviceName(nickName, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.philips_fragment_add_video_lock_task6, container, false);
        // The cast is guarded, so hosting the fragment elsewhere leaves activity null instead of
        // throwing ClassCastException.
        if (getActivity() instanceof PhilipsAddVideoLockActivity) {
            activity = (PhilipsAddVideoLockActivity) getActivity();
        }
        stateImage = (ImageView) view.findViewById(R.id.ivState);
        nameEdit = (EditText) view.findViewById(R.id.etName);
        namesRecycler = (RecyclerView) view.findViewById(R.id.rvNames);
        confirmButton = (Button) view.findViewById(R.id.btnUse);
        experienceButton = (Button) view.findViewById(R.id.btn_device_experience);
        setupViews();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible refreshes the views, so labels reflect the host's function set
        // at the moment the fragment is shown again.
        if (!hidden) {
            setupViews();
        }
    }

    /**
     * True only with a known host whose function set, turned into a string, passes
     * FunctionTable.hasFunction107.
     */
    public final boolean isFingerVeinMode() {
        return activity != null && FunctionTable.hasFunction107(String.valueOf(activity.getFunctionSet()));
    }
}
