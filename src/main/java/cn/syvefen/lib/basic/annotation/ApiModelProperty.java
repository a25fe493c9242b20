package cn.syvefen.lib.basic.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc   : 标注与其参数类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ApiModelProperty {
    /**
     * @return 请求参数的含义
     */
    String value();

    /**
     * @return 请求参数的样例
     */
    String example();
}
