/*
 * Serializable base class whose long id field is inherited and printed by subclasses.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class BaseModule implements Serializable {
    public long id;
}
