/*
 * Serializable record of a problem: its id, its text and a TYPE that marks it as text, image or
 * audio.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class Problem implements Serializable {
    /**
     * 用户选择的问题id
     */
    public String id;
    /**
     * 问题的文字描述
     */
    public String name;

    public enum TYPE {
        TEXT,
        IMAGE,
        AUDIO

    }

    /**
     * 问题类型
     */
    public TYPE type;



}
