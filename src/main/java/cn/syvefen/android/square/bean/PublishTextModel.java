/*
 * Read-only text template with four strings filled reflectively by Gson; the JSON key "default"
 * maps onto def because default is a Java keyword.
 */
package cn.syvefen.android.square.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 说明：发文章文字模板
 */
public class PublishTextModel implements Serializable {
    @SerializedName("default")
    private String def;
    private String music;
    private String audio;
    private String image;

    public String getDef() {
        return def;
    }

    public String getMusic() {
        return music;
    }

    public String getAudio() {
        return audio;
    }

    public String getImage() {
        return image;
    }

}
