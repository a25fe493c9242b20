/*
 * Mutable emoticon model for the interaction panel. Each small or large icon is held either as a
 * drawable resource id or as a file path, along with its size, display position, view size and
 * flags. Each constructor fills only a few fields. Everything else, including name, position, view
 * size, GIF flag and identity code, arrives through the setters, so readers get 0, null or false
 * for anything not set.
 */
package cn.syvefen.lib_input.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 光遇得表情模型
 */
public class LightInteractionEmojicon {

    /**
     * Resource id counterpart of bigIconPath. No constructor assigns either of them, so both come
     * only from setters.
     */
    private int bigIcon;
    private String bigIconPath;
    /**
     * Set by the resource-based constructors or setIcon. The path-based constructors leave it 0
     * and set iconPath instead.
     */
    private int icon;
    private String iconPath;
    private int id;
    /**
     * width and height are set by the path-based constructors. They are kept apart from viewWidth
     * and viewHeight, which only the setters change.
     */
    private int width;
    private int height;
    //光遇   表情里使用
    private String name;
    private boolean isShowInteraction;
    /**
     * Both coordinates start at 0 and change only through setImageX and setImageY.
     */
    private int imageX, imageY;
    private int viewWidth, viewHeight;
    /**
     * Starts false and changes only through setGif.
     */
    private boolean isGif = false;
    /**
     * Null until setIdentityCode is called.
     */
    private String identityCode;


    public LightInteractionEmojicon(String iconPath, int id, int width, int height) {
        this.iconPath = iconPath;
        this.id = id;
        this.width = width;
        this.height = height;
    }
    public LightInteractionEmojicon(String iconPath, int id, int width, int height,int viewHeight) {
        this.iconPath = iconPath;
        this.id = id;
        this.width = width;
        this.height = height;
    }

    /**
     * Delegates to the array constructor with a one-element array holding id.
     */
    public LightInteractionEmojicon(int id, int icon) {
        this(new int[]{id}, icon);
    }

    public LightInteractionEmojicon(@NonNull int[] ids, @DrawableRes int icon) {
        this.icon = icon;
    }

    /**
     * Leaves every field at its default, so all values must come through setters.
     */
    public LightInteractionEmojicon() {
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowInteraction() {
        return isShowInteraction;
    }

    /**
     * The setter drops the is prefix, matching the JavaBean pairing with the boolean getter
     * isShowInteraction.
     */
    public void setShowInteraction(boolean showInteraction) {
        isShowInteraction = showInteraction;
    }

    public int getImageX() {
        return imageX;
    }

    public void setImageX(int imageX) {
        this.imageX = imageX;
    }

    public int getImageY() {
        return imageY;
    }

    public void setImageY(int imageY) {
        this.imageY = imageY;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }
}
