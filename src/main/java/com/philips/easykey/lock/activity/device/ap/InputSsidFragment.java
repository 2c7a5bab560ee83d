/*
 * Sets up a screen backed by its own fragment-scoped view model. While the view model is
 * initialised, it shows a modification tips dialog and a Wi-Fi-not-connected dialog whose confirm
 * opens the system Wi-Fi settings. The nested view model holds the device password, SSID and SSID
 * password as live data. In startWifiConfig it connects the AP helper and the socket helper: once
 * the AP connects it waits for the socket and then starts reading, and when the device asks to
 * continue it sends the credentials. A positive result releases both helpers.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.R;

import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.ModifyTipsDialog;
import unnamed.SocketApi;
import unnamed.WifiNotConnectDialog;
import unnamed.WifiUtil;

public class InputSsidFragment extends BaseFragment {

    public SsidViewModel viewModel;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.ap_add_input_ssid_fragment,
                56,
                viewModel
        );
    }

    @Override
    public void initViewModel() {
        // Scoped to this fragment, unlike the other steps, which share AddApDeviceViewModel
        // through the activity.
        viewModel = getFragmentViewModel(SsidViewModel.class);
        ModifyTipsDialog modifyDialog = new ModifyTipsDialog();
        modifyDialog.show(getParentFragmentManager(), "modify");

        WifiNotConnectDialog wifiNotConnectDialog = new WifiNotConnectDialog(getContext());
        wifiNotConnectDialog.setOnWifiNotConnectListener(new WifiNotConnectDialog.WifiNotConnectListener() {
            @Override
            public void onConfirm() {
                // This action string is the value of Settings.ACTION_WIFI_SETTINGS and opens the
                // system Wi-Fi settings page.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void cancel() {
                if (null != wifiNotConnectDialog) {
                    wifiNotConnectDialog.dismiss();
                }
            }
        });
        wifiNotConnectDialog.show();
    }


    public static class SsidViewModel extends BaseViewModel {

        public SocketApi wifiConfigManager = SocketApi.getInstance();

        /**
         * These starting values are what the bound layout shows before editing. sendCredentials
         * reads ssid and ssidPassword when it is called, so edits made before then are the ones
         * sent.
         */
        public MutableLiveData<String> devicePassword = new MutableLiveData<>("147147");
        public MutableLiveData<String> ssid = new MutableLiveData<>("home_wifi");
        public MutableLiveData<String> ssidPassword = new MutableLiveData<>("YOUR_WIFI_PASSWORD");

        public WifiUtil apConnector = WifiUtil.getInstance();

        /**
         * Both listeners are installed before connect is called, so no callback from the new
         * connection is missed.
         */
        public void startWifiConfig() {
            wifiConfigManager.setListener(new SocketApi.SocketListener() {
                @Override
                public void onApContinue() {
                    wifiConfigManager.sendCredentials(ssid.getValue(), ssidPassword.getValue());
                }

                @Override
                public void onHandshakeReady() {

                }

                @Override
                public void onHandshakeError() {

                }

                @Override
                public void onContinueError() {

                }

                @Override
                public void onApResult(boolean success) {
                    // Resend the credentials until the device accepts them
                    if (!success) {
                        this.onApContinue();
                    } else {
                        // On success the socket is released immediately, then the AP connection,
                        // which ends the session.
                        wifiConfigManager.releaseNow();
                        apConnector.release();
                    }
                }

                @Override
                public void onRead(int commandType, byte[] data, int length) {

                }

                @Override
                public void onError(int error) {

                }
            });

            apConnector.setConnectListener(new WifiUtil.ConnectListener() {
                // Reached through the method reference passed to waitForConnection, and calls
                // startRead only after the socket reports connected.
                public final void onSocketConnected() {
                    wifiConfigManager.startRead(1);
                }

                @Override
                public void onConnected() {
                    // onConnected means only that the AP link is up; reading waits for the socket
                    // callback.
                    wifiConfigManager.waitForConnection(this::onSocketConnected);
                }

                @Override
                public void onTimeout() {

                }
            });

            // This AP name is the same one that the SSID list in the input step excludes from the
            // user's choices.
            apConnector.connect("philips_AP", "88888888");
        }
    }
}
