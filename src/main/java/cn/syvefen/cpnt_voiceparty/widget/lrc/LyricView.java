/*
 * Draws karaoke-style lyrics: the current line with a highlight that advances with time, and as
 * many following lines as fit below it. The player reports its position through
 * onAudioPositionChange, which nudges the view's own clock toward that position. onDraw moves the
 * clock forward by elapsed wall time and finds the line for that time with a binary search. It
 * rebuilds the static text only when the line changes. Unhighlighted text is rendered into a
 * background bitmap and the highlighted part is clipped into a foreground bitmap; onLayout sizes
 * both, and every frame copies both onto the view. With no lyrics, a label is drawn centred
 * vertically instead.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcData;
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcEntry;
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LyricInfo;

@SuppressLint("StaticFieldLeak")
public class LyricView extends View {
    private static final String TAG = "LrcView";

    private float mNormalTextSize;
    private float mCurrentTextSize;
    private float mDividerHeight;

    private int mNormalTextColor;
    private int mCurrentTextColor;
    private int mDefaultLabelColor;

    private String mDefaultLabel;
    private Layout.Alignment mDefaultLabelGravity;

    /**
     * Bold paint in the current-line colour and size, used for the highlighted part of the current
     * entry.
     */
    private final TextPaint mPaintFG = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint mPaintLabel = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    /**
     * 当前行下方歌词的画笔
     */
    private final TextPaint mPaintBG = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * White bold paint given to the current line's LrcEntry together with mPaintFG, so the current
     * line's unhighlighted text is drawn with it rather than with mPaintBG.
     */
    private final TextPaint mPaintBG2 = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    /**
     * Both bitmaps match the content area; the background one is redrawn only on a line change,
     * while the foreground one is cleared and redrawn on every frame.
     */
    private Bitmap mBitmapFG;
    private Bitmap mBitmapBG;
    private Canvas mCanvasFG;
    private Canvas mCanvasBG;

    /**
     * Index chosen by findShowLine; mNewLine marks that the background bitmap and curLrcEntry must
     * be rebuilt on the next draw.
     */
    private int mCurrentLine = 0;
    private LrcEntry curLrcEntry;

    private boolean mNewLine = true;

    private final Rect mRectClip = new Rect();
    private final Rect mRectSrc = new Rect();
    private final Rect mRectDst = new Rect();
    /**
     * The view's own lyric clock in milliseconds, compared against mPlayerCurrentPosition; addTime
     * is subtracted from each frame's advance, so a positive value slows the clock and a negative
     * one speeds it up.
     */
    private long mCurrentTime = 0;

    private LrcData lrcData;
    private LrcEntry.Gravity mTextGravity;
    private ValueAnimator mAnimator;
    private boolean isStop = false;
    /**
     * Height of one current-size line plus one normal-size line plus two dividers; onMeasure uses
     * it as the view height.
     */
    private int limitLineHeight = 0;
    private long mLastSetTime = 0;
    private long mPlayerCurrentPosition = 0;
    private long addTime = 0;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LrcView);

        mCurrentTextSize = ta.getDimension(R.styleable.LrcView_lrcTextSize, getResources().getDimension(R.dimen.lrc_text_size));
        mNormalTextSize = ta.getDimension(R.styleable.LrcView_lrcNormalTextSize, getResources().getDimension(R.dimen.lrc_text_size));
        // A zero normal size falls back to the current-line size.
        if (mNormalTextSize == 0) mNormalTextSize = mCurrentTextSize;
        mDividerHeight = ta.getDimension(R.styleable.LrcView_lrcDividerHeight, getResources().getDimension(R.dimen.lrc_divider_height));
        mNormalTextColor = ta.getColor(R.styleable.LrcView_lrcNormalTextColor, getResources().getColor(R.color.color_s_00));
        mCurrentTextColor = ta.getColor(R.styleable.LrcView_lrcCurrentTextColor, getResources().getColor(R.color.color_s_01));

        mDefaultLabel = ta.getString(R.styleable.LrcView_lrcLabel);
        mDefaultLabel = TextUtils.isEmpty(mDefaultLabel) ? "暂无歌词" : mDefaultLabel;

        mTextGravity = LrcEntry.Gravity.parse(ta.getInteger(R.styleable.LrcView_lrcTextGravity, 0));

        mDefaultLabelColor = ta.getColor(R.styleable.LrcView_lrcLabelTextColor, Color.WHITE);
        boolean mDefaultLabelTypeBold = ta.getBoolean(R.styleable.LrcView_lrcLabelBold, true);
        // The default case falls through to CENTER, so any unrecognised gravity centres the label.
        switch (LrcEntry.Gravity.parse(ta.getInteger(R.styleable.LrcView_lrcLabelTextGravity, 0))) {
            default:
            case CENTER:
                mDefaultLabelGravity = Layout.Alignment.ALIGN_CENTER;
                break;
            case LEFT:
                mDefaultLabelGravity = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                mDefaultLabelGravity = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }
        ta.recycle();
        mPaintFG.setTextSize(mCurrentTextSize);
        mPaintFG.setColor(mCurrentTextColor);
        mPaintFG.setTypeface(Typeface.DEFAULT_BOLD);
        mPaintFG.setAntiAlias(true);
        mPaintFG.setTextAlign(Paint.Align.LEFT);

        mPaintLabel.setTextSize(mCurrentTextSize);
        mPaintLabel.setColor(mDefaultLabelColor);
        mPaintLabel.setTypeface(mDefaultLabelTypeBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mPaintLabel.setAntiAlias(true);
        mPaintLabel.setTextAlign(Paint.Align.LEFT);

        mPaintBG.setTextSize(mNormalTextSize);
        mPaintBG.setColor(mNormalTextColor);
        mPaintBG.setAntiAlias(true);
        mPaintBG.setTextAlign(Paint.Align.LEFT);

        mPaintBG2.setTextSize(mNormalTextSize);
        mPaintBG2.setColor(Color.parseColor("#FFFFFF"));
        mPaintBG2.setTypeface(Typeface.DEFAULT_BOLD);
        mPaintBG2.setAntiAlias(true);
        mPaintBG2.setTextAlign(Paint.Align.LEFT);
        // For example, if both paints have ascent -30 and descent 8 and the divider is 10, this is
        // 38 + 38 + 20 = 96.
        limitLineHeight = (int) (mPaintFG.getFontMetrics().descent - mPaintFG.getFontMetrics().ascent
                + (mPaintBG.getFontMetrics().descent - mPaintBG.getFontMetrics().ascent)
                + 2 * mDividerHeight);
    }

    /**
     * Only a true argument has an effect; passing false leaves isStop unchanged, unlike
     * isStop(boolean).
     */
    public void enableStop(boolean stop) {
        if (stop) isStop = stop;
    }

    public void isStop(boolean stop) {
        this.isStop = stop;
    }

    /**
     * A missing lyric or a repeated position stops the animation, so the clock halts once the
     * player position stops changing. Otherwise d is how far the clock is ahead of the player. For
     * d = 250, addTime = min(250/18, 16) = 13 ms per frame; for d = 1000, 1000/38 = 26 is capped
     * at 16. For d = -200, integer division gives -11, so each frame gains 11 ms. When the player
     * is 5000 ms or more ahead, the clock jumps to it instead.
     */
    public void onAudioPositionChange(long position, boolean isStop) {
        if (!hasLrc() || position == mPlayerCurrentPosition) {
            this.isStop = true;
            return;
        }
        mPlayerCurrentPosition = position;
        long d = mCurrentTime - position;
        if (Math.abs(d) < 100) {
            addTime = 0;
        } else if (d > 100) {
            addTime = Math.min((d / (d > 300 ? 38 : 18)), 16L);
        } else {
            if (mPlayerCurrentPosition - mCurrentTime >= 5000) {
                mLastSetTime = System.currentTimeMillis();
                mCurrentTime = mPlayerCurrentPosition;
            } else {
                addTime = d / (d < -300 ? 38 : 18);
            }
        }
        // The clock restarts from the player position when it has never run, or when it is stopped
        // and the player has reached or passed it. Only this branch takes the caller's stop flag
        // and schedules a redraw.
        if (mCurrentTime == 0 || (this.isStop && mPlayerCurrentPosition >= mCurrentTime)) {
            this.isStop = isStop;
            mLastSetTime = System.currentTimeMillis();
            mCurrentTime = mPlayerCurrentPosition;
            addTime = 0;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int width = right - left - getPaddingStart() - getPaddingEnd();
            int height = bottom - top - getPaddingTop() - getPaddingBottom();
            // Bitmaps are recreated only when the content size changes, and the old bitmap is
            // recycled first.
            if (mBitmapFG == null) createBitmapFG(width, height);
            else if (mBitmapFG.getWidth() != width || mBitmapFG.getHeight() != height) {
                if (!mBitmapFG.isRecycled()) mBitmapFG.recycle();
                createBitmapFG(width, height);
            }
            if (mBitmapBG == null) createBitmapBG(width, height);
            else if (mBitmapBG.getWidth() != width || mBitmapBG.getHeight() != height) {
                if (!mBitmapBG.isRecycled()) mBitmapBG.recycle();
                createBitmapBG(width, height);
            }
            // Maps the whole bitmap onto the content area, shifted by the start and top padding.
            mRectSrc.left = 0;
            mRectSrc.top = 0;
            mRectSrc.right = getLrcWidth();
            mRectSrc.bottom = getLrcHeight();
            mRectDst.left = getPaddingStart();
            mRectDst.top = getPaddingTop();
            mRectDst.right = getPaddingStart() + getLrcWidth();
            mRectDst.bottom = getPaddingTop() + getLrcHeight();
            invalidate();
        }
    }

    private void createBitmapBG(int width, int height) {
        mBitmapBG = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvasBG = new Canvas(mBitmapBG);
    }

    private void createBitmapFG(int width, int height) {
        mBitmapFG = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvasFG = new Canvas(mBitmapFG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 高度固定为当前行加下一行的高度
        int mHeight = limitLineHeight;
        // The height spec is not consulted; the measured height is always limitLineHeight.
        setMeasuredDimension(widthMeasureSpec, mHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasLrc()) {
            int lrcWidth = getLrcWidth();
            int lrcHeight = getLrcHeight();
            StaticLayout staticLayout = new StaticLayout(mDefaultLabel, mPaintLabel, lrcWidth,
                    mDefaultLabelGravity,
                    1.0F, 0.0F, false);
            canvas.save();
            // Centres the label vertically within the padding; for a content height of 100 and a
            // layout height of 40, the label starts at paddingTop + 30.
            canvas.translate(0, getPaddingTop() + (lrcHeight - staticLayout.getHeight()) / 2.0f);
            staticLayout.draw(canvas);
            canvas.restore();
            return;
        }
        // Advances the clock by the wall time since the last frame minus addTime. The max keeps it
        // from going backward: with 10 ms elapsed and addTime 16, the clock stays put. A gap of
        // more than 1500 ms between frames, or a clock more than 1500 ms ahead of the player,
        // stops the animation.
        if (!isStop) {
            long fps = System.currentTimeMillis() - mLastSetTime;
            mLastSetTime = System.currentTimeMillis();
            if (fps > 1500 || (mCurrentTime - mPlayerCurrentPosition) > 1500) {
                isStop = true;
            } else {
                mCurrentTime = Math.max(mCurrentTime + fps - addTime, mCurrentTime);
            }
        }
        updateTime(mCurrentTime);
        LyricInfo lyricInfo = lrcData.getLyricInfo(mCurrentLine);
        // On a line change, the background paints are reset to the current size, since drawBottom
        // switches mPaintBG back to the normal size. A new entry is built for the current line and
        // the background bitmap is cleared. An out-of-range index returns before anything is
        // copied to the view, and no further redraw is scheduled.
        if (mNewLine) {
            mPaintBG.setColor(mNormalTextColor);
            mPaintBG.setTextSize(mCurrentTextSize);
            mPaintBG2.setColor(Color.parseColor("#FFFFFF"));
            mPaintBG2.setTextSize(mCurrentTextSize);
            curLrcEntry = new LrcEntry(lyricInfo, mPaintFG, mPaintBG2, getLrcWidth(), mTextGravity);
            mBitmapBG.eraseColor(0x00000000);
            if (mCurrentLine < 0 || mCurrentLine >= lrcData.getEntrySize()) {
                mNewLine = false;
                return;
            }
            drawCurrent();
            drawBottom();
            mNewLine = false;
        }
        // The background goes down first, then the freshly clipped highlight layer is drawn over
        // it.
        canvas.drawBitmap(mBitmapBG, mRectSrc, mRectDst, null);
        drawHighLight();
        canvas.drawBitmap(mBitmapFG, mRectSrc, mRectDst, null);
        // Requests the next frame, so the animation continues until isStop is set.
        if (!isStop) {
            invalidate();
        }
    }

    private void drawCurrent() {
        if (curLrcEntry == null) return;
        mCanvasBG.save();
        mCanvasBG.translate(0, 0);
        curLrcEntry.draw(mCanvasBG);
        mCanvasBG.restore();
    }

    /**
     * Asks the entry for the rectangles covered at the current time. Each non-empty rectangle
     * clips the canvas before the whole foreground text is drawn, so only the sung part appears in
     * the highlight style.
     */
    private void drawHighLight() {
        if (curLrcEntry == null) return;
        mBitmapFG.eraseColor(0x00000000);
        Rect[] rects = curLrcEntry.getDrawRectByTime(mCurrentTime);
        for (Rect rect : rects) {
            if (rect.left == rect.right) continue;
            mRectClip.left = rect.left;
            mRectClip.top = rect.top + 0;
            mRectClip.right = rect.right;
            mRectClip.bottom = rect.bottom + 0;
            mCanvasFG.save();
            mCanvasFG.clipRect(mRectClip);
            mCanvasFG.translate(0, 0);
            curLrcEntry.drawFG(mCanvasFG);
            mCanvasFG.restore();
        }
    }

    /**
     * Stacks the following lines below the current one, each followed by a divider, and stops at
     * the first line that would overflow. For example, with a current height of 40 and a divider
     * of 10, the next line starts at y = 50 and is drawn only if 50 plus its height fits in the
     * content height.
     */
    private void drawBottom() {
        if (curLrcEntry == null) return;
        float textHeight = curLrcEntry.getHeight();
        float offsetY = textHeight + mDividerHeight;
        mPaintBG.setTextSize(mNormalTextSize);
        mCanvasBG.save();
        mCanvasBG.translate(0, offsetY);
        for (int i = mCurrentLine + 1; i < lrcData.getEntrySize(); i++) {
            LyricInfo lyricInfo = lrcData.getLyricInfo(i);
            LrcEntry lrcEntry = new LrcEntry(lyricInfo, mPaintBG, getLrcWidth(), mTextGravity);
            if (offsetY + lrcEntry.getHeight() > getLrcHeight()) {
                break;
            }
            lrcEntry.draw(mCanvasBG);
            textHeight = lrcEntry.getHeight();
            textHeight += mDividerHeight;
            offsetY += textHeight;
            mCanvasBG.translate(0, textHeight);
        }
        mCanvasBG.restore();
    }

    private boolean hasLrc() {
        return lrcData != null && lrcData.hasLyric();
    }

    public void setLabel(String label) {
        mDefaultLabel = label;
        invalidate();
    }

    /**
     * Only the data changes and a redraw is requested; the line index, the clock and mNewLine keep
     * their values, while reset() clears them.
     */
    public void setLrcData(LrcData lrcData) {
        this.lrcData = lrcData;
        invalidate();
    }

    /**
     * Sets the clock and picks the line for it; the background is flagged for a rebuild only when
     * the line differs.
     */
    public void updateTime(long time) {
        if (!hasLrc()) return;
        mCurrentTime = time;
        int line = findShowLine(time);
        if (line != mCurrentLine) {
            mNewLine = true;
            mCurrentLine = line;
        }
    }

    // 二分查找当前时间对应的歌词行
    private int findShowLine(float time) {
        // Returns the last index whose start time is at or before time. For starts 0, 5000 and
        // 9000 and a time of 6000, the first middle is 1, and since 9000 > 6000 it returns 1. A
        // time before the first start ends the loop and yields 0.
        int left = 0;
        int right = lrcData.getEntrySize();
        while (left <= right) {
            int middle = (left + right) / 2;
            if (time < lrcData.getLyricInfo(middle).getStartTime()) right = middle - 1;
            else {
                if ((middle + 1 >= lrcData.getEntrySize()) ||
                        (time < lrcData.getLyricInfo(middle + 1).getStartTime())) return middle;
                left = middle + 1;
            }
        }
        return 0;
    }

    /**
     * Content width excluding padding; this is zero before the first layout.
     */
    private int getLrcWidth() {
        return getWidth() - getPaddingStart() - getPaddingEnd();
    }

    private int getLrcHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Clearing the data shows the label. A zeroed clock makes the next onAudioPositionChange
     * restart it from the player position. isStop and addTime are left unchanged.
     */
    public void reset() {
        lrcData = null;
        mCurrentLine = 0;
        mNewLine = true;
        mCurrentTime = 0;
        mPlayerCurrentPosition = 0;
        invalidate();
    }
}
