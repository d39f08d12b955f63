package com.hjq.permissions;

import java.util.List;

/** Stand-in for the XXPermissions library's OnPermissionCallback (not served by Maven Central): only the members this app calls. */
public interface OnPermissionCallback {

    /**
     * Called with the permissions that are granted.
     *
     * @param all whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the permissions that are denied.
     *
     * @param never whether the user chose not to be asked again (the system will not show its dialog)
     */
    void onDenied(List<String> permissions, boolean never);
}
