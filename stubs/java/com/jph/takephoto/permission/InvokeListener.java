package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/** Stand-in for the TakePhoto library's InvokeListener (not served by Maven Central): decides whether a TakePhoto call may run now. */
public interface InvokeListener {

    /** Returns {@link PermissionManager.TPermissionType#WAIT} or DENIED to hold the call, anything else to run it. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
