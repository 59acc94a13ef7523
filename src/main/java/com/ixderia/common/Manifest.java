/*
 * Holds permission name constants in the nested permission class, so Java code can refer to
 * permissions declared in the app manifest.
 */
package com.ixderia.common;

/**
 * \brief Manifest与Manifest.xml的映射
 * 在Manifest.xml中手动增加需要的变量
 *
 */
public final class Manifest {

    /**
     * Permission names declared in Manifest.xml.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obmevio.ttk.hk.and.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.obmevio.ttk.hk.and.permission.MIPUSH_RECEIVE";
    }

}
