/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * on a request class it means "filter no field out": fields that are null are sent as "".
 * Without it null fields are left out of the request. The app only writes it as @HttpFiltration({}).
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFiltration {
    String[] value();
}
