package cn.syvefen.lib.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc   : Logo标注
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface StatusBarLogo {

    /**
     * 是否需要展示
     */
    boolean show() default true;

    /**
     * logo字体颜色,白色(send_ic_default_logo_2x.png，1)还是黑色(send_ic_default_logo1_2x.png, 0)
     */
    int style() default 0;
}
