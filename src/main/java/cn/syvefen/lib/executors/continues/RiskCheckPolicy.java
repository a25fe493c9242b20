/*
 * Method annotation kept only in source, holding three int constants (-1, 0, 1); it is dropped at
 * compile time, so it marks methods for readers and tools only.
 */
package cn.syvefen.lib.executors.continues;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 顺序策略的风险控制策略
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface RiskCheckPolicy {

    int DIFFERENT = -1;

    int SAME = 0;

    int WARNING = 1;
}
