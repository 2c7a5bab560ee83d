/*
 * Lets the user name the newly bound lock, either by typing or by picking one of three preset
 * names from a grid, and saves the name through the shared activity view model. Picking a preset
 * copies it into the input and leaves only that entry marked selected. Confirm checks that the
 * text is non-empty and at most 20 characters, then calls updateNickname. The save result arrives
 * on nicknameResult, which is observed only while the screen is resumed: code "200" opens the main
 * activity and closes this one, and other codes show the server message. Back, from the icon or
 * the system, finishes the activity.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil3;
import unnamed.ApStep7Binding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.NameListAdapter;
import unnamed.BaseItemAdapter;

public class AddApStep7UpdateNicknameFragment extends BaseFragment {
    public AddApDeviceViewModel viewModel;
    public NameListAdapter adapter;
    public List<AddBluetoothPairSuccessBean> nicknameList;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_step_7_update_nickname, 0, null);
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AddApDeviceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHandleBackPressed(true);
        final ApStep7Binding binding = (ApStep7Binding) getBinding();

        binding.ivBack.setOnClickListener(v -> {
            onBackClick(v);
        });

        // Three columns put the three presets on a single row.
        binding.rvNickname.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Configure the nickname list with this fragment's input field
        initNicknameList(binding.rvNickname, binding.etNickname);

        binding.btnConfirm.setOnClickListener(v -> {
            onConfirmClick(binding, v);
        });

        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackClick(getBinding().getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause; LiveData delivers its latest value on re-observe, so
        // a result set while paused is handled on the next resume.
        viewModel.nicknameResult.observe(AddApStep7UpdateNicknameFragment.this, this::onSaveNicknameResult);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel.nicknameResult.hasObservers()) {
            viewModel.nicknameResult.removeObservers(AddApStep7UpdateNicknameFragment.this);
        }
    }

    /**
     * Initializes the RecyclerView with predefined nickname options and sets up click listeners.
     */
    private void initNicknameList(RecyclerView recycle, EditText nicknameInput) {
        // The list is rebuilt on every view creation, so no preset starts out selected.
        nicknameList = new ArrayList<>();
        AddBluetoothPairSuccessBean bean = new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_my_home), false);
        nicknameList.add(bean);

        AddBluetoothPairSuccessBean bean1 = new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_bedroom), false);
        nicknameList.add(bean1);

        AddBluetoothPairSuccessBean bean2 = new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_company), false);
        nicknameList.add(bean2);

        if (nicknameList != null) {
            adapter = new NameListAdapter(nicknameList);
            recycle.setAdapter(adapter);
            // The lambda parameter named adapter shadows the field; onNicknameSelected receives
            // the clicked adapter but refreshes the field through this.adapter.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                onNicknameSelected(nicknameInput, adapter, view, position);
            });
        }
    }

    /**
     * Finishing the activity leaves the flow without saving a nickname; this screen is reached
     * only after a successful new bind.
     */
    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Handles the nickname save operation result and navigates to the main activity if successful.
     */
    public final void onSaveNicknameResult(BaseResult baseResult) {
        // The code is compared as a string; a null or empty code is only logged, and the user
        // stays on this screen.
        String code = baseResult.getCode();
        if (TextUtils.isEmpty(code)) {
            LogUtil3.debug("code is empty");
            return;
        }

        // Only "200" counts as saved; the main activity is started before this activity finishes.
        if (code.equals("200")) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // For a non-200 code with an empty message the failure is only logged and no toast
            // appears.
            String msg = baseResult.getMsg();
            LogUtil3.debug("code: " + code + " msg: " + msg);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showLong(msg);
            }
        }
    }

    /**
     * Handles the nickname selection from the list and updates the UI accordingly.
     */
    public final void onNicknameSelected(EditText nicknameInput, BaseItemAdapter adapter, View view, int position) {
        // Every flag is cleared before the clicked entry is set, so exactly one preset is selected
        // afterwards; notifyDataSetChanged then redraws all items to show this.
        nicknameInput.setCursorVisible(true);
        for (int i = 0; i < nicknameList.size(); i++) {
            nicknameList.get(i).setSelected(false);
        }
        String name = nicknameList.get(position).getName();
        nicknameInput.setText(name);
        if (name != null) {
            // Places the cursor after the copied name, for example at index 7 for a
            // seven-character name.
            nicknameInput.setSelection(name.length());
        }
        nicknameInput.setFocusable(true);
        nicknameInput.setFocusableInTouchMode(true);
        nicknameInput.requestFocus();
        nicknameList.get(position).setSelected(true);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Validates nickname input and triggers the save operation.
     */
    public final void onConfirmClick(ApStep7Binding binding, View view) {
        String nickname = binding.etNickname.getText().toString();
        // TextUtils.isEmpty treats only null or zero length as empty, so a name made only of
        // spaces passes this check.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showLong(getString(R.string.nickName_not_empty));
            return;
        }

        // length counts UTF-16 units: 20 are accepted and 21 are rejected.
        if (nickname.length() > 20) {
            ToastUtils.showLong(getString(R.string.philips_nickname_verify_error));
            return;
        }

        // The save runs without waiting here; its outcome comes back through nicknameResult to
        // onSaveNicknameResult.
        viewModel.updateNickname(nickname);
    }
}
