/*
 * Draws a vertical strip of 27 labels, "#" then A to Z, in equal-height rows and reports the label
 * under the finger to a listener. onSizeChanged splits the measured height into rows, onDraw
 * centers each label in its row, and onTouchEvent turns touch Y into a row index. currentIndex is
 * shared across touch events, so a letter is reported only when the finger enters a new row, and
 * it is cleared when the gesture ends.
 */
package cn.syvefen.android.component.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.syvefen.android.component.setting.view.ContactIndexBar.OnLetterUpdateListener;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

/**
 * 字母索引条
 */
public class QuickIndexBar extends View {

    /**
     * Order matters: position i is both the row the label is drawn in and the index a touch in row
     * i maps to.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"


    };

    //每个字母的高度
    private float cellHeight;
    /**
     * Shared by onDraw for measuring and drawing every label; size, color and bold style are set
     * once in the constructor.
     */
    private Paint paint;
    /**
     * Full view width in pixels; each label is centered horizontally within it.
     */
    private int cellWidth;
    int currentIndex=-1; //将上一次触摸到的字母索引保存，目的为了减少字母更新

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextSize(Dp2pxUtils.sp2px(context,14));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas){
        //把索引字母绘制上去
        for (int i=0;i<LETTERS.length;i++){
            String text = LETTERS[i];
            //获取文字的宽高
            float textWidth = paint.measureText(text);
            // Left edge that centers the label horizontally in the strip.
            float x = cellWidth/2.0f - textWidth/2;
            Rect bounds = new Rect();
            paint.getTextBounds(text,0,text.length(),bounds);
            int textHeight = bounds.height();
            // The baseline is the row center plus half the glyph height, so the glyph sits
            // vertically centered in row i; e.g. cellHeight 20, text height 10 and i = 1 give 10 +
            // 5 + 20 = 35.
            float y = cellHeight/2 + textHeight/2.0f + i * cellHeight;//计算y坐标
             canvas.drawText(text, x, y,paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Both sizes stay 0 until the first size change, so drawing and touch mapping depend on
        // this running first; e.g. a 540px tall bar gives 540 / 27 = 20px per row.
        cellHeight = getMeasuredHeight()*1.0f/LETTERS.length;
        cellWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//返回时需要true，目的为了，后续事件的传递
        int index;
        switch (event.getAction()){
            // Truncating Y / cellHeight gives the row: with 20px rows a touch at y = 45 gives 2,
            // which is "B"; a y just above the top, such as -5, truncates to 0 and reports "#".
            case MotionEvent.ACTION_DOWN:

                //根据触摸坐标值计算字母索引
                index = (int) (event.getY()/cellHeight);

                //边界判断,看index是否越界
                if (index >= 0 && index < LETTERS.length) {
                    //防止重复更新
                    if (index != currentIndex) {
                            if (listener != null) {
                                listener.onLetterUpdate(LETTERS[index]);
                            }

                        currentIndex = index;
                    }
                }
                break;
            // Same mapping as ACTION_DOWN, so dragging across rows reports each newly entered
            // letter once; positions past the last row fail the bounds check and are ignored.
            case MotionEvent.ACTION_MOVE:
                 index = (int) (event.getY()/cellHeight);
                if(index >= 0 && index < LETTERS.length){
                    if(index != currentIndex){
                        if(listener!=null){
                            listener.onLetterUpdate(LETTERS[index]);
                        }
                        currentIndex = index;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL reset the index, so touching the same letter again fires an
                // update.
                currentIndex = -1;
                break;
        }
        return true;
    }

    /**
     * Optional; while null, touches still update currentIndex but nothing is reported.
     */
    private OnLetterUpdateListener listener;

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener){
        this.listener = listener;
    }
}
