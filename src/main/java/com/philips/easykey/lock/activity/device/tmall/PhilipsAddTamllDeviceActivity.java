/*
 * Lets the user name one chosen device before adding it. The device arrives as a
 * TmallDeviceListBean in the "tmallDeviceBean" extra. Three preset names in a grid can fill the
 * edit field, and the use button sends the current uid, the typed name and the device to the
 * presenter's addTmallDevice. The use button's clickable and selected state follows the edit text
 * and preset taps through applyConfirmState. On success it returns RESULT_OK, closes, and opens
 * the family manager for the device's wifi serial; back returns 101 instead.
 */
package com.philips.easykey.lock.activity.device.tmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.wifilock.family.PhilipsWifiLockFamilyManagerActivity;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.TmallDeviceListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddDevicePresenter;
import unnamed.AddDeviceView;
import unnamed.BaseItemAdapter;
import unnamed.NameListAdapter;

public class PhilipsAddTamllDeviceActivity extends BaseActivity<AddDeviceView, AddDevicePresenter<AddDeviceView>> implements AddDeviceView {
    public ImageView stateImage;
    public EditText nameEdit;
    public RecyclerView nameRecycler;
    public Button useButton;
    public ImageView backButton;
    public NameListAdapter adapter;
    /**
     * Backs the adapter; onNameItemClick changes the selected flags on these objects in place, and
     * the adapter redraws from them.
     */
    public List<AddBluetoothPairSuccessBean> nameList;
    /**
     * Filled from the intent in initViews; onAddSuccess reads its wifi serial, so the caller has
     * to supply the extra.
     */
    public TmallDeviceListBean tmallDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_tmall_add_device);
        initViews();
    }

    public final void initViews() {
        // The key must match the one PhilipsTmallSelectDeviceActivity puts before starting this
        // screen.
        tmallDevice = (TmallDeviceListBean) getIntent().getSerializableExtra("tmallDeviceBean");
        stateImage = findViewById(R.id.ivState);
        nameEdit = findViewById(R.id.etName);
        nameRecycler = findViewById(R.id.rvNames);
        useButton = findViewById(R.id.btnUse);
        backButton = findViewById(R.id.back);

        // Three columns, so the three preset names fit on a single row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        nameRecycler.setLayoutManager(layoutManager);
        initNameList(nameRecycler, nameEdit);
        // setOnClickListener also makes the button clickable, so it accepts clicks before any text
        // is typed; this is why onUseClicked checks for an empty name itself.
        useButton.setOnClickListener(this::onUseClicked);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 101 is not RESULT_OK, so the selecting screen's onActivityResult does not finish
                // and the user lands back on the device list.
                setResult(101);
                finish();
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text disables the button: "  " trims to empty and is disabled,
                // while " a" enables it.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    applyConfirmState(false);
                } else {
                    applyConfirmState(!TextUtils.isEmpty(s.toString()));
                }
            }
        });

    }

    public final void initNameList(RecyclerView recyclerView, EditText editText) {
        nameList = new ArrayList<>();

        String myHome = getString(R.string.philips_wifi_lock_my_home);
        nameList.add(new AddBluetoothPairSuccessBean(myHome, false));

        String bedRoom = getString(R.string.philips_wifi_lock_bedroom);
        nameList.add(new AddBluetoothPairSuccessBean(bedRoom, false));

        String company = getString(R.string.philips_wifi_lock_company);
        nameList.add(new AddBluetoothPairSuccessBean(company, false));


        if (nameList != null) {
            adapter = new NameListAdapter(nameList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) ->
                    onNameItemClick(editText, adapter1, view, position));
        }
    }

    /**
     * Called from the adapter's item click. It enables the button, copies the tapped preset into
     * the field with the cursor at its end, and focuses the field so the name can still be edited.
     */
    public final void onNameItemClick(EditText editText, BaseItemAdapter adapter, View view, int position) {
        applyConfirmState(true);
        editText.setCursorVisible(true);

        // Clears every flag first, so at most one preset is marked after the tap.
        for (int i = 0; i < nameList.size(); i++) {
            nameList.get(i).setSelected(false);
        }

        String name = nameList.get(position).getName();
        editText.setText(name);
        if (name != null) {
            editText.setSelection(name.length());
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        nameList.get(position).setSelected(true);
        // Full refresh, because both the previously marked row and the new one change.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Checks the raw, untrimmed text. An empty name shows the not-empty toast. A name longer than
     * 10 chars shows the verify-error toast, so 11 characters is rejected and 10 is sent. Only a
     * passing name reaches the presenter.
     */
    public final void onUseClicked(View view) {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong(getString(R.string.nickName_not_empty));
            return;
        } else if (name.length() > 10) {
            ToastUtils.showLong(getString(R.string.philips_nickname_verify_error));
            return;
        }
        presenter.addTmallDevice(MyApplication.getInstance().getUid(), name, tmallDevice);
    }

    /**
     * Clickable decides whether taps reach the listener; selected only changes the button's view
     * state for styling.
     */
    private void applyConfirmState(boolean enabled) {
        useButton.setClickable(enabled);
        useButton.setSelected(enabled);
    }

    @Override
    public AddDevicePresenter<AddDeviceView> createPresenter() {
        return new AddDevicePresenter<>();
    }

    @Override
    public void onAddSuccess() {
        // RESULT_OK is set before finish so the caller, which waits on request 100, closes as
        // well.
        setResult(Activity.RESULT_OK);
        finish();
        // Opens the family manager with the device's wifi serial under "wifiSn".
        Intent intent = new Intent(PhilipsAddTamllDeviceActivity.this, PhilipsWifiLockFamilyManagerActivity.class);
        intent.putExtra("wifiSn", tmallDevice.getWifiSN());
        startActivity(intent);
    }

}
