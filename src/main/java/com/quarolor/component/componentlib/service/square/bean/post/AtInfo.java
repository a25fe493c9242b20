/*
 * Serializable mention record holding a begin/end range, the shown signature, target user ids and
 * an operationType flag.
 */
package com.quarolor.component.componentlib.service.square.bean.post;

import java.io.Serializable;

public class AtInfo implements Serializable {
    public boolean isSelected;
    public int order;
    /**
     * 排序----------😊
     */
    public int begin;
    public int end;
    public String signature;

    public int operationType = 0;//0--不处理，1删除，2更新

    public String userIdEcpt;
    public String type;
    public long userId;


}
