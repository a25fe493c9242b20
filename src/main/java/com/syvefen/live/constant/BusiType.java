/*
 * Holds BusiType, an empty annotation that is kept only in source and never compiled into classes.
 */
package com.syvefen.live.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BusiType {
}
