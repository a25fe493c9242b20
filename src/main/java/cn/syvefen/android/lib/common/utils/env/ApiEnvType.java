/*
 * Marks int methods, parameters and fields as holding one of the four API environment codes below.
 * It is kept in source only, so it is absent from compiled classes.
 */
package cn.syvefen.android.lib.common.utils.env;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标准环境类型：
 * 0 生产；1 预发；2 开发；3 测试
 */
@Documented
@Target(value         ={ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface ApiEnvType {
    int PROD = 0;
    int PRE  = 1;
    int DEV  = 2;
    int TEST = 3;
}
