/*
 * Tab bar item with text, icon paths and page path; its text colours start with fixed hex defaults
 * for the normal and selected states.
 */
package cn.syvefen.android.miniprogram.core.bean;

public class TabItemInfo {
    public String text;
    public String iconPath;
    public String selectedIconPath;
    public String color = "#666666";
    public String selectedColor = "#000000";
    public String pagePath;
}
