/*
 * Holds a type string and an optional tag; both setters return the same instance, so calls chain
 * after either constructor.
 */
package cn.syvefen.android.square.music.bean;

public class MusicConfig {
    public String type;
    public String tag;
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
