/*
 * Runtime-visible annotation for classes that supply a custom Flutter platform view.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义实现flutter的platformview。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterFlutterPlatformView {
    /**
     * Required string naming the view type that the annotated class provides.
     */
    String viewType();
}
