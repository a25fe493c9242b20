/*
 * Mutable holder for a word style's text color, background color, and the text color used when no
 * background is drawn.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.bean;

public class WordDataBean {

    private int textColor;
    private int bgColor;
    private int textColorNoBg;//无背景时的文字颜色

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColorNoBg() {
        return textColorNoBg;
    }

    public void setTextColorNoBg(int textColorNoBg) {
        this.textColorNoBg = textColorNoBg;
    }

    /**
     * Sets only the background color to 0; both text colors keep their values.
     */
    public void reset() {
        bgColor = 0;
    }
}
