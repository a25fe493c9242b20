/*
 * Serializable holder for a type and an optional tag. The setters return this so calls can be
 * chained, and the one-argument constructor leaves tag null until setTag is called.
 */
package cn.syvefen.android.lib.common.player.bean;

import java.io.Serializable;

public class MusicConfig implements Serializable {
    public String tag;
    public String type;

    public MusicConfig(String type) {
        this.type = type;
    }

    public MusicConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public MusicConfig setType(String type) {
        this.type = type;
        return this;
    }

    public MusicConfig(String type, String tag) {
        this.type = type;
        this.tag = tag;
    }
}
