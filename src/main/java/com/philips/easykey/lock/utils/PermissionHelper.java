/*
 * Runs a runtime-permission request for a FragmentActivity, with explanation dialogs. Callers
 * choose permissions through setPermissions or one of the with*Permission builders, which also
 * derive timeKey and the dialog texts from the first permission. They may add a callback and then
 * call startPermissionRequest. For Bluetooth permission sets the flow first deals with Bluetooth
 * being off. A denial stores the current time under timeKey through SpUtils, and for 48 hours
 * after that the helper offers the settings screen instead of asking again. A full grant clears
 * that timestamp and calls onGranted.
 */
package com.philips.easykey.lock.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.philips.easykey.lock.R;

import java.util.List;

import unnamed.BleManager;
import unnamed.PermissionResultListener;
import unnamed.PermissionUtil;
import unnamed.SpUtils;

public class PermissionHelper {

    public FragmentActivity activity;

    /**
     * Request code passed to startActivityForResult for the system prompt that turns Bluetooth on.
     */
    public static int bluetoothRequestCode = 101;
    public String[] permissions;
    public String message;
    public String refuseMessage;
    public String optionMessage;
    /**
     * SpUtils key for the time of the last denial, derived in setPermissions; permission sets with
     * the same first entry share it.
     */
    public String timeKey;
    public AlertDialogUtil dialogUtil;
    public PermissionCallback callback;
    /**
     * Set to true just before the enable-Bluetooth prompt starts; nothing in this class resets it.
     */
    public boolean bluetoothEnableRequested = false;
    /**
     * Holds the last two-button dialog shown; the remind dialog is not stored here.
     */
    public AlertDialog dialog;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
        dialogUtil = new AlertDialogUtil();
    }

    /**
     * setPermissions must have run first, because isBluetoothDisabled reads permissions[0]. The
     * Bluetooth check comes before the permission check. When the permissions are already held,
     * requestPermissions runs anyway and reaches onGranted through the grant path. 1000 * 3600 *
     * 48 = 172,800,000 ms still fits in an int. A denial 10 hours ago leads to the settings
     * dialog, one 50 hours ago leads to the request dialog, and no stored time (default 0) also
     * leads to the request dialog.
     */
    public final void requestPermissionFlow() {
        if (isBluetoothDisabled()) {
            requestBluetoothEnable(activity);
        } else if (hasPermissions(permissions)) {
            requestPermissions(activity);
        } else {
            long current = System.currentTimeMillis();
            long lastShowTime = (long) SpUtils.get(timeKey, 0L);
            if (current - lastShowTime < 1000 * 3600 * 48) {
                showSettingsDialog(activity);
            } else {
                showRequestDialog(activity);
            }
        }


    }

    /**
     * Any exception from the flow is printed and swallowed, so the callback is not called in that
     * case.
     */
    public void startPermissionRequest() {

        try {
            requestPermissionFlow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showRequestDialog(Context context) {
        // The context must be an Activity; if it is finishing, nothing is shown and the callback
        // is not told.
        if (((Activity) context).isFinishing()) {
            return;
        }
        dialog = dialogUtil.showPermissionTitleTwoButtonDialog(context, context.getString(R.string.philips_compliance_request_permisson), message, context.getString(R.string.philips_confirm), context.getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
                requestPermissions(context);
            }

            @Override
            public void onCancel() {
                if (callback != null)
                    callback.cancel();
            }
        });
    }

    public final void requestPermissions(Context context) {
        // A denial shows the remind dialog, which starts the 48-hour window. A grant acts only
        // when allGranted is true, so a partial grant changes no state here.
        PermissionUtil.with(context).permission(permissions).request(new PermissionResultListener() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                PermissionResultListener.super.onDenied(permissions, doNotAskAgain);
                showRemindDialog(context);
            }

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    // Removing the timestamp means the next request shows the request dialog
                    // rather than the settings dialog.
                    saveBluetoothPermissionFlag(true);
                    SpUtils.remove(timeKey);
                    if (callback != null)
                        callback.onGranted();
                }
            }
        });
    }

    public final void saveBluetoothPermissionFlag(boolean permission) {
        // Only the first permission decides whether this is a Bluetooth set, so the flag is saved
        // only for lists that start with BLUETOOTH_SCAN or BLUETOOTH_CONNECT.
        if (permissions[0].contains(Manifest.permission.BLUETOOTH_SCAN) || permissions[0].contains(Manifest.permission.BLUETOOTH_CONNECT)) {
            SpUtils.put("hasBluetoothPermission", permission);
        }
    }

    public final void requestBluetoothEnable(Context context) {
        long current = System.currentTimeMillis();
        long lastShowTime = (long) SpUtils.get(timeKey, 0L);
        // The same 48-hour window as in requestPermissionFlow applies, so a recent denial goes to
        // the settings dialog before Bluetooth is requested.
        if (current - lastShowTime < 1000 * 3600 * 48) {
            showSettingsDialog(context);
        } else {
            // Permissions already held lead straight to the system enable-Bluetooth prompt.
            // Otherwise a dialog asks for them first and opens the prompt only after a full grant;
            // cancelling that dialog does nothing and the callback is not told.
            if (hasPermissions(permissions)) {
                setBluetoothEnableRequested(true);
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((Activity) context).startActivityForResult(intent, bluetoothRequestCode);
            } else {
                dialog = dialogUtil.showPermissionTitleTwoButtonDialog(context, context.getString
                        (R.string.philips_compliance_request_permisson), message, context.getString
                        (R.string.philips_confirm), context.getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        PermissionUtil.with(context).permission(permissions).request(new PermissionResultListener() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                PermissionResultListener.super.onDenied(permissions, doNotAskAgain);
                                showRemindDialog(context);
                            }

                            @Override
                            public void onGranted(List<String> list, boolean allGranted) {
                                if (allGranted) {
                                    setBluetoothEnableRequested(true);
                                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    ((Activity) context).startActivityForResult(intent, bluetoothRequestCode);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * Saves the Bluetooth flag as false and records the current time, which starts the 48-hour
     * settings-only window; confirming the single-button dialog calls callback.cancel.
     */
    public final void showRemindDialog(Context context) {
        saveBluetoothPermissionFlag(false);
        SpUtils.put(timeKey, System.currentTimeMillis());
        dialogUtil.showTwoContentSingleButtonDialog(context, context.getString
                (R.string.philips_compliance_permission_remind), refuseMessage, "", context.getString
                (R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
                if (callback != null)
                    callback.cancel();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void showSettingsDialog(Context context) {
        dialog = dialogUtil.showPermissionTitleTwoButtonDialog(context, context.getString(R.string.philips_compliance_request_permisson), optionMessage, context.getString(R.string.philips_setting), context.getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
                // Bluetooth being off takes priority, so the user goes to the Bluetooth settings
                // rather than the app's permission screen.
                if (isBluetoothDisabled()) {
                    context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                } else {
                    PermissionUtil.startPermissionActivity(context, permissions);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    public final boolean isBluetoothDisabled() {
        // Only Bluetooth permission sets, judged by the first entry, depend on the adapter state;
        // every other set reports false.
        if (permissions[0].contains(Manifest.permission.BLUETOOTH_SCAN) || permissions[0].contains(Manifest.permission.BLUETOOTH_CONNECT)) {
            return !BleManager.getInstance().isBluetoothEnabled();
        }
        return false;
    }

    public final boolean hasPermissions(String... permissions) {
        // A null or empty array counts as not granted, which sends requestPermissionFlow to the
        // dialog branch.
        return (permissions != null && permissions.length > 0) && PermissionUtil.hasPermission(activity, permissions);
    }

    public final void showDialogTextsFor(String[] permissions) {
        // Only the first permission picks the texts; one not listed in this switch leaves the
        // earlier messages unchanged.
        if (permissions.length > 0) {
            switch (permissions[0]) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    withMessage(activity.getString(R.string.philips_compliance_location));
                    withOptionMessage(activity.getString(R.string.philips_compliance_locaiton_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_locaiton_refuse));
                    break;
                case Manifest.permission.CAMERA:
                    withMessage(activity.getString(R.string.philips_compliance_camera));
                    withOptionMessage(activity.getString(R.string.philips_compliance_camera_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_camera_refuse));
                    break;
                case Manifest.permission.READ_CONTACTS:
                    withMessage(activity.getString(R.string.philips_compliance_mail_list));
                    withOptionMessage(activity.getString(R.string.philips_compliance_mail_list_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_mail_list_refuse));
                    break;
                case Manifest.permission.SCHEDULE_EXACT_ALARM:
                    withMessage(activity.getString(R.string.philips_compliance_alarm));
                    withOptionMessage(activity.getString(R.string.philips_compliance_alarm_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_alarm_refuse));
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.READ_MEDIA_VIDEO:
                case Manifest.permission.READ_MEDIA_AUDIO:
                case Manifest.permission.READ_MEDIA_IMAGES:
                    withMessage(activity.getString(R.string.philips_compliance_external_storage));
                    withOptionMessage(activity.getString(R.string.philips_compliance_external_storage_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_storage_refuse));
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    withMessage(activity.getString(R.string.philips_compliance_microphone));
                    withOptionMessage(activity.getString(R.string.philips_compliance_microphone_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_microphone_refuse));

                    break;
                case Manifest.permission.CALL_PHONE:
                    withMessage(activity.getString(R.string.philips_compliance_phone));
                    withOptionMessage(activity.getString(R.string.philips_compliance_phone_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_phone_refuse));
                    break;
                case Manifest.permission.BLUETOOTH_SCAN:
                case Manifest.permission.BLUETOOTH_CONNECT:
                    withMessage(activity.getString(R.string.philips_compliance_bluetooth));
                    withOptionMessage(activity.getString(R.string.philips_compliance_bluetooth_option));
                    withRefuseMessage(activity.getString(R.string.philips_compliance_bluetooth_refuse));
                    break;
            }
        }

    }

    public PermissionHelper setPermissions(String... permissions) {
        this.permissions = permissions;
        // The key is the last dot-separated part plus "time": "android.permission.CAMERA" gives
        // "CAMERAtime", and the Bluetooth set gives "BLUETOOTH_SCANtime".
        String permission_string = permissions[0];
        String[] split = permission_string.split("\\.");
        if (split.length > 0) {
            timeKey = split[split.length - 1] + "time";
            //用于显示不同的提示语
            showDialogTextsFor(permissions);
        }
        return this;
    }


    public PermissionHelper withCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionHelper withBluetoothPermissions() {
        // BLUETOOTH_SCAN is listed first so that isBluetoothDisabled and
        // saveBluetoothPermissionFlag treat this set as Bluetooth.
        return setPermissions(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public PermissionHelper withCameraPermission() {
        return setPermissions(Manifest.permission.CAMERA);
    }

    public PermissionHelper withCallPhonePermission() {
        return setPermissions(Manifest.permission.CALL_PHONE);
    }

    public PermissionHelper withRecordAudioPermission() {
        return setPermissions(Manifest.permission.RECORD_AUDIO);
    }

    public PermissionHelper withExactAlarmPermission() {
        return setPermissions(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new String[]{
                        Manifest.permission.SCHEDULE_EXACT_ALARM} : new String[]{});
    }

    public PermissionHelper withLocationPermissions() {
        return setPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public PermissionHelper withMessage(String message) {
        this.message = message;
        return this;
    }

    public PermissionHelper withRefuseMessage(String refuseMessage) {
        this.refuseMessage = refuseMessage;
        return this;
    }

    public PermissionHelper withOptionMessage(String optionMessage) {
        this.optionMessage = optionMessage;
        return this;
    }


    public void setBluetoothEnableRequested(boolean bluetoothEnableRequested) {
        this.bluetoothEnableRequested = bluetoothEnableRequested;
    }

    /**
     * onGranted is called only when every requested permission is granted. The default no-op
     * cancel runs when the request dialog is declined or the remind dialog is confirmed.
     */
    public interface PermissionCallback {
        void onGranted();

        default void cancel() {
        }
    }
}
