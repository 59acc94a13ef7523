/*
 * Two permission name strings, held as public static constants in the nested permission class.
 */
package com.obmevio.ttk.hk.and;

/**
 * Constant permission names, all prefixed with com.obmevio.ttk.hk.and.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obmevio.ttk.hk.and.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.obmevio.ttk.hk.and.permission.MIPUSH_RECEIVE";
    }
}
