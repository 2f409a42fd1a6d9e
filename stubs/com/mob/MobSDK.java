/*
 * Stand-in for MobSDK (com.mob), written from the app's callers: the share/analytics SDK only
 * records the user's answer to the privacy policy; it does nothing else here.
 */
package com.mob;

public class MobSDK {

    private static boolean sPolicyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
