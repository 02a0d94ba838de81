/*
 * Stand-in for the Huawei verifier workaround (com.llew.huawei:verifier, a fix for one maker's devices
 * that no registry here serves): there is no such device here, so there is nothing to hook.
 */
package com.llew.huawei.verifier;

import android.content.Context;

public class LoadedApkHuaWei {
    public static void hookHuaWeiVerifier(Context context) {
    }
}
