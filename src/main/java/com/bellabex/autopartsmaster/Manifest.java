/*
 * Exposes one app-defined permission name as a constant string for code.
 */
package com.bellabex.autopartsmaster;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bellabex.autopartsmaster.permission.JPUSH_MESSAGE";
    }

}
