/*
 * Lists the stored credentials of one kind (fingerprint, password, face or card, chosen by the
 * passwordType extra) and one numeric type (secretkeyType) for the lock given by the wifiSn extra.
 * bindView shows the list passed in the intent at once. Every onResume then asks the view model to
 * fetch the full set. The fetched result arrives through mqttPasswordLiveData, is filtered and
 * given default nicknames in filterPasswordList, and is posted to pwdListLive for the adapter. A
 * row click goes through openEditPage, which picks the edit screen from passwordType and
 * secretkeyType, so both fields must be set in bindView before either method runs.
 */
package com.philips.easykey.lock.activity.device.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.SecretkeyListViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBindingConfig;
import unnamed.PasswordListAdapter;
import unnamed.SecretkeyListBinding;

public class PhilipsSecretkeyListActivity extends AbsBaseActivity<SecretkeyListViewModel> {

    public SecretkeyListBinding binding;

    /**
     * Created inside getDataBindingConfig, so that method has to run before bindView, which
     * installs the click listener on it.
     */
    public PasswordListAdapter adapter;

    /**
     * Read from the intent, with -1 when the extra is missing; with -1, filterPasswordList keeps
     * only beans whose type is -1, and the password branch of openEditPage opens nothing.
     */
    public int secretkeyType;
    /**
     * Expected to be "fingerprint", "password", "face" or "card"; any other value makes both
     * switches do nothing, and a null value makes them throw, since switching on a null String
     * raises NullPointerException.
     */
    public String passwordType;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 and 2 are the binding variable ids of the layout
        return new DataBindingConfig(R.layout.activity_secretkey_list, 56, viewModel)
                .addBindingParam(2, adapter = new PasswordListAdapter(this, new DiffUtil.ItemCallback<WiFiLockMqttPassword.PwdListBean>() {
                    @Override
                    public boolean areItemsTheSame(WiFiLockMqttPassword.PwdListBean oldItem, WiFiLockMqttPassword.PwdListBean newItem) {
                        // Every old/new pair counts as the same item, so areContentsTheSame alone
                        // decides whether a row is rebound.
                        return true;
                    }

                    @Override
                    public boolean areContentsTheSame(WiFiLockMqttPassword.PwdListBean oldItem, WiFiLockMqttPassword.PwdListBean newItem) {
                        // Reference comparison: a different bean object with equal fields still
                        // counts as changed, so the beans from each new fetch rebind their rows.
                        return oldItem == newItem;
                    }
                }));
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (SecretkeyListBinding) binding;
        this.binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        // Unchecked cast of the caller's list, posted before any fetch so the screen is filled at
        // once; it is null when the extra is absent.
        List<WiFiLockMqttPassword.PwdListBean> serializableExtra = (List<WiFiLockMqttPassword.PwdListBean>) getIntent().getSerializableExtra("PwdListBean");
        viewModel.pwdListLive.postValue(serializableExtra);
        String wifiSn = getIntent().getStringExtra("wifiSn");
        // setValue rather than postValue, so the serial is already readable when onResume passes
        // getValue() to fetchPasswordList.
        viewModel.wifiSnLiveData.setValue(wifiSn);
        passwordType = getIntent().getStringExtra("passwordType");
        secretkeyType = getIntent().getIntExtra("secretkeyType",-1);
        this.binding.titleBar.titleText.setText(viewModel.getDescription(secretkeyType,passwordType,this));
        adapter.setOnItemClickListener((position, value, paperType) -> openEditPage(position,value,paperType));
        // Bound to this activity's lifecycle, so fetch results are delivered only while the screen
        // is started.
        viewModel.mqttPasswordLiveData.observe(this, mqttPassword -> filterPasswordList(mqttPassword));
    }

    /**
     * The edited bean and the lock serial go to every target screen; the key "type" carries
     * secretkeyType as an int for fingerprint, face and card, but the String "modifyPwd" for the
     * cycle and timed password screens, so each target reads it differently.
     */
    public final void openEditPage(int position, WiFiLockMqttPassword.PwdListBean value, int paperType) {
        Bundle bundle = new Bundle();
        switch (passwordType) {
            case "fingerprint":
                bundle.putSerializable("PwdListBean", value);
                bundle.putInt("type",
                        secretkeyType);
                bundle.putString("wifiSn", viewModel.wifiSnLiveData.getValue());
                openActivityWithBundle(PhilispModifyFingerprintActivity.class, bundle);
                break;
            case "password":
                // Only types 0, 5 and 1 have an edit screen; for any other type the click does
                // nothing. Type 0 opens the plain password editor with admin set to false.
                switch (secretkeyType) {
                    case 0:
                        bundle.putBoolean("admin", false);
                        bundle.putSerializable("PwdListBean", value);
                        bundle.putString("wifiSn", viewModel.wifiSnLiveData.getValue());
                        openActivityWithBundle(PhilispModifyPwdActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putString("type", "modifyPwd");
                        bundle.putSerializable("PwdListBean", value);
                        bundle.putString("wifiSn", viewModel.wifiSnLiveData.getValue());
                        openActivityWithBundle(PhilipsMqttCyclePwdActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putString("type", "modifyPwd");
                        bundle.putSerializable("PwdListBean", value);
                        bundle.putString("wifiSn", viewModel.wifiSnLiveData.getValue());
                        openActivityWithBundle(PhilipsMqttTimePwdAddActivity.class, bundle);
                        break;
                }
                break;
            case "face":
            // Face and card share one edit screen, which learns which of the two it shows from
            // password_type.
            case "card":
                bundle.putSerializable("PwdListBean", value);
                bundle.putInt("type",
                        secretkeyType);
                bundle.putString("wifiSn", viewModel.wifiSnLiveData.getValue());
                bundle.putString("password_type",passwordType);
                openActivityWithBundle(PhilispModifyCardActivity.class, bundle);
                break;
        }
    }

    /**
     * Rebuilds the shown list from a fetched result. A null result is ignored. When the list for
     * this kind is null, pwdListLiveData is not touched, so the previous list stays.
     */
    public final void filterPasswordList(WiFiLockMqttPassword mqttPassword) {
        if (mqttPassword != null) {
            // A fresh list is built on each call, so beans not matching this screen's type drop
            // out; if none match, an empty list is posted and the screen empties.
            List<WiFiLockMqttPassword.PwdListBean> pwdListBeans = new ArrayList<>();
            switch (passwordType) {
                case "fingerprint":
                    List<WiFiLockMqttPassword.PwdListBean> fingerprintList = mqttPassword.getFingerprintList();
                    if (fingerprintList != null) {
                        for (WiFiLockMqttPassword.PwdListBean pwdListBean : fingerprintList) {
                            if (pwdListBean.getType() == secretkeyType) {
                                // Only beans without a nickname get a default one, and it is
                                // written into the fetched bean itself, so the adapter shows it
                                // without any copy.
                                if (TextUtils.isEmpty(pwdListBean.getNickName())) {
                                    // Numbers up to 9 get a leading zero: number 3 gives the
                                    // finger label followed by "03", number 12 gives it followed
                                    // by "12".
                                    if (pwdListBean.getNum() > 9) {
                                        pwdListBean.setNickName(getString(R.string.finger) + pwdListBean.getNum());
                                    } else {
                                        pwdListBean.setNickName(getString(R.string.finger) + "0" + pwdListBean.getNum());
                                    }
                                }
                                pwdListBeans.add(pwdListBean);
                            }
                        }
                        viewModel.pwdListLive.postValue(pwdListBeans);
                    }
                    break;
                case "password":
                    List<WiFiLockMqttPassword.PwdListBean> pwdList = mqttPassword.getPwdList();
                    if (pwdList != null) {
                        for (WiFiLockMqttPassword.PwdListBean pwdListBean : pwdList) {
                            if (secretkeyType == 0) {
                                // type 254 entries are listed together with type 0
                                if (pwdListBean.getType() == secretkeyType || pwdListBean.getType() == 254) {
                                    if (TextUtils.isEmpty(pwdListBean.getNickName())) {
                                        if (pwdListBean.getNum() > 9) {
                                            // Same two-digit padding as for fingerprints, with the
                                            // pin-code label.
                                            pwdListBean.setNickName(getString(R.string.philips_iot_video_pin_code) + pwdListBean.getNum());
                                        } else {
                                            pwdListBean.setNickName(getString(R.string.philips_iot_video_pin_code) + "0" + pwdListBean.getNum());
                                        }
                                    }
                                    pwdListBeans.add(pwdListBean);
                                }
                            } else {
                                // Any type other than 0 matches only beans of exactly that type.
                                if (pwdListBean.getType() == secretkeyType) {
                                    if (TextUtils.isEmpty(pwdListBean.getNickName())) {
                                        if (pwdListBean.getNum() > 9) {
                                            pwdListBean.setNickName(getString(R.string.philips_iot_video_pin_code) + pwdListBean.getNum());
                                        } else {
                                            pwdListBean.setNickName(getString(R.string.philips_iot_video_pin_code) + "0" + pwdListBean.getNum());
                                        }
                                    }
                                    pwdListBeans.add(pwdListBean);
                                }
                            }

                        }
                        viewModel.pwdListLive.postValue(pwdListBeans);
                    }
                    break;
                case "face":
                    // Face and card lists use the same type filter and padding rule as
                    // fingerprints, each with its own label.
                    List<WiFiLockMqttPassword.PwdListBean> pwdListBeanList = mqttPassword.getFaceList();
                    if (pwdListBeanList != null) {
                        for (WiFiLockMqttPassword.PwdListBean pwdListBean : pwdListBeanList) {
                            if (pwdListBean.getType() == secretkeyType) {
                                if (TextUtils.isEmpty(pwdListBean.getNickName())) {
                                    if (pwdListBean.getNum() > 9) {
                                        pwdListBean.setNickName(getString(R.string.philips_iot_video_face) + pwdListBean.getNum());
                                    } else {
                                        pwdListBean.setNickName(getString(R.string.philips_iot_video_face) + "0" + pwdListBean.getNum());
                                    }
                                }
                                pwdListBeans.add(pwdListBean);
                            }
                        }
                        viewModel.pwdListLive.postValue(pwdListBeans);
                    }
                    break;
                case "card":
                    List<WiFiLockMqttPassword.PwdListBean> cardList = mqttPassword.getCardList();
                    if (cardList != null) {
                        for (WiFiLockMqttPassword.PwdListBean pwdListBean : cardList) {
                            if (pwdListBean.getType() == secretkeyType) {
                                if (TextUtils.isEmpty(pwdListBean.getNickName())) {
                                    if (pwdListBean.getNum() > 9) {
                                        pwdListBean.setNickName(getString(R.string.philips_rfid) + pwdListBean.getNum());
                                    } else {
                                        pwdListBean.setNickName(getString(R.string.philips_rfid) + "0" + pwdListBean.getNum());
                                    }
                                }
                                pwdListBeans.add(pwdListBean);
                            }
                        }
                        viewModel.pwdListLive.postValue(pwdListBeans);
                    }
                    break;
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after an edit page closes, so changes made
        // there are fetched again; the serial was set in bindView.
        viewModel.fetchPasswordList(viewModel.wifiSnLiveData.getValue());
    }
}
