/*
 * Stand-in for the PermissionGen library (kr.co.namee.permissiongen), written from the app's
 * callers: marks the method PermissionGen calls when every permission of a request was granted.
 */
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionSuccess {
    int requestCode();
}
