/*
 * Holds the app's custom permission names as string constants in a nested permission class, so
 * code can name a permission without repeating its literal string.
 */
package com.mivaro.proprietary;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "com.mivaro.proprietary.permission.C2D_MESSAGE";
        public static final String PROCESS_PUSH_MSG = "com.mivaro.proprietary.permission.PROCESS_PUSH_MSG";
        public static final String MIPUSH_RECEIVE = "com.mivaro.proprietary.permission.MIPUSH_RECEIVE";
        public static final String PUSH_PROVIDER = "com.mivaro.proprietary.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.mivaro.proprietary.permission.PUSH_WRITE_PROVIDER";
        /**
         * Unlike the other five names, this one carries an extra push segment in its prefix.
         */
        public static final String MESSAGE = "com.mivaro.proprietary.push.permission.MESSAGE";
    }
}
