/*
 * Fixed set of eleven page-origin constants, from HOMEPAGE to NONE, marked with ClassExposed.
 */
package cn.syvefen.android.square.bean;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public enum PageFrom {
    HOMEPAGE, RECOMMEND, TAG, FOLLOW, RECENT, QUESTION,
    FOLLOW_POST, RINGMATE, COCREATE, COCREATED, NONE
}
