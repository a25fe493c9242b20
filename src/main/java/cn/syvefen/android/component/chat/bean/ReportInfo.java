/*
 * Serializable report data naming the target user by targetUserIdEcpt, plus a type string.
 */
package cn.syvefen.android.component.chat.bean;

import cn.quarolor.android.component.annotation.ClassExposed;

import java.io.Serializable;

@ClassExposed
public class ReportInfo implements Serializable {
    public String targetUserIdEcpt;

    public String type;
}
