/*
 * Runtime scope annotation; a component marked with it reuses each scoped binding's instance.
 */
package com.dalnevo.peiren.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FragmentScope {
}
