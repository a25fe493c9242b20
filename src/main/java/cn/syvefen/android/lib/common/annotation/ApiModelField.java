/*
 * Field annotation with source retention that the compiler discards, so it serves only to document
 * a field's meaning.
 */
package cn.syvefen.android.lib.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注解，目的是用来提示类中字段的意义
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface ApiModelField {

    String value() default "";
}
