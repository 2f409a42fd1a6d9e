/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the flag the app puts on its GET base class. Nothing in the app depends on what it does, so
 * the stand-in only declares it.
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFinish {
    boolean value();
}
