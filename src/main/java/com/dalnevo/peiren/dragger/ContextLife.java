/*
 * Qualifier whose value separates otherwise equal bindings of one type; it defaults to
 * "Application".
 */
package com.dalnevo.peiren.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
