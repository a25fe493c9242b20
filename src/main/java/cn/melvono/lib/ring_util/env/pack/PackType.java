/*
 * Integer constants for build package kinds, from UNDEFINED (-1) through PUBLISH (3); with source
 * retention the annotation marks int members for tooling and leaves nothing at run time.
 */
package cn.melvono.lib.ring_util.env.pack;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface PackType {
    int UNDEFINED = -1;
    /**
     * 开发包
     */
    int DEV = 0;
    /**
     * 测试包
     */
    int TEST = 1;

    int REGRESSION = 2;
    /**
     * 官方包
     */
    int PUBLISH = 3;
}
