/*
 * Shows a confirmation step that gates the door-sensor pairing flow. The next button stays inert
 * until the user toggles the select row on. Once it is on, the lock and door-sensor credentials
 * from the launching Intent are passed unchanged to the binding screen. initView reads the extras
 * and wires three views to onClick, which flips the shared selected flag and redraws through
 * refreshButtonState. The back arrow and the system back key both go through the same exit dialog
 * instead of leaving directly.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.normal.NormalBaseActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

public class PhilipsAddENBleLockDoorMagnetismFirstActivity extends NormalBaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public RelativeLayout selectLayout;
    public ImageView selectIcon;
    public Button nextButton;

    /**
     * Set when the user ticks the select row; it starts false, flips on each tap, and alone
     * decides whether the next button responds.
     */
    public boolean selected = false;
    public String masterESN;
    public String pwd1;
    public String masterPwd1;
    public String masterPwd2;
    public String addDeviceType;
    public String esn;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {

        pwd1 = getIntent().getStringExtra("pwd1");
        esn = getIntent().getStringExtra("esn");
        masterESN = getIntent().getStringExtra("masterESN");
        masterPwd1 = getIntent().getStringExtra("masterPwd1");
        masterPwd2 = getIntent().getStringExtra("masterPwd2");
        addDeviceType = getIntent().getStringExtra("AddDeviceType");
        backButton = findViewById(R.id.back);
        selectLayout = findViewById(R.id.rlSelect);
        nextButton = findViewById(R.id.next_band);
        selectIcon = findViewById(R.id.ivSelect);
        backButton.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // This must come after setOnClickListener, because that call makes the button clickable
        // again. With selected still false here, taps on next are ignored until the row is
        // toggled.
        nextButton.setClickable(selected);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int bindLayout() {
        return R.layout.philips_activity_en_ble_lock_door_magnetism_first;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                showExitDialog();
                break;
            case R.id.rlSelect:
                selected = !selected;
                refreshButtonState();
                break;
            case R.id.next_band:
                // Passes on the same six extras, under the same keys, that initView read. It then
                // finishes, so the binding screen does not return to this step.
                Intent intent = new Intent(PhilipsAddENBleLockDoorMagnetismFirstActivity.this, PhilipsAddENBleLockDoorMagnetismBindingActivity.class);
                intent.putExtra("AddDeviceType", addDeviceType);
                intent.putExtra("pwd1", pwd1);
                intent.putExtra("esn", esn);
                intent.putExtra("masterESN", masterESN);
                intent.putExtra("masterPwd1", masterPwd1);
                intent.putExtra("masterPwd2", masterPwd2);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void onDebouncingClick(View v) {

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Only confirming closes this screen; cancel just dismisses the dialog and leaves the flow
     * where it was.
     */
    private void showExitDialog() {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(this, getString(R.string.philips_ble_sign_out_bind),
                "#333333",
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1",
                "#FFFFFF",
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
    }

    /**
     * Keeps the look and behaviour of next in step with selected. When it is true, the button gets
     * the active background, the row shows the selected icon, and the button becomes clickable.
     * When it is false, all three revert, so two taps restore the starting state.
     */
    private void refreshButtonState() {
        nextButton.setBackgroundResource(selected ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
        selectIcon.setImageResource(selected ? R.drawable.philips_dms_icon_selected : R.drawable.philips_dms_icon_default);
        nextButton.setSelected(selected);
        nextButton.setClickable(selected);
    }
}
