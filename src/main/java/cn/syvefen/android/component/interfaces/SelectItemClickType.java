/*
 * Two int codes, add is 0 and remove is 1, plus an empty source-only annotation.
 */
package cn.syvefen.android.component.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelectItemClickType {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_REMOVE = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Value {

    }
}
