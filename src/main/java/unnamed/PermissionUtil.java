/*
 * Static helpers for runtime permissions: checks, one-shot requests to an activity, and opening
 * the app's settings page. The builder path, with(context).permission(...).request(listener),
 * reports at once when everything is granted. Otherwise it adds a headless RequestFragment to the
 * FragmentActivity, which asks the system, sorts the answer into granted and denied lists for the
 * listener, and then removes itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks, and requests whose result goes to a PermissionResultListener (made
 * through a fragment added to the requesting activity for the time of the request).
 */
public class PermissionUtil {

    /** True when every given permission is granted. */
    public static boolean hasPermission(Context context, String... permissions) {
        // With no permissions the loop never runs, so the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for one permission; the answer goes to the activity. */
    public static void requestPermission(Activity activity, String permission) {
        // The request code is fixed at 0, and the answer arrives in the activity's own
        // onRequestPermissionsResult, not in any listener here.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
    }

    /** Opens the app's page in the system settings, where permissions can be granted. */
    public static void startPermissionActivity(Context context, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Request with(Context context) {
        return new Request(context);
    }

    /** The permissions of one request. */
    public static class Request {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... names) {
            // Names are appended as given, so repeated calls accumulate and duplicates stay in the
            // list.
            permissions.addAll(Arrays.asList(names));
            return this;
        }

        /** Reports at once when everything is granted, else asks the user first. */
        public void request(PermissionResultListener listener) {
            String[] names = permissions.toArray(new String[0]);
            if (hasPermission(context, names)) {
                // The listener gets a copy, so changing it leaves this request's list untouched.
                listener.onGranted(new ArrayList<>(permissions), true);
            } else if (context instanceof FragmentActivity) {
                RequestFragment fragment = new RequestFragment();
                // The names and listener are set on fields rather than passed as fragment
                // arguments. A fragment that the system recreates therefore has a null permissions
                // field, and onCreate handles that by removing itself.
                fragment.permissions = names;
                fragment.listener = listener;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
            } else {
                // Without a FragmentActivity there is no way to show the prompt, so every
                // permission is reported as denied, with doNotAskAgain false.
                listener.onDenied(new ArrayList<>(permissions), false);
            }
        }
    }

    /** Asks for the permissions once, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionResultListener listener;

        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < names.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // A denied permission for which no rationale should be shown is one the system
                    // will not ask for again. A single such permission makes the flag true for the
                    // whole answer.
                    doNotAskAgain |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            // For example, CAMERA granted and LOCATION denied with don't-ask-again gives
            // onGranted([CAMERA], false) and then onDenied([LOCATION], true). An interrupted
            // request has empty arrays, so neither callback runs.
            if (!granted.isEmpty()) {
                listener.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied, doNotAskAgain);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
