/*
 * Defines LiveLoginType, an annotation with no members and SOURCE retention, so it is not visible
 * at runtime.
 */
package com.syvefen.live.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveLoginType {
}
