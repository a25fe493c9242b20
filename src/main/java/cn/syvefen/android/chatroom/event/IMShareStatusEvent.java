/*
 * Serializable status holder: type, success and message start empty, false and empty; Type defines
 * one type value.
 */
package cn.syvefen.android.chatroom.event;

import java.io.Serializable;

public class IMShareStatusEvent implements Serializable {


    public @interface Type {

        String GROUP_CHAT = "group_chat";
    }


    public String type = "";
    public boolean success = false;
    public String message = "";



}
