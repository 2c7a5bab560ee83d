package com.philips.easykey.lock.activity.device.ap;

import android.content.Intent;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.R;

import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.ModifyDialog;
import unnamed.SocketApi;
import unnamed.WifiNotConnectDialog;
import unnamed.WifiUtil;
import unnamed.xt1;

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
        // Scoped to this fragment, so this view model is not shared with the AddApStep fragments.
        viewModel = getFragmentViewModel(SsidViewModel.class);
        ModifyDialog modifyDialog = new ModifyDialog();
        // Both dialogs are shown each time initViewModel runs.
        modifyDialog.show(getParentFragmentManager(), "modify");

        WifiNotConnectDialog wifiNotConnectDialog = new WifiNotConnectDialog(getContext());
        wifiNotConnectDialog.setOnWifiNotConnectListener(new WifiNotConnectDialog.OnWifiNotConnectListener() {
            @Override
            public void onGoToSettings() {
                // Opens the system Wi-Fi settings screen.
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
         * Initial values of the fields bound to the layout.
         */
        public xt1<String> devicePassword = new xt1<>("147147");
        public xt1<String> ssid = new xt1<>("home_wifi");
        public xt1<String> ssidPassword = new xt1<>("YOUR_WIFI_PASSWORD");

        public WifiUtil apConnector = WifiUtil.getInstance();

        /**
         * Order: connect to the AP, wait for the socket, start reading, send the SSID and
         * password, then release both on success. Both listeners are set before connect so no
         * early callback is missed.
         */
        public void startWifiConfig() {
            wifiConfigManager.setSocketListener(new SocketApi.SocketListener() {
                @Override
                public void onConnected() {
                    wifiConfigManager.sendCredentials(ssid.e(), ssidPassword.e());
                }

                @Override
                public void onDisconnected() {

                }

                @Override
                public void onConnectFailed() {

                }

                @Override
                public void onSendFailed() {

                }

                @Override
                public void onConfigResult(boolean success) {
                    // Resend the credentials until the device accepts them
                    if (!success) {
                        // Each failed result sends the credentials again at once; nothing here
                        // counts the attempts.
                        this.onConnected();
                    } else {
                        // The socket is released before the AP link.
                        wifiConfigManager.releaseNow();
                        apConnector.release();
                    }
                }

                @Override
                public void onReceive(int length, byte[] data, int commandType) {

                }

                @Override
                public void onError(int error) {

                }
            });

            apConnector.setConnectListener(new WifiUtil.ConnectListener() {
                public final void onSocketConnected() {
                    // Reading starts only after the socket is connected.
                    wifiConfigManager.startRead(1);
                }

                @Override
                public void onConnected() {
                    wifiConfigManager.waitForConnection(this::onSocketConnected);
                }

                @Override
                public void onTimeout() {

                }
            });

            // Listeners must be set before this call.
            apConnector.connect("philips_AP", "88888888");
        }
    }
}
