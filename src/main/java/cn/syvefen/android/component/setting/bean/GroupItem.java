/*
 * SettingItem built directly from a title; its other inherited fields stay null.
 */
package cn.syvefen.android.component.setting.bean;

public class GroupItem extends SettingItem {
    public GroupItem(String title) {
        this.title = title;
    }
}
