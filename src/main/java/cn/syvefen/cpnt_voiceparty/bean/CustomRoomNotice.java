/*
 * Serializable holder for one custom room notice description string.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;

public class CustomRoomNotice implements Serializable {

    public String customDescFinal;

}
