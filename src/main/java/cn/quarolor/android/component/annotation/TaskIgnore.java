package cn.quarolor.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 若不想使某个 Task 类运行，添加此注解将实现忽略。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TaskIgnore {

}
