/*
 * Documents an ad field's meaning and a sample value. CLASS retention keeps the annotation in
 * class files but hides it from runtime reflection.
 */
package cn.syvefen.android.ad.api.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：广告字段API注释
 */
@Retention(RetentionPolicy.CLASS)
public @interface ApiModelProperty {
    String value() default "";

    String example() default "";
}
