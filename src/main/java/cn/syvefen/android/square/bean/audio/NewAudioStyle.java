/*
 * Serializable model that pairs a style name and id with one NewAudioPost and an isSelected flag.
 * The no-arg constructor leaves every field at its default.
 */
package cn.syvefen.android.square.bean.audio;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 无限画风卡片bean
 */
@Keep
public class NewAudioStyle implements Serializable {
    public String styleName;
    public int styleId;
    public NewAudioPost audio;
    public boolean isSelected;

    public NewAudioStyle() {
    }

    @Override
    public String toString() {
        // The printed prefix reads NewAudioStyles, in the plural, unlike the class name, so log
        // searches must match that text.
        return "NewAudioStyles{" +
                "styleName='" + styleName + '\'' +
                ", styleId=" + styleId +
                ", audio=" + audio +
                ", isSelected=" + isSelected +
                '}';
    }
}
