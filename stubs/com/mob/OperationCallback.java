/*
 * Stand-in for MobSDK (com.mob), written from the app's callers: the answer to an SDK operation.
 */
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);
}
