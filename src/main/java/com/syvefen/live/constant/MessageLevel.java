/*
 * Defines MessageLevel, an empty marker annotation whose SOURCE retention drops it after
 * compilation.
 */
package com.syvefen.live.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageLevel {
}
