/*
 * Serializable chat atmosphere settings: an id and name plus music and background URLs.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 *
 * 气氛实体类
 */
public class ClimateMsgBean implements Serializable {
    public String musicUrl;
    public String backgroundUrl;
    public String climateId;
    public String climateName;
}
