/*
 * Field-less event marked ClassExposed; subscribers react to its type alone.
 */
package cn.syvefen.android.h5.event;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class H5RPVerifyFinishEvent {
}
