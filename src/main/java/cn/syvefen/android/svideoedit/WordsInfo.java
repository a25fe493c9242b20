/*
 * Holds text overlay settings that WordStoryFilter.prepare copies, defaulting to a 400 x 400 box
 * at the origin with text size 20.
 */
package cn.syvefen.android.svideoedit;

import android.graphics.Typeface;

public class WordsInfo {
    public int mColor = -16711681;
    public int mXPos = 0;
    public int mYPos = 0;
    public int mWidth = 400;
    public int mHeight = 400;
    public int mSize = 20;
    public String mText;
    public Typeface mTypeface;

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setFont(String familyName) {
        // Style 0 is Typeface.NORMAL.
        this.mTypeface = Typeface.create(familyName, 0);
    }

    /**
     * A width or height of -1 makes WordStoryFilter.init size the box from the laid-out text.
     */
    public void setPosition(int xPos, int yPos, int width, int height) {
        this.mXPos = xPos;
        this.mYPos = yPos;
        this.mWidth = width;
        this.mHeight = height;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    public void setString(String text) {
        this.mText = text;
    }
}
