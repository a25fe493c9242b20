/*
 * Holds a source-retained annotation whose constant names the user-label-add event; nothing
 * remains at runtime.
 */
package cn.syvefen.android.component.setting.utils;

import cn.quarolor.android.component.annotation.ClassExposed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ClassExposed
public class GravityTagEventUtils {
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
        String event_user_label_add = "event_user_label_add";
    }
}
