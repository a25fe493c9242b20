/*
 * Serializable music entry with name, author, platform, link and cover, marked with the
 * ClassExposed annotation.
 */
package cn.syvefen.android.component.chat.bean;

import cn.quarolor.android.component.annotation.ClassExposed;

import java.io.Serializable;

/**
 *
 * 认识音乐的实体
 */
@ClassExposed
public class RecognizeMusic implements Serializable {
    public String name;
    public String author;
    public String platform;
    public String url;
    public String cover;
}
