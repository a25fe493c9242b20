/*
 * An edit text that draws one of two looks behind its text. With a style folder, setTitleStyle
 * reads font.json into a ThumbTitleStyle and applies it: a nine-patch background, an optional icon
 * placed in the parent ConstraintLayout, and text colour, size, font, stroke and shadow. With no
 * style, draw traces an outline around the laid-out lines and fills it with paint, using the
 * line-shape helpers at the bottom. The style field selects between the two paths: draw checks it,
 * and so does onTextChanged, which picks the font size.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.chatroom.ninepatch.NinePatchChunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParagraphBgEditText extends MagicTextView {
    /**
     * Margin in pixels that each filled line box extends past the text. The adjustments in draw
     * add half or all of it at paragraph edges.
     */
    int extraPadding = (int) ScreenUtils.dpToPx(5);
    /**
     * -1 as an ARGB int is opaque white, the fill colour used until setParagraphBgColor is called.
     */
    private int paragraphBgColor = -1;
    /**
     * Filled again on every draw pass, each line adding its top and bottom corner, so both lists
     * hold two points per line.
     */
    List<Point> leftPoints = new ArrayList<>();
    List<Point> rightPoints = new ArrayList<>();
    Paint paint = new Paint();
    /**
     * Null when no folder was given or font.json could not be read. draw then paints the paragraph
     * outline instead of relying on a background image.
     */
    private ThumbTitleStyle style;

    public ParagraphBgEditText(Context context) {
        super(context);
        init();
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Reads the assets that style names as files under filePath. The stroke and shadow hex strings
     * go to Color.parseColor without an emptiness check, so they must be valid colour strings or
     * that call throws.
     */
    private void applyStyle(ImageView ivIcon, String filePath) {
        //清除上一次样式
        clearStyle(ivIcon, false);
        //背景图
        Bitmap bgBitmap = BitmapFactory.decodeFile(filePath + File.separator + style.bgImagePathAndroid);
        // The bitmap is wrapped as a nine-patch drawable, so the background image stretches to
        // whatever size the text needs.
        setBackground(NinePatchChunk.create9PatchDrawable(getContext(), bgBitmap, ""));
        //icon
        if (!TextUtils.isEmpty(style.iconPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath + File.separator + style.iconPath);
            ivIcon.setImageBitmap(bitmap);
            ivIcon.setVisibility(VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivIcon.getLayoutParams();
            // Icon placement: 0 and 1 pin it to this view's start, 2 centres it by pinning both
            // sides, and 3 pins it to the end. Any other value keeps the previous constraints. -1
            // is ConstraintLayout's unset value.
            if (style.iconLocation == 1 || style.iconLocation == 0) {
                layoutParams.startToStart = getId();
                layoutParams.endToEnd = -1;
            } else if (style.iconLocation == 2) {
                layoutParams.startToStart = getId();
                layoutParams.endToEnd = getId();
            } else if (style.iconLocation == 3) {
                layoutParams.startToStart = -1;
                layoutParams.endToEnd = getId();
            }
            ivIcon.setLayoutParams(layoutParams);
        } else {
            ivIcon.setVisibility(GONE);
        }
        //文字颜色-以json中的hex值为准
        if (!TextUtils.isEmpty(style.textColorHex)) {
            // The same colour is used for the hint, so placeholder text matches the template.
            int textColor = Color.parseColor(style.textColorHex);
            setTextColor(textColor);
            setHintTextColor(textColor);
        }
        //文字大小
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.onlyOneLineFontSize);
        //文字字体
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(style.fontPath)
                && new File(filePath + File.separator + style.fontPath).exists()) {
            // The font loads only if the file exists. Otherwise the typeface from clearStyle
            // (null, the default) stays in place.
            Typeface typeface = Typeface.createFromFile(filePath + File.separator + style.fontPath);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
        //文字描边
        setStroke(style.textStrokeWidth, Color.parseColor(style.textStrokeColorHex));
        //文字阴影
        addOuterShadow(ScreenUtils.dpToPx(style.textShadowBlurRadius), ScreenUtils.dpToPx(style.textShadowOffset.width),
                ScreenUtils.dpToPx(style.textShadowOffset.height), Color.parseColor(style.textShadowColorHex));

    }

    /**
     * 清除样式
     *
     */
    private void clearStyle(ImageView ivIcon, boolean hasBlackBg) {
        //清除背景图
        setBackground(null);
        //清除padding
        setPadding(ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(10));
        // 清除文字字体
        setTypeface(null);
        //清除文字颜色
        setHintTextColor(Color.WHITE);
        // A zero-width transparent stroke turns off the outline that a previous style set.
        setTextColor(Color.WHITE);
        setStroke(0, Color.TRANSPARENT);
        //清除文字阴影
        clearOuterShadows();
        // The icon is hidden here, and applyStyle shows it again only when the new style names
        // one.
        ivIcon.setVisibility(GONE);
    }

    /**
     * Runs after field initialisers, so paint already exists. A view built with empty text starts
     * with a transparent fill.
     */
    private void init() {

        //设置paint 以及画笔样式
        CornerPathEffect pathEffect = new CornerPathEffect(20);
        paint.setPathEffect(pathEffect);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(0.5f);
        if (TextUtils.isEmpty(getText())) {
            paint.setColor(getResources().getColor(R.color.transparent));
        } else {
            paint.setColor(paragraphBgColor);
        }
    }

    @Nullable
    private ThumbTitleStyle parseStyleFromJson(String filePath) {
        // Returns null when the path is empty or reading fails, and setTitleStyle treats that as a
        // request to clear the style.
        ThumbTitleStyle titleStyle = null;
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(filePath + File.separator + "font.json");
            // The whole file is read into one buffer sized from available() and decoded with the
            // platform charset before Gson parses it.
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            String json = new String(buffer);
            titleStyle = GsonUtils.jsonToEntity(json, ThumbTitleStyle.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return titleStyle;
    }


    public ThumbTitleStyle getStyle() {
        return style;
    }

    /**
     * The font size is only switched when a style is loaded. Without one, the size set elsewhere
     * is kept.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int beforeLength, int afterLength) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("beforeLength = ");
            stringBuilder.append(beforeLength);
            stringBuilder.append(",afterLength = ");
            stringBuilder.append(afterLength);
            if (style != null) {
                // A text longer than 12 characters switches to the multi-line font size.
                // The whole text length is checked, not the inserted segment.
                if (text.length() > 12) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.moreThanOneLineFontSize);
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.onlyOneLineFontSize);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Updates the paint as well, so the next draw uses the new colour even though init chose
     * transparent for empty text.
     */
    public void setParagraphBgColor(int paragraphBgColor) {
        this.paragraphBgColor = paragraphBgColor;
        paint.setColor(paragraphBgColor);
    }

    /**
     * Each call replaces the previous style entirely, because applyStyle clears the old one before
     * applying the new one.
     */
    public void setTitleStyle(ImageView ivIcon, String filePath) {
        style = parseStyleFromJson(filePath);
        if (style == null) {
            clearStyle(ivIcon, true);
        } else {
            applyStyle(ivIcon, filePath);
        }

    }

    /**
     * Builds one padded box per layout line, adjusts box edges where line widths or blank lines
     * change, then walks down the left edges and back up the right edges to form one outline.
     * CornerPathEffect(20) rounds its corners.
     */
    @Override
    public void draw(Canvas canvas) {
        if (style == null && getLayout() != null) { //如果有背景图,就不绘制段落
            int lineCount = getLayout().getLineCount();
            Point starPoint = new Point();
            leftPoints.clear();
            rightPoints.clear();

            Rect rect = new Rect();
            for (int i = 0; i < lineCount; i++) {

                if (isNone(i)) {//空行需要特殊处理
                    // A blank line's box spans its full line height but is collapsed to zero width
                    // at its centre, so it adds only a vertical joint to the outline.
                    rect.left = (int) getLayout().getLineLeft(i) + getPaddingLeft();
                    rect.top = getLayout().getLineTop(i) + getPaddingTop();

                    rect.right = (int) getLayout().getLineRight(i) + getPaddingLeft();
                    rect.bottom = (int) (getLayout().getLineBottom(i) - ((i + 1 == lineCount) ? 0 : getLayout().getSpacingAdd())) + getPaddingTop() + (int) getLineSpacingExtra();

                    //故空行需要设置成居中
                    rect.left = (rect.left + rect.right) / 2;
                    rect.right = rect.left;
                } else {
                    // Non-blank boxes widen by extraPadding plus half the line spacing on each
                    // side. At 2 px per dp, extraPadding is 10, so a line spanning 20–120 with
                    // paddingLeft 10 and no spacing gives 20–140.
                    rect.left = (int) getLayout().getLineLeft(i) + getPaddingLeft() - extraPadding - (int) getLineSpacingExtra() / 2;
                    rect.top = getLayout().getLineTop(i) + getPaddingTop() - ((i == 0) ? extraPadding/2 : 0);

                    rect.right = (int) getLayout().getLineRight(i) + getPaddingLeft() + extraPadding + (int) getLineSpacingExtra() / 2;
                    // Except on the last line, spacing add is taken off the line bottom and line
                    // spacing extra is added back, so the box ends at the next line's top. The
                    // last line instead gets half the padding below.
                    rect.bottom = (int) (getLayout().getLineBottom(i) - ((i + 1 == lineCount) ? 0 : getLayout().getSpacingAdd())) + getPaddingTop() + ((i == getLineCount() - 1) ? extraPadding/2 : (int) getLineSpacingExtra());
                }

                //处理上下高度相同,最后一句和第一句
                if (isAfter(i)) {
                    // Together these four checks extend or pull in box edges next to a blank line,
                    // by half or all of extraPadding, so each paragraph's outline closes at its
                    // own top and bottom.
                    rect.bottom += extraPadding/2;
                }
                if (isBefore(i)) {
                    rect.top += extraPadding/2;
                }
                if (isAfterPlus(i)) {
                    rect.bottom -= extraPadding;
                }
                if (isBeforePlus(i)) {
                    rect.top -= extraPadding;
                }
                //处理下长
                if (isDownLong(i)) {
                    // When the next line is wider, this bottom and the next line's top (through
                    // isUpShort) both rise by the same amount. The width step therefore stays a
                    // single horizontal edge.
                    rect.bottom -= (extraPadding + (int) getLineSpacingExtra()) / 2;
                }
                //处理上短
                if (isUpShort(i)) {
                    rect.top -= (extraPadding + (int) getLineSpacingExtra()) / 2;
                }
                //绘制第一个点的坐标
                if (i == 0) {
                    // The outline starts and ends at the top centre of the first line.
                    starPoint.x = (rect.left + rect.right) / 2;
                    starPoint.y = rect.top;
                }

                //点集合
                leftPoints.add(new Point(rect.left, rect.top));
                // Top corner before bottom corner keeps the left list ordered downward. Reversing
                // the right list later makes it run upward.
                leftPoints.add(new Point(rect.left, rect.bottom));

                rightPoints.add(new Point(rect.right, rect.top));
                rightPoints.add(new Point(rect.right, rect.bottom));
            }

            //右侧点集逆序
            Collections.reverse(rightPoints);

            //生成轨迹
            Path path = new Path();
            // The first loop walks down the left edges. The second climbs the reversed right edges
            // back toward the start.
            path.moveTo(starPoint.x, starPoint.y);
            for (int i = 0; i < leftPoints.size(); i++) {
                Point leftPoint = leftPoints.get(i);
                // Because the right list is reversed, index size-1-i points at the same line and
                // corner as leftPoints[i].
                Point rightPoint = rightPoints.get(leftPoints.size() - 1 - i);
                path.lineTo(leftPoints.get(i).x, leftPoints.get(i).y);
                // Equal x means a collapsed blank line. Moving to the same point starts a new
                // subpath there, so each paragraph becomes its own shape.
                if (leftPoint.x == rightPoint.x) {
                    path.moveTo(leftPoints.get(i).x, leftPoints.get(i).y);
                }
            }
            for (int i = 0; i < rightPoints.size(); i++) {
                if (i != rightPoints.size() - 1) {
                    Point leftPoint = leftPoints.get(rightPoints.size() - 1 - i);
                    Point rightPoint = rightPoints.get(i);
                    path.lineTo(rightPoints.get(i).x, rightPoints.get(i).y);
                    if (leftPoint.x == rightPoint.x) {
                        path.moveTo(rightPoints.get(i).x, rightPoints.get(i).y);
                    }
                } else {
                    path.lineTo(rightPoints.get(i).x, rightPoints.get(i).y);
                }

            }
            // The outline is drawn before super.draw, so the text is painted over the fill.
            path.lineTo(starPoint.x, starPoint.y);
            canvas.drawPath(path, paint);
            path.close();
        }

        super.draw(canvas);

    }

    /**
     * Width in pixels of line i as laid out, ignoring view padding.
     */
    public float getlinewidth(int i) {
        return getLayout().getLineRight(i) - getLayout().getLineLeft(i);
    }

    /**
     * True when line i is wider than the non-blank line above it.
     */
    public boolean isUpShort(int i) {
        if (i - 1 < 0) {
            return false;
        }
        return !isNone(i)
                && !isNone(i - 1)
                && (getlinewidth(i) > getlinewidth(i - 1));
    }

    /**
     * True when line i is wider than the non-blank line below it.
     */
    public boolean isDownShort(int i) {
        if (i + 1 >= getLineCount()) {
            return false;
        }
        return !isNone(i)
                && !isNone(i + 1)
                && (getlinewidth(i) > getlinewidth(i + 1));
    }

    /**
     * True when line i is narrower than the non-blank line above it.
     */
    public boolean isUpLong(int i) {
        if (i - 1 < 0) {
            return false;
        }
        return !isNone(i)
                && !isNone(i - 1)
                && (getlinewidth(i) < getlinewidth(i - 1));
    }

    /**
     * True when line i is narrower than the non-blank line below it. Neither line may be blank.
     */
    public boolean isDownLong(int i) {
        if (i + 1 >= getLineCount()) {
            return false;
        }
        return !isNone(i)
                && !isNone(i + 1)
                && (getlinewidth(i) < getlinewidth(i + 1));
    }

    /**
     * A line narrower than 10 px counts as blank, so a lone space or similar is treated like an
     * empty line.
     */
    public boolean isNone(int i) {
        return getLayout().getLineRight(i) - getLayout().getLineLeft(i) < 10;
    }

    /**
     * Last non-blank line of a paragraph that is followed by a blank line.
     */
    public boolean isAfter(int i) {
        if (i + 1 >= getLineCount()) {
            return false;
        }
        return isNone(i + 1)
                && !isNone(i);
    }

    /**
     * Blank line that comes straight after text.
     */
    public boolean isBefore(int i) {
        return isNone(i) &&
                i - 1 >= 0 &&
                isNone(i) &&
                !isNone(i - 1);
    }

    /**
     * Blank line that comes straight before text.
     */
    public boolean isAfterPlus(int i) {
        return isNone(i) &&
                i + 1 < getLineCount() &&
                isNone(i) &&
                !isNone(i + 1);
    }

    /**
     * First non-blank line after a blank line. Its top is raised a full extraPadding to open a new
     * paragraph box.
     */
    public boolean isBeforePlus(int i) {
        return !isNone(i) &&
                i - 1 >= 0 &&
                !isNone(i) &&
                isNone(i - 1);
    }
}
