/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the settings the app puts on its application class (log switch and app name). Nothing in the
 * app depends on what the library does with them, so the stand-in only declares them.
 */
package com.zcx.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInit {
    boolean log();

    String name();
}
