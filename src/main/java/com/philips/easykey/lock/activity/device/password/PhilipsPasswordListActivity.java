/*
 * Shows one lock's credentials of a single kind (PIN, fingerprint, card or face), split into
 * permanent, time-limited and cycle lists. The lock is picked by the "wifiSn" extra and the kind
 * by "password_type". Each onResume shows a loading indicator and asks the view model to fetch the
 * data; the result arrives through mqttPasswordLiveData in onPasswordListLoaded, which sorts
 * entries by type code and posts them to the lists the adapters display. Item taps, the add button
 * and the secret-key buttons open other screens and pass on the serial and the chosen entry.
 * Before adding, the add button checks the upper limits from the product info matched in onResume.
 */
package com.philips.easykey.lock.activity.device.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.PasswordViewModel;
import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword.PwdListBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseClickHandler;
import unnamed.DataBindingConfig;
import unnamed.PasswordListAdapter;
import unnamed.PasswordListBinding;
import unnamed.PasswordTypeSelectDialog;

public class PhilipsPasswordListActivity extends AbsBaseActivity<PasswordViewModel> {
    /**
     * Set in bindView from the binding the base class inflates; all view access below goes through
     * it.
     */
    public PasswordListBinding binding;
    /**
     * Created inside getDataBindingConfig: adapter shows permanent entries (type 0 or 254),
     * cycleAdapter type 5 entries and timeAdapter type 1 entries.
     */
    public PasswordListAdapter adapter, cycleAdapter, timeAdapter;
    /**
     * Also created in getDataBindingConfig and handed to the layout, which calls its public
     * methods from button clicks.
     */
    public ClickHandler clickHandler;
    /**
     * Read from the "password_type" extra; branches compare it with "password", "fingerprint",
     * "card" or "face", and for any other value most actions do nothing.
     */
    public String passwordType;
    /**
     * Product entry whose esn equals the lock serial, found in onResume; it stays null when none
     * matches, and the add limits are then not checked.
     */
    public ProductInfo productInfo;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Builds the binding config and, as a side effect, assigns clickHandler and the three
        // adapters, so bindView, which sets their click listeners, needs this to have run first.
        // All three adapters use the same diff rules.
        return new DataBindingConfig(R.layout.activity_password_list, 56, viewModel)
                .addBindingParam(6, clickHandler = new ClickHandler())
                .addBindingParam(48, adapter = new PasswordListAdapter(this, new DiffUtil.ItemCallback<PwdListBean>() {
                    // areItemsTheSame returns true for every pair, so DiffUtil treats entries at
                    // matching positions as the same item and decides on a change only through
                    // areContentsTheSame, which compares references: a freshly parsed bean at the
                    // same position counts as changed and is rebound.
                    @Override
                    public boolean areItemsTheSame(@NonNull PwdListBean oldItem, @NonNull PwdListBean newItem) {
                        return true;
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull PwdListBean oldItem, @NonNull PwdListBean newItem) {
                        return oldItem == newItem;
                    }
                }))
                .addBindingParam(8, cycleAdapter = new PasswordListAdapter(this, new DiffUtil.ItemCallback<PwdListBean>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull PwdListBean oldItem, @NonNull PwdListBean newItem) {
                        return true;
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull PwdListBean oldItem, @NonNull PwdListBean newItem) {
                        return oldItem == newItem;
                    }
                }))
                .addBindingParam(54, timeAdapter = new PasswordListAdapter(this, new DiffUtil.ItemCallback<PwdListBean>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull PwdListBean oldItem, @NonNull PwdListBean newItem) {
                        return true;
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull PwdListBean oldItem, @NonNull PwdListBean newItem) {
                        return oldItem == newItem;
                    }
                }));
    }

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        binding = (PasswordListBinding) dataBinding;
        passwordType = getIntent().getStringExtra("password_type");
        String wifiSn = getIntent().getStringExtra("wifiSn");
        // The serial is kept in inputLiveData and read back from there by the fetch and by every
        // screen opened here, rather than held in a field.
        viewModel.inputLiveData.setValue(wifiSn);
        // Maps the credential kind to a display label, which becomes the title and, in
        // onPasswordListLoaded, the prefix of default nicknames. For an unknown kind valueLiveData
        // keeps whatever value it had.
        if (TextUtils.equals(passwordType, "password")) {
            viewModel.valueLiveData.setValue(getString(R.string.philips_iot_video_pin_code));
        } else if (TextUtils.equals(passwordType, "fingerprint")) {
            viewModel.valueLiveData.setValue(getString(R.string.finger));
        } else if (TextUtils.equals(passwordType, "card")) {
            viewModel.valueLiveData.setValue(getString(R.string.philips_rfid));
        } else if (TextUtils.equals(passwordType, "face")) {
            viewModel.valueLiveData.setValue(getString(R.string.philips_iot_video_face));
        }
        binding.titleBar.titleText.setText(viewModel.valueLiveData.getValue());
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);

        // Observers are tied to this activity's lifecycle, so results delivered while it is
        // stopped arrive when it starts again; a successful fetch goes to onPasswordListLoaded, a
        // failure message to onPasswordLoadFailed.
        viewModel.mqttPasswordLiveData.observe(this, this::onPasswordListLoaded);
        viewModel.passwordLoadState.observe(this, this::onPasswordLoadFailed);
        // Each list has its own tap handler, so the list an item sits in decides which edit screen
        // and which type code are used.
        adapter.setOnItemClickListener(this::editPasswordItem);
        cycleAdapter.setOnItemClickListener(this::editCyclePasswordItem);
        timeAdapter.setOnItemClickListener(this::editTimePasswordItem);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, not only on create, so the lists reflect adds and edits made
        // on the screens this activity opens. Either observer dismisses the loading indicator.
        showLoading(getString(R.string.loading));
        viewModel.fetchPasswordList(viewModel.inputLiveData.getValue());
        // The loop does not break, so if several product entries share the serial the last one
        // wins; a null or empty list leaves productInfo unchanged.
        List<ProductInfo> productInfoList = MyApplication.getInstance().getProductInfos();
        if (productInfoList != null && productInfoList.size() > 0) {
            for(ProductInfo productInfo : productInfoList){
                if (TextUtils.equals(productInfo.getEsn(),viewModel.inputLiveData.getValue())){
                    this.productInfo = productInfo;
                }
            }
        }
    }

    /**
     * Click targets bound into the layout; each passes the serial on to the screen it opens.
     */
    public class ClickHandler extends BaseClickHandler {
        /**
         * Opens the administrator editor with admin set to true and the entry from
         * selectedPwdLiveData, which onPasswordListLoaded fills from the type 3 entry. For card or
         * face nothing opens.
         */
        public void onEditAdminClick() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("admin", true);
            bundle.putSerializable("PwdListBean", viewModel.selectedPwdLiveData.getValue());
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            if (TextUtils.equals(passwordType, "password")) {
                PhilipsPasswordListActivity.this.openActivityWithBundle(PhilispModifyPwdActivity.class, bundle);
            }else if (TextUtils.equals(passwordType, "fingerprint")) {
                PhilipsPasswordListActivity.this.openActivityWithBundle(PhilispModifyFingerprintActivity.class, bundle);
            }
        }
        public void onAddClick() {
            // A limit check fires only when productInfo, the fetched data, the matching list and
            // the limit object are all non-null; if any is missing, the add goes ahead unchecked.
            // Example: with a fingerprint limit of 10 and 10 fingerprints fetched, 10 >= 10 shows
            // the full tip and returns. The size counted is the whole fetched list, time and cycle
            // entries included.
            if (TextUtils.equals(passwordType, "fingerprint")) {
                if (null!= productInfo&&null!=viewModel.mqttPasswordLiveData.getValue()&&null!=viewModel.mqttPasswordLiveData.getValue().getFingerprintList()&&null!= productInfo.getKeyUpperLimit()
                        &&viewModel.mqttPasswordLiveData.getValue().getFingerprintList().size()>=productInfo.getKeyUpperLimit().getFingerGroupNum()){
                    showTipDialog(getResources().getString(R.string.fingerprint_is_full_tips));
                    return;
                }
                Intent intent = new Intent(PhilipsPasswordListActivity.this, PhilipsAddMqttFingerprintActivity.class);
                intent.putExtra("wifiSn",viewModel.inputLiveData.getValue());
                PhilipsPasswordListActivity.this.startActivity(intent);
                return;
            }
            if (TextUtils.equals(passwordType, "card")) {
                if (null!= productInfo&&null!=viewModel.mqttPasswordLiveData.getValue()&&null!=viewModel.mqttPasswordLiveData.getValue().getCardList()&&null!= productInfo.getKeyUpperLimit()
                        &&viewModel.mqttPasswordLiveData.getValue().getCardList().size()>=productInfo.getKeyUpperLimit().getCardGroupNum()){
                    showTipDialog(getResources().getString(R.string.card_is_full_tips));
                    return;
                }
                Intent intent = new Intent(PhilipsPasswordListActivity.this, PhilipsAddMqttCardActivity.class);
                intent.putExtra("wifiSn",viewModel.inputLiveData.getValue());
                PhilipsPasswordListActivity.this.startActivity(intent);
                return;
            }
            // Unlike the other kinds, a password under its limit does not return here and falls
            // through to the type dialog below.
            if (TextUtils.equals(passwordType, "password")) {
                if (null!= productInfo&&null!=viewModel.mqttPasswordLiveData.getValue()&&null!=viewModel.mqttPasswordLiveData.getValue().getPwdList()&&null!= productInfo.getKeyUpperLimit()
                        &&viewModel.mqttPasswordLiveData.getValue().getPwdList().size()>=productInfo.getKeyUpperLimit().getPwdGroupNum()){
                    showTipDialog(getResources().getString(R.string.pwd_is_full_tips));
                    return;
                }
            } else if (TextUtils.equals(passwordType, "face")) {
                if (null!= productInfo&&null!=viewModel.mqttPasswordLiveData.getValue()&&null!=viewModel.mqttPasswordLiveData.getValue().getFaceList()&&null!= productInfo.getKeyUpperLimit()
                        &&viewModel.mqttPasswordLiveData.getValue().getFaceList().size()>=productInfo.getKeyUpperLimit().getFaceGroupNum()){
                    showTipDialog(getResources().getString(R.string.philips_remote_face_full));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
                openActivityWithBundle(PhilipsAddMqttFaceActivity.class,bundle);
                return;
            }
            // Password (under the limit) and any other type: let the user pick the password kind
            PasswordTypeSelectDialog dialog = new PasswordTypeSelectDialog();
            // The listener acts only for the password kind, so for any other kind a selection just
            // dismisses the dialog. The chosen code matches the codes used to sort list entries: 0
            // opens the plain add screen, 1 the time-limited screen and 5 the cycle screen, the
            // last two told to add through "type" "addPwd"; any other code does nothing.
            dialog.setOnPasswordTypeSelectListener(passwordTypeBean -> {
                dialog.dismiss();
                if (TextUtils.equals(passwordType, "password")) {
                    switch (passwordTypeBean.getType()) {
                        case 0:
                            Intent intent = new Intent(PhilipsPasswordListActivity.this, PhilipsAddMqttPwdActivity.class);
                            intent.putExtra("wifiSn",viewModel.inputLiveData.getValue());
                            PhilipsPasswordListActivity.this.startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(PhilipsPasswordListActivity.this, PhilipsMqttTimePwdAddActivity.class);
                            intent1.putExtra("type", "addPwd");
                            intent1.putExtra("wifiSn",viewModel.inputLiveData.getValue());
                            PhilipsPasswordListActivity.this.startActivity(intent1);
                            break;
                        case 5:
                            Intent intent2 = new Intent(PhilipsPasswordListActivity.this, PhilipsMqttCyclePwdActivity.class);
                            intent2.putExtra("type", "addPwd");
                            intent2.putExtra("wifiSn",viewModel.inputLiveData.getValue());
                            PhilipsPasswordListActivity.this.startActivity(intent2);
                            break;
                    }
                }

            });
            dialog.show(getSupportFragmentManager(), "passwordTypeSelectDialog");
        }
        /**
         * The three secret-key buttons open the same list screen. They differ by secretkeyType,
         * which matches the entry type code of the list sent with it: 5 with cycle entries, 0 with
         * permanent ones, 1 with time-limited ones. The Serializable cast holds for the ArrayList
         * that onPasswordListLoaded posts.
         */
        public void onSecretKeyPwdClick() {
            Bundle bundle = new Bundle();
            bundle.putString("passwordType", passwordType);
            bundle.putInt("secretkeyType", 5);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            bundle.putSerializable("PwdListBean", (Serializable) viewModel.cyclePwdListLiveData.getValue());
            PhilipsPasswordListActivity.this.openActivityWithBundle(PhilipsSecretkeyListActivity.class, bundle);
        }
        public void onSecretKeyFingerClick() {
            Bundle bundle = new Bundle();
            bundle.putString("passwordType", passwordType);
            bundle.putInt("secretkeyType", 0);
            bundle.putSerializable("PwdListBean", (Serializable) viewModel.pwdListLiveData.getValue());
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            PhilipsPasswordListActivity.this.openActivityWithBundle(PhilipsSecretkeyListActivity.class, bundle);
        }
        public void onSecretKeyTimeClick() {
            Bundle bundle = new Bundle();
            bundle.putString("passwordType", passwordType);
            bundle.putInt("secretkeyType", 1);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            bundle.putSerializable("PwdListBean", (Serializable) viewModel.timePwdListLiveData.getValue());
            PhilipsPasswordListActivity.this.openActivityWithBundle(PhilipsSecretkeyListActivity.class, bundle);
        }
    }

    /**
     * Picks the fetched list for the current kind, fills in missing nicknames, then sorts the
     * entries into permanent, time-limited and cycle lists by type code.
     */
    private void onPasswordListLoaded(WiFiLockMqttPassword mqttPassword) {
        dismissLoading();
        // Raw list so that whichever getter matches can be added to it; the loop below treats
        // every element as a PwdListBean.
        List pwdList = new ArrayList<>();
        if (mqttPassword != null) {
            if (TextUtils.equals(passwordType, "password") &&
                    mqttPassword.getPwdList() != null &&
                    mqttPassword.getPwdList().size() > 0) {
                pwdList.addAll(mqttPassword.getPwdList());
            } else if (TextUtils.equals(passwordType, "fingerprint") &&
                    mqttPassword.getFingerprintList() != null &&
                    mqttPassword.getFingerprintList().size() > 0) {
                pwdList.addAll(mqttPassword.getFingerprintList());
            } else if (TextUtils.equals(passwordType, "card") &&
                    mqttPassword.getCardList() != null &&
                    mqttPassword.getCardList().size() > 0) {
                pwdList.addAll(mqttPassword.getCardList());
            } else if (TextUtils.equals(passwordType, "face") &&
                    mqttPassword.getFaceList() != null &&
                    mqttPassword.getFaceList().size() > 0) {
                pwdList.addAll(mqttPassword.getFaceList());
            }
        }
        // Null data, an unmatched kind or an empty list each disable the view and return before
        // posting, so the three lists keep the values they had before this load.
        if (pwdList.size() == 0) {
            viewModel.enabledLiveData.postValue(false);
            return;
        }
        viewModel.enabledLiveData.postValue(true);
        List<PwdListBean> pwdItems = new ArrayList<>();
        List<PwdListBean> cycleItems = new ArrayList<>();
        List<PwdListBean> timeItems = new ArrayList<>();
        Log.e("fff", "人脸：" + new Gson().toJson(pwdList));
        for (PwdListBean pwdListBean : (List<PwdListBean>) pwdList) {
            Log.e("fff", "昵称：" + pwdListBean.getNickName());
            // A missing nickname becomes the kind label plus a number padded to two digits: with
            // label L, number 3 gives L03 and number 12 gives L12; numbers from 10 up are written
            // unpadded.
            if (TextUtils.isEmpty(pwdListBean.getNickName())) {
                pwdListBean.setNickName(viewModel.valueLiveData.getValue() + (pwdListBean.getNum() > 9 ? "" : "0") + pwdListBean.getNum());
            }
            // Types 0 and 254 both count as permanent. A type 3 entry joins no list; it becomes
            // the administrator entry used by onEditAdminClick, and checkedLiveData is set.
            // Entries with any other type code are dropped.
            if (pwdListBean.getType() == 0 || pwdListBean.getType() == 254 ) {
                pwdItems.add(pwdListBean);
            } else if (pwdListBean.getType() == 1) {
                timeItems.add(pwdListBean);
            } else if (pwdListBean.getType() == 3) {
                viewModel.selectedPwdLiveData.postValue(pwdListBean);
                viewModel.checkedLiveData.postValue(true);
            } else if (pwdListBean.getType() == 5) {
                cycleItems.add(pwdListBean);
            }
        }
        // postValue delivers on the main thread later, so observers see these lists only after
        // this method returns.
        viewModel.pwdListLiveData.postValue(pwdItems);
        viewModel.timePwdListLiveData.postValue(timeItems);
        viewModel.cyclePwdListLiveData.postValue(cycleItems);
    }

    /**
     * Only hides loading and disables the view; the message is not displayed and the lists keep
     * their previous contents.
     */
    private void onPasswordLoadFailed(String tip) {
        dismissLoading();
        viewModel.enabledLiveData.postValue(false);
    }

    /**
     * Opens the editor for a permanent entry. For PINs and fingerprints admin is false, which sets
     * these apart from the administrator edit; the int "type" 0 tells the fingerprint, card and
     * face editors which list the entry came from. Card and face share one editor, told the kind
     * through "password_type". The position and type arguments are not used.
     */
    private void editPasswordItem(int position, PwdListBean item, int type) {
        if (TextUtils.equals(passwordType, "password")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("admin", false);
            bundle.putSerializable("PwdListBean", item);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            openActivityWithBundle(PhilispModifyPwdActivity.class, bundle);
        } else if (TextUtils.equals(passwordType, "fingerprint")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("admin", false);
            bundle.putSerializable("PwdListBean", item);
            bundle.putInt("type", 0);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            openActivityWithBundle(PhilispModifyFingerprintActivity.class, bundle);
        } else if (TextUtils.equals(passwordType, "card")||TextUtils.equals(passwordType, "face")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PwdListBean", item);
            bundle.putInt("type", 0);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            bundle.putString("password_type", passwordType);
            openActivityWithBundle(PhilispModifyCardActivity.class, bundle);
        }
    }

    /**
     * For PINs, cycle entries reuse the cycle add screen with "type" "modifyPwd"; the other kinds
     * use the shared editors with type code 5.
     */
    private void editCyclePasswordItem(int position, PwdListBean item, int type){
        if (TextUtils.equals(passwordType, "password")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "modifyPwd");
            bundle.putSerializable("PwdListBean", item);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            openActivityWithBundle(PhilipsMqttCyclePwdActivity.class, bundle);
        } else if (TextUtils.equals(passwordType, "fingerprint")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PwdListBean", item);
            bundle.putInt("type", 5);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            openActivityWithBundle(PhilispModifyFingerprintActivity.class, bundle);
        } else if (TextUtils.equals(passwordType, "card")||TextUtils.equals(passwordType, "face")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PwdListBean", item);
            bundle.putInt("type", 5);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            bundle.putString("password_type", passwordType);
            openActivityWithBundle(PhilispModifyCardActivity.class, bundle);
        }
    }

    /**
     * Same routing for time-limited entries with code 1; PINs go to the time-limited add screen in
     * modify mode.
     */
    private void editTimePasswordItem(int position, PwdListBean item, int type) {
        if (TextUtils.equals(passwordType, "password")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "modifyPwd");
            bundle.putSerializable("PwdListBean", item);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            openActivityWithBundle(PhilipsMqttTimePwdAddActivity.class, bundle);
        } else if (TextUtils.equals(passwordType, "fingerprint")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PwdListBean", item);
            bundle.putInt("type", 1);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            openActivityWithBundle(PhilispModifyFingerprintActivity.class, bundle);
        } else if (TextUtils.equals(passwordType, "card")||TextUtils.equals(passwordType, "face")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PwdListBean", item);
            bundle.putInt("type", 1);
            bundle.putString("wifiSn",viewModel.inputLiveData.getValue());
            bundle.putString("password_type", passwordType);
            openActivityWithBundle(PhilispModifyCardActivity.class, bundle);
        }
    }

    /**
     * Single-button notice with an empty title. Both callbacks do nothing, so the dialog only
     * informs, and every caller returns right after showing it. alertDialogUtil comes from the
     * base activity.
     */
    private void showTipDialog(String msg) {
        alertDialogUtil.showSingleButtonDialog(this, "", msg, getResources().getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
