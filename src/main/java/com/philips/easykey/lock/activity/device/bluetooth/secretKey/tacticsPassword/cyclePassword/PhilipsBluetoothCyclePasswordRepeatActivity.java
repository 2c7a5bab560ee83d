/*
 * Lets the user choose the repeat days of a cycle password and hands the choice back as a
 * serializable list of BluetoothBFWeekBean under philips_bluetooth_choose_week. The incoming list
 * seeds both the adapter's selection and selectedWeeks. buildWeekOptions builds eight options from
 * the repeat-day string array and marks those already chosen. Every adapter change replaces
 * selectedWeeks, and both back paths return it with RESULT_OK.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.BluetoothBFWeekBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import unnamed.BluetoothWeekAdapter;
import unnamed.PhilipsBluetoothCyclePasswordRepeatBinding;

/**
 * 添加周期密码的时候，重复设置
 *
 */
public class PhilipsBluetoothCyclePasswordRepeatActivity extends BaseAddToApplicationActivity {

    public List<BluetoothBFWeekBean> weekOptions;
    /**
     * Stays null when the intent has no extras; buildWeekOptions then marks no option as selected.
     */
    public List<BluetoothBFWeekBean> initialWeeks;
    public List<BluetoothBFWeekBean> selectedWeeks;
    public BluetoothWeekAdapter weekAdapter;
    public PhilipsBluetoothCyclePasswordRepeatBinding binding;

    public PhilipsBluetoothCyclePasswordRepeatActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (PhilipsBluetoothCyclePasswordRepeatBinding) DataBindingUtil.setContentView(this, R.layout.activity_philips_bluetooth_cycle_password_repeat);
        this.weekOptions = new ArrayList();
        this.selectedWeeks = new ArrayList();
        Bundle extras = this.getIntent().getExtras();
        if (null != extras) {
            // If extras exist, this list must be present too, since addAll on a null list throws.
            this.initialWeeks = (List) extras.getSerializable("philips_bluetooth_choose_week");
            this.selectedWeeks.addAll(this.initialWeeks);
        }

        // bindViews must run first because it creates the adapter that buildWeekOptions fills.
        this.bindViews();
        this.buildWeekOptions();
    }

    private void bindViews() {
        this.binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        this.binding.titleBar.titleText.setText(this.getString(R.string.philips_bf_bluetooth_repeat_setting));
        this.weekAdapter = new BluetoothWeekAdapter(this);
        this.binding.recyclerView.setAdapter(this.weekAdapter);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.weekAdapter.setSelectedWeeks(this.initialWeeks);
        this.weekAdapter.setOnSelectChangedListener((weekList) -> {
            this.replaceSelectedWeeks(weekList);
        });
    }

    private void buildWeekOptions() {
        String[] weekNames = this.getResources().getStringArray(R.array.cycle_password_repeat);
        // Any array length other than 8 leaves the adapter with no options.
        if (weekNames != null && weekNames.length == 8) {
            for(int i = 0; i < weekNames.length; ++i) {
                BluetoothBFWeekBean model = new BluetoothBFWeekBean();
                // Index equals position except at the two ends, which swap: position 0 gets index
                // 7 and position 7 gets index 0. Sort always equals position, so position 3 has
                // index 3 and sort 3.
                model.setIndex(i);
                if (i == 0) {
                    model.setIndex(7);
                }

                if (i == 7) {
                    model.setIndex(0);
                }

                model.setName(weekNames[i]);
                model.setSort(i);
                model.setSelect(false);
                if (this.initialWeeks != null && this.initialWeeks.size() > 0) {
                    // A full seven-entry incoming list also selects the option at position 0, in
                    // addition to the name matching below.
                    if (this.initialWeeks.size() == 7 && i == 0) {
                        model.setSelect(true);
                    }

                    Iterator initialIterator = this.initialWeeks.iterator();

                    while (initialIterator.hasNext()) {
                        BluetoothBFWeekBean weekModel = (BluetoothBFWeekBean) initialIterator.next();
                        // Matching is by name only, so a passed-in bean's index or sort plays no
                        // part here.
                        if (TextUtils.equals(weekModel.getName(), model.getName())) {
                            model.setSelect(true);
                        }
                    }
                }

                this.weekOptions.add(model);
            }

            this.weekAdapter.setData(this.weekOptions);
        }

    }

    private void onBackClick(View view) {
        this.returnSelectedWeeks();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; the selection is returned before the default handling runs.
        if (keyCode == 4) {
            this.returnSelectedWeeks();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void returnSelectedWeeks() {
        Intent intent = new Intent();
        intent.putExtra("philips_bluetooth_choose_week", (Serializable) this.selectedWeeks);
        // Always RESULT_OK, even with nothing selected; the edit screen treats an empty list as
        // clearing the days.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public final void replaceSelectedWeeks(List<BluetoothBFWeekBean> weekList) {
        // Replaced as a whole, so the list mirrors the adapter's last reported selection.
        this.selectedWeeks.clear();
        this.selectedWeeks.addAll(weekList);
    }
}
