// Stand-in for the EasyPermissions library (pub.devrel), which no registry serves here: the one
// member the project calls. The library hands permission results to receivers that implement its
// PermissionCallbacks; the project's receivers implement none, so nothing is dispatched.
package pub.devrel.easypermissions;

public final class EasyPermissions {

    private EasyPermissions() {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
    }
}
