/*
 * Asks the user for a list of permissions through a retained fragment that carries the list in its
 * arguments under "request_permissions". request builds the fragment, stores the callback and
 * attaches it to the activity. startRequest launches the permission intent with request code 1025,
 * and onActivityResult answers only that code by scheduling run after a delay. run then compares
 * the granted permissions with the requested ones, fires the callback once and detaches the
 * fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请 Fragment
 */

public final class PermissionRequestFragment extends BaseFragment
        implements Runnable {

    /**
     * 申请权限
     */
    public static void request(Activity activity, List<String> permissions,
                               PermissionCallback callback) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        Bundle bundle = new Bundle();
        // Bundle stores only an ArrayList, so any other List type is copied into one first.
        if (permissions instanceof ArrayList) {
            bundle.putStringArrayList("request_permissions", (ArrayList<String>) permissions);
        } else {
            bundle.putStringArrayList("request_permissions", new ArrayList<>(permissions));
        }
        fragment.setArguments(bundle);
        // A retained instance keeps its fields across configuration changes, so the callback set
        // below is still there when the result arrives.
        fragment.setRetainInstance(true);
        fragment.setRequestFlag(true);
        fragment.setCallback(callback);
        fragment.attachActivity(activity);
    }

    /**
     * 权限申请回调
     */
    public PermissionCallback callback;

    @Override
    public void startRequest() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        List<String> permissions = bundle.getStringArrayList("request_permissions");
        if (permissions == null || permissions.isEmpty()) {
            return;
        }

        // 发起授权请求
        ActivityStarter.startForResult(this, PermissionHelper.getRequestIntent(activity, permissions), 1025);
    }

    /**
     * 设置权限申请回调
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored, so only the launch made in startRequest
        // reaches run.
        if (requestCode != 1025) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        List<String> permissions = bundle.getStringArrayList("request_permissions");
        if (permissions == null || permissions.isEmpty()) {
            return;
        }

        // 延迟执行
        PermissionUtils.postDelayed(permissions, this);
    }

    @Override
    public void run() {
        if (!isAdded()) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The callback is cleared before use, so a second run finds it null and only detaches the
        // fragment.
        PermissionCallback callback = this.callback;
        // 回调只使用一次
        this.callback = null;
        // 没有设置回调
        if (callback == null) {
            // 关闭当前的 Fragment
            detachActivity(activity);
            return;
        }

        Bundle bundle = getArguments();
        List<String> permissions = bundle.getStringArrayList("request_permissions");
        if (permissions == null || permissions.isEmpty()) {
            return;
        }

        // 已经授权的权限
        List<String> grantedPermissions = PermissionHelper.getGrantedPermissions(activity, permissions);
        // 请求的权限全部被授予
        if (grantedPermissions.size() == permissions.size()) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
        // 关闭当前的 Fragment
        detachActivity(activity);
    }
}
