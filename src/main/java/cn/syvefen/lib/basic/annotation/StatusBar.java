/*
 * Class annotation holding status-bar settings: whether to show a fake status bar view, the
 * text-colour flag, and the view colour.
 */
package cn.syvefen.lib.basic.annotation;

import android.graphics.Color;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps these values available to reflection on the annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatusBar {

    /**
     * 是否展示FakeStatusBarView
     */
    boolean show() default true;

    /**
     * 状态栏字体颜色亮色(true)还是暗色(false)
     */
    boolean dark() default true;

    /**
     * FakeStatusBarView色值
     */
    int color() default Color.WHITE;
}
