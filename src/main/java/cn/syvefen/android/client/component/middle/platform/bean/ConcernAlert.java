/*
 * Each option holds a name, a selected flag and an integer music index with plain accessors;
 * nothing in this class enforces that only one option is selected at a time.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * Des:关注提醒底部弹窗
 */

public class ConcernAlert implements Serializable {

    private String alertName;
    private boolean isSelected;
    private int indexMusic;

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getIndexMusic() {
        return indexMusic;
    }

    public void setIndexMusic(int indexMusic) {
        this.indexMusic = indexMusic;
    }

}
