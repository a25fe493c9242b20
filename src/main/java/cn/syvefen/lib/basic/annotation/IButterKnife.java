/*
 * Deprecated runtime-retained class annotation, readable by reflection; its one flag, use, is true
 * unless set otherwise.
 */
package cn.syvefen.lib.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: <Use ButterKnife Annotation><br>
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IButterKnife {
    boolean use() default true;
}
