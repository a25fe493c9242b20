/*
 * Keeps a layer of stickers and text posters over an editing surface and draws them in two ways.
 * GIF stickers and template images become child ImageViews that are dragged through
 * DragTouchListener callbacks. Other non-template objects become StickerItems that onDraw paints
 * on the canvas and that onTouchEvent moves, rotates, deletes or opens for edit. imageObjects
 * lists every added object, stickerMap pairs canvas-drawn objects with their StickerItem, and
 * imageObjectOneTime holds the canvas objects added since the last newOperate so
 * clearCurrentOperate can roll them back. The touch paths call operateListener without a null
 * check, so setOperateListener must run before the user touches the view.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.callback.DragTouchListener;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.bean.NormalTextStickerStyle;
import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;
import cn.syvefen.android.mediaedit.editfunc.utils.RectUtil;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewTextPosterView extends RelativeLayout {
    /**
     * Scale that addPosterItem gives every non-text object; a value of 1 leaves the object at its
     * own size.
     */
    private static final float picScale = 1f;
    /**
     * Every object added through addPosterItem, kept in the order it was added. The selection
     * helpers and the counting methods all scan this list, whichever way the object is drawn.
     */
    private List<NewImageObject> imageObjects = new ArrayList();
    private NewImageObject currentImageObject;
    private NewOperateListener operateListener;
    /**
     * Pixel bound for the child-view sizing code: a side longer than this is scaled down to it,
     * and the other side keeps the aspect ratio. It is computed once, when the class loads.
     */
    public static final int MAXWIDTH = (int) ScreenUtils.dpToPx(200);
    /**
     * Pixel floor for the shorter side in the child-view sizing code. It applies only when the
     * longer side already fits within MAXWIDTH.
     */
    public static final int MINWIDTH = (int) ScreenUtils.dpToPx(57);
    /**
     * Static, so it is shared by every instance. The first GIF or template image added as a child
     * view clears it and gets the hint wrapper instead of a plain ImageView, so the hint appears
     * once per process.
     */
    public static boolean showRotateGuide = true;

    //以下为Sticker（stickerType: 1 文字贴纸, 2 图片贴纸）
    private View horizontalDividerView;
    /**
     * This line and the horizontal divider are 2dp centre guides that initStickerDivider creates.
     * Both start GONE and only setStickerDividerVisibleOrGone shows them.
     */
    private View verticalDividerView;
    /**
     * Last touch position of an image sticker (stickerType 2) while it is moved or rotated. Each
     * ACTION_MOVE turns it into a delta and then overwrites it.
     */
    private float oldx;
    private float oldy;
    /**
     * Touch states for the canvas stickers. ACTION_DOWN picks one of them from the hit test,
     * ACTION_MOVE acts on it, and ACTION_UP or ACTION_CANCEL puts it back to idle.
     */
    private static int STATUS_IDLE = 0;
    private static int STATUS_MOVE = 1;
    private static int STATUS_DELETE = 2;
    private static int STATUS_ROTATE = 3;
    private static int STATUS_EDIT = 4;
    /**
     * Set once a text sticker has moved by any non-zero amount during the current gesture. While
     * it is set, ACTION_UP does not open the text editor, and ACTION_UP clears it again.
     */
    private boolean textStickerMove = false;
    /**
     * While true, onDraw paints none of the stickers in stickerMap.
     */
    private boolean pastersHidden = false;
    /**
     * A copy-on-write list, because clearCurrentOperate removes entries while iterating over this
     * same list. The iterator works on a snapshot, so the removal cannot throw
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<NewImageObject> imageObjectOneTime= new CopyOnWriteArrayList<>();
    /**
     * Insertion-ordered, so onDraw paints later stickers on top. The ACTION_DOWN hit test also
     * visits stickers in this order and does not stop at the first hit, so the last sticker that
     * matches wins.
     */
    private LinkedHashMap<NewImageObject, StickerItem> stickerMap = new LinkedHashMap<>();
    /**
     * currentItem is the sticker being edited. lastItem is the item that was current at the end of
     * the previous gesture, and ACTION_UP compares the two to tell a second tap on the same text
     * sticker.
     */
    private StickerItem currentItem, lastItem;
    private int currentStatus = STATUS_IDLE;
    /**
     * Last touch position of a text sticker (stickerType 1). While rotating, it starts at the
     * centre of the rotate handle, not at the finger.
     */
    private float last_x = 0, last_y = 0;
    /**
     * Scratch point that detectInItemContent reuses, so no new Point is created for each sticker
     * it tests.
     */
    private Point mPoint = new Point(0, 0);
    /**
     * Subtracted from the vertical centre when addBitImage places a new text sticker.
     */
    private int   navigationHeight;

    private static final boolean isMultiAdd = true;

    /**
     * Set this before adding text stickers, because addBitImage reads it only at the moment of
     * creation.
     */
    public void setNavigationHeight(int navigationHeight){
        this.navigationHeight = navigationHeight;
    }

    /**
     * Returns the same list object as getImageObjects, so any change a caller makes to it changes
     * this view's state.
     */
    public List<NewImageObject> getAllStickersAndText(){
        return imageObjects;
    }

    public NewTextPosterView(Context context) {
        // A ViewGroup skips onDraw unless setWillNotDraw(false) is called, and the canvas stickers
        // are painted only in onDraw.
        super(context);
        setWillNotDraw(false);
        //初始化分割线
        initStickerDivider(context);
    }

    public NewTextPosterView(Context context, AttributeSet attr) {
        super(context, attr);
        setWillNotDraw(false);
        //初始化分割线
        initStickerDivider(context);
    }

    /**
     * Counts only non-text objects that report isGif. Returns true while there are fewer than
     * five: four GIFs give true, five give false. Static images and text are not limited here.
     */
    public boolean canAddPoster() {
        int gif = 0;
        for (NewImageObject imageObject : imageObjects) {
            if (!imageObject.isTextObject && imageObject.isGif()) {
                gif++;
            }
        }
       return gif < 5;
    }

    /**
     * Tests for an attached GifDrawable, not isGif as canAddPoster does, and returns true as soon
     * as it finds one.
     */
    public boolean haveGifPaster() {
        for (NewImageObject imageObject : imageObjects) {
            if (imageObject.getGifDrawable() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing for null. The new object is marked selected before it joins the list, so the
     * loop clears only the earlier selections and the new object ends up as the single selected
     * one. drawItems then chooses whether it becomes a child view or a canvas sticker.
     */
    public void addPosterItem(NewImageObject io) {
        if (io == null) return;
        io.setSelected(true);
        if (!io.isTextObject) {
            io.setScale(picScale);
        }
        for (int i = 0; i < imageObjects.size(); i++) {
            imageObjects.get(i).setSelected(false);
        }
        imageObjects.add(io);
        drawItems(io);
    }

    /**
     * Counts every object, text included. It is the sum of getTextSize and getEmojiSize.
     */
    public int getAllEmojiSize() {
        return imageObjects.size();
    }

    /**
     * Returns a count of objects with non-null text content, not a font size.
     */
    public int getTextSize() {
        int ret = 0;
        for (NewImageObject textObject : imageObjects) {
            if (textObject.getTextContent() != null) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * This affects every child, including the divider views. Un-hiding leaves the dividers
     * hidden, and canvas-drawn stickers follow the same state.
     */
    public void hidePasters(boolean hide) {
        pastersHidden = hide;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // When showing, the dividers are skipped so they stay as
            // setStickerDividerVisibleOrGone last left them.
            if (!hide && (child == horizontalDividerView || child == verticalDividerView)) {
                continue;
            }
            child.setVisibility(hide ? GONE : VISIBLE);
        }
        // Forces a redraw so that onDraw reads the new pastersHidden value.
        invalidate();
    }

    /**
     * Counts objects whose text content is null, the complement of getTextSize.
     */
    public int getEmojiSize() {
        int emojiSize = 0;
        for (NewImageObject emojiObject : imageObjects) {
            if (emojiObject.getTextContent() == null) {
                emojiSize++;
            }
        }
        return emojiSize;
    }

    /**
     * Does nothing for null. It touches imageObjects, imageObjectOneTime and the child views only;
     * canvas stickers leave stickerMap only through the delete branch in onTouchEvent, clear or
     * clearCurrentOperate.
     */
    public void removePosterItem(NewImageObject io) {
        if (io == null) return;
        imageObjects.remove(io);
        imageObjectOneTime.remove(io);
        removeImageView(io);
    }

    /**
     * Starts a new batch: from here on, imageObjectOneTime collects only the canvas stickers that
     * drawItems adds after this call.
     */
    public void newOperate(){
        imageObjectOneTime.clear();
    }

    /**
     * Undoes the current batch, and returns early if either list is empty. drawItems adds only
     * canvas-drawn objects to imageObjectOneTime, so removing them from stickerMap and redrawing
     * is enough; no child view needs removing.
     */
    public void clearCurrentOperate(){
        if(ListUtils.isEmpty(imageObjects) || ListUtils.isEmpty(imageObjectOneTime)){
            return;
        }
        for(NewImageObject object : imageObjectOneTime){
            imageObjects.remove(object);
            imageObjectOneTime.remove(object);
            stickerMap.remove(object);
        }

        invalidate();
    }

    /**
     * Returns true on the first object whose own contains test accepts the touch point relative to
     * parent, and false for an empty list.
     */
    public boolean isTouchPaster(MotionEvent action, NewOperateView parent) {
        if (imageObjects == null || imageObjects.size() == 0) return false;
        for (NewImageObject io : imageObjects) {
            if (io.contains(action.getX(), action.getY(), parent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * removeAllViews also removes the two divider views, so they are created again afterwards.
     */
    public void clear() {
        // Empties all three collections before the views go, so neither onDraw nor the touch
        // handlers can reach a sticker whose view is gone.
        imageObjects.clear();
        stickerMap.clear();
        imageObjectOneTime.clear();
        removeAllViews();
        initStickerDivider(getContext());
        invalidate();
    }

    public List<NewImageObject> getImageObjects() {
        return imageObjects;
    }

    /**
     * Clears the selection of the first selected object and redraws. After addPosterItem only one
     * object is selected, so that one is cleared.
     */
    public void save() {
        NewImageObject newImageObject = getSelected();
        if (newImageObject != null) {
            newImageObject.setSelected(false);
        }
        invalidate();
    }

    /**
     * Returns the first selected object in add order, or null when none is selected.
     */
    public NewImageObject getSelected() {
        for (NewImageObject imageObject : imageObjects) {
            if (imageObject.isSelected()) {
                return imageObject;
            }
        }
        return null;
    }

    /**
     * The first call while showRotateGuide is still set goes to addGuideGifView and clears the
     * flag. Every later GIF becomes a plain ImageView centred in this layout.
     */
    private void addGifView(final NewImageObject io) {
        if(showRotateGuide){
            showRotateGuide = false;
            addGuideGifView(io);
            return;
        }
        final ImageView imageView = new ImageView(getContext());

        GifDrawable gifDrawable = io.getGifDrawable();
        imageView.setImageDrawable(gifDrawable);
        int w = io.getWidth();
        int h = io.getHeight();
        int layoutW = w;
        int layoutH = h;
        // Fits the GIF while keeping its aspect ratio, with integer arithmetic that truncates. If
        // MAXWIDTH were 600 and MINWIDTH 171 px, then 900x300 gives 600x200, and 300x100 gives
        // 513x171. Raising a thin side to MINWIDTH is not checked against MAXWIDTH again, so
        // 500x100 gives 855x171. Both sides must be non-zero, because the short side is used as a
        // divisor.
        if (w >= h) {
            if (w <= MAXWIDTH) {
                if (h < MINWIDTH) {
                    layoutH = MINWIDTH;
                    layoutW = w * MINWIDTH / h;
                }
            } else {
                layoutW = MAXWIDTH;
                layoutH = h * MAXWIDTH / w;
            }
        } else {
            if (h <= MAXWIDTH) {
                if (w < MINWIDTH) {
                    layoutW = MINWIDTH;
                    layoutH = h * MINWIDTH / w;
                }
            } else {
                layoutH = MAXWIDTH;
                layoutW = w * MAXWIDTH / h;
            }
        }
        LayoutParams param = new LayoutParams(layoutW, layoutH);
        // Records the size the sticker is actually laid out at on the object itself.
        io.setRealWidth(layoutW);
        io.setRealHeight(layoutH);

        param.addRule(CENTER_IN_PARENT);
        // downTime serves as both a timestamp and a flag: actionUp resets it to 0, which cancels
        // the delayed touched report and marks the gesture as over.
        imageView.setOnTouchListener(new DragTouchListener(io.angle, null, new DragTouchListener.DragListener() {
            long downTime;
            float downX, downY;

            @Override
            public void actionDown(View view, MotionEvent event) {
                if(imageView == null || imageView.getContext() == null){
                    return;
                }
                // Raw screen coordinates are stored so that actionUp can work out the total drag
                // distance no matter where the view has moved since.
                downTime = System.currentTimeMillis();
                downX = event.getRawX();
                downY = event.getRawY();

                // Reports the object as touched only if the finger is still down after 100 ms. A
                // tap released sooner has already reset downTime to 0, so the runnable does
                // nothing.
                imageView.postDelayed(() -> {
                    if (downTime != 0 && operateListener != null) {
                        operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(), io);
                    }
                }, 100);
            }

            @Override
            public void actionUp(View view, MotionEvent event, float angle) {
                // The view is either this ImageView, which carries the tag itself, or the guide
                // LinearLayout, whose image child sits at index 1 behind the hint text.
                NewImageObject tag = (NewImageObject) view.getTag();
                if (view instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) view;
                    tag = (NewImageObject) layout.getChildAt(1).getTag();
                }
                // Saves the final size and angle and shifts the stored centre offset against the
                // drag. A down at (100, 200) and an up at (130, 190) lower the X offset by 30 and
                // raise the Y offset by 10. A positive angle is kept, while 0 becomes 360 and -30
                // becomes 330.
                for (NewImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == tag.getId()) {
                        imageObject.setRealHeight(view.getMeasuredHeight());
                        imageObject.setRealWidth(view.getMeasuredWidth());
                        imageObject.setAngle(angle > 0 ? angle : angle + 360);
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - event.getRawX() + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - event.getRawY() + downY);

                    }
                }
                // A single-finger release within 100 ms counts as a tap. A tap mirrors the sticker
                // horizontally by toggling isRotate180 together with a Y rotation of 0 or 180
                // degrees, then calls onClick.
                if (System.currentTimeMillis() - downTime < 100 && event.getPointerCount() == 1) {
                    for (NewImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == tag.getId()) {
                            if (tag.isRotate180) {
                                tag.setRotate180(false);
                                imageView.setRotationY(0);
                            } else {
                                tag.setRotate180(true);
                                imageView.setRotationY(180);

                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    // For any longer or multi-finger gesture, the listener is told the touch has
                    // ended.
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), io);
                }
                // Resetting downTime here cancels the pending 100 ms touched report.
                downTime = 0;
            }

            @Override
            public void zooming(float v) {

            }

            @Override
            public void dragging(View view, MotionEvent event, int preX, int preY, int curX, int curY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) ((LinearLayout) view).getChildAt(1).getTag(), view);
                }
            }
        }));
        imageView.setTag(io);
        addView(imageView, param);
        // The GIF starts animating only after its view is attached.
        gifDrawable.start();
    }

    /**
     * Wraps the first GIF in a vertical LinearLayout MAXWIDTH wide, with the hint text at index 0
     * and the image at index 1. The listener is set on the wrapper, so the whole group drags and
     * taps together.
     */
    private void addGuideGifView(final NewImageObject io) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.WHITE);
        // Hint text asking the user to tap to flip the sticker, which matches the mirror-on-tap
        // behaviour below.
        String s = "轻触翻转贴纸";
        textView.setText(s);
        textView.setGravity(Gravity.CENTER);
        textView.setShadowLayer(3f, 0, 0, Color.BLACK);

        final ImageView imageView = new ImageView(getContext());

        GifDrawable gifDrawable = io.getGifDrawable();
        imageView.setImageDrawable(gifDrawable);
        int w = io.getWidth();
        int h = io.getHeight();
        int layoutW = w;
        int layoutH = h;
        if (w >= h) {
            if (w <= MAXWIDTH) {
                if (h < MINWIDTH) {
                    layoutH = MINWIDTH;
                    layoutW = w * MINWIDTH / h;
                }
            } else {
                layoutW = MAXWIDTH;
                layoutH = h * MAXWIDTH / w;
            }
        } else {
            if (h <= MAXWIDTH) {
                if (w < MINWIDTH) {
                    layoutW = MINWIDTH;
                    layoutH = h * MINWIDTH / w;
                }
            } else {
                layoutH = MAXWIDTH;
                layoutW = w * MAXWIDTH / h;
            }
        }
        LayoutParams param = new LayoutParams(layoutW, layoutH);
        io.setRealWidth(layoutW);
        io.setRealHeight(layoutH);

        // Centres the image inside the MAXWIDTH-wide wrapper: with MAXWIDTH 600 and a 400-wide
        // image, the left margin is 100.
        param.leftMargin = (MAXWIDTH - layoutW) / 2;
        // An image larger than 62500 square pixels sits right under the hint. A smaller one, such
        // as 200x200 (40000), gets a 20dp gap.
        if (layoutW * layoutH > 62500) {
            param.topMargin = (int) ScreenUtils.dpToPx(0);
        } else {
            param.topMargin = (int) ScreenUtils.dpToPx(20);
        }

        linearLayout.setOnTouchListener(new DragTouchListener(io.angle, null, new DragTouchListener.DragListener() {
            long downTime;
            float downX, downY;

            @Override
            public void actionDown(View view, MotionEvent event) {
                if(textView == null || textView.getContext() == null){
                    return;
                }
                // The hint is hidden as soon as the user touches the sticker.
                textView.setVisibility(INVISIBLE);
                downTime = System.currentTimeMillis();
                downX = event.getRawX();
                downY = event.getRawY();

                textView.postDelayed(() -> {
                    if (downTime != 0 && operateListener != null) {
                        operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(), io);
                    }
                }, 100);
            }

            @Override
            public void actionUp(View view, MotionEvent event, float angle) {
                NewImageObject tag = (NewImageObject) view.getTag();
                if (view instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) view;
                    tag = (NewImageObject) layout.getChildAt(1).getTag();
                }
                for (NewImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == tag.getId()) {
                        imageObject.setRealHeight(view.getMeasuredHeight());
                        imageObject.setRealWidth(view.getMeasuredWidth());
                        imageObject.setAngle(angle > 0 ? angle : angle + 360);
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - event.getRawX() + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - event.getRawY() + downY);

                    }
                }
                if (System.currentTimeMillis() - downTime < 100 && event.getPointerCount() == 1) {
                    for (NewImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == tag.getId()) {
                            if (tag.isRotate180) {
                                tag.setRotate180(false);
                                imageView.setRotationY(0);
                            } else {
                                tag.setRotate180(true);
                                imageView.setRotationY(180);

                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), io);
                }
                downTime = 0;
            }

            @Override
            public void zooming(float v) {

            }

            @Override
            public void dragging(View view, MotionEvent event, int preX, int preY, int curX, int curY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) ((LinearLayout) view).getChildAt(1).getTag(), view);
                }
            }
        }));
        LayoutParams p2 = new LayoutParams(MAXWIDTH, LayoutParams.WRAP_CONTENT);
        p2.addRule(CENTER_IN_PARENT);
        // The wrapper is attached first, then the text is inserted at index 0 and the image
        // appended. This puts the image at index 1, where actionUp, dragging and removeImageView
        // look for it.
        addView(linearLayout, p2);
        linearLayout.addView(textView, 0, new LayoutParams(MAXWIDTH, LayoutParams.WRAP_CONTENT));
        linearLayout.addView(imageView, param);
        imageView.setTag(io);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        gifDrawable.start();

        // Hides the hint after three seconds even if the sticker is never touched.
        imageView.postDelayed(() -> {
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
        }, 3000);
    }

    /**
     * Image-bitmap version of the guide wrapper. Its width is the fitted image width instead of
     * MAXWIDTH, it adds no left margin, and a template size can override the fitted size.
     */
    private void addGuideImageView(final NewImageObject io) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.WHITE);
        String s = "轻触翻转贴纸";
        textView.setText(s);
        textView.setShadowLayer(3f, 0, 0, Color.BLACK);

        final ImageView imageView = new ImageView(getContext());

        imageView.setImageBitmap(io.getSrcBm());
        int w = io.getWidth();
        int h = io.getHeight();
        int layoutW = w;
        int layoutH = h;
        if (w >= h) {
            if (w <= MAXWIDTH) {
                if (h < MINWIDTH) {
                    layoutH = MINWIDTH;
                    layoutW = w * MINWIDTH / h;
                }
            } else {
                layoutW = MAXWIDTH;
                layoutH = h * MAXWIDTH / w;
            }
        } else {
            if (h <= MAXWIDTH) {
                if (w < MINWIDTH) {
                    layoutW = MINWIDTH;
                    layoutH = h * MINWIDTH / w;
                }
            } else {
                layoutH = MAXWIDTH;
                layoutW = w * MAXWIDTH / h;
            }
        }
        // For a template object that has a size property, that size replaces the fitted one, with
        // each value truncated to an int.
        if(io.isTemplate
            && io.property != null
            && io.property.size != null){
            layoutW = (int) io.property.size.w.value;
            layoutH = (int) io.property.size.h.value;
        }
        LayoutParams param = new LayoutParams(layoutW, layoutH);
        io.setRealWidth(layoutW);
        io.setRealHeight(layoutH);

        if (layoutW * layoutH > 62500) {
            param.topMargin = (int) ScreenUtils.dpToPx(0);
        } else {
            param.topMargin = (int) ScreenUtils.dpToPx(20);
        }

        linearLayout.setOnTouchListener(new DragTouchListener(io.angle, null, new DragTouchListener.DragListener() {
            long downTime;
            float downX, downY;

            // Adds half of the view's measured size to the raw touch point. The same half-size is
            // added at down and at up, so as long as the size does not change it cancels out in
            // actionUp: a 400-wide view adds 200 both times.
            private float[] getViewCenterPos(View view, MotionEvent event){
                float[] viewCenterPos = new float[2];
                viewCenterPos[0] = event.getRawX() + view.getMeasuredWidth() / 2;
                viewCenterPos[1] = event.getRawY() + view.getMeasuredHeight() / 2;

                return viewCenterPos;
            }

            @Override
            public void actionDown(View view, MotionEvent event) {
                if(textView == null || textView.getContext() == null){
                    return;
                }
                // The hint is hidden as soon as the user touches the sticker.
                textView.setVisibility(INVISIBLE);
                downTime = System.currentTimeMillis();

                // The stored down point includes the half-size shift that getViewCenterPos
                // applies.
                float[] viewCenterPos = getViewCenterPos(view, event);
                downX = viewCenterPos[0];
                downY = viewCenterPos[1];

                textView.postDelayed(() -> {
                    if (downTime != 0 && operateListener != null) {
                        operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(), io);
                    }
                }, 100);
            }

            @Override
            public void actionUp(View view, MotionEvent event, float angle) {
                NewImageObject tag = (NewImageObject) view.getTag();
                if (view instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) view;
                    tag = (NewImageObject) layout.getChildAt(1).getTag();
                }
                for (NewImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == tag.getId()) {
                        imageObject.setRealHeight(view.getMeasuredHeight());
                        imageObject.setRealWidth(view.getMeasuredWidth());
                        imageObject.setAngle(angle > 0 ? angle : angle + 360);

                        // The drag delta is taken between two centre-shifted points, so it equals
                        // the raw finger movement when the size is unchanged.
                        float[] viewCenterPos = getViewCenterPos(view, event);
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - viewCenterPos[0] + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - viewCenterPos[1] + downY);
                    }
                }
                if (System.currentTimeMillis() - downTime < 100 && event.getPointerCount() == 1) {
                    for (NewImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == tag.getId()) {
                            if (tag.isRotate180) {
                                tag.setRotate180(false);
                                imageView.setRotationY(0);
                            } else {
                                tag.setRotate180(true);
                                imageView.setRotationY(180);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), io);
                }
                downTime = 0;
            }

            @Override
            public void zooming(float v) {

            }

            @Override
            public void dragging(View view, MotionEvent event, int preX, int preY, int curX, int curY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) ((LinearLayout) view).getChildAt(1).getTag(), view);
                }
            }
        }));
        LayoutParams p2 = new LayoutParams(layoutW, LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView, 0, new LayoutParams(layoutW, LayoutParams.WRAP_CONTENT));
        linearLayout.addView(imageView, param);
        imageView.setTag(io);

        p2.addRule(CENTER_IN_PARENT);
        addView(linearLayout, p2);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // Hides the hint after three seconds unless the view has lost its context by then.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(textView == null || textView.getContext() == null){
                    return;
                }
                textView.setVisibility(INVISIBLE);
            }
        }, 3000);
    }

    /**
     * Used only for template objects, since drawItems routes every other non-GIF object to the
     * canvas. The first call while showRotateGuide is still set builds the hint wrapper instead.
     */
    private void addImageView(final NewImageObject io) {
        if (showRotateGuide) {
            showRotateGuide = false;
            addGuideImageView(io);
            return;
        }
        final ImageView imageView = new ImageView(getContext());

        imageView.setImageBitmap(io.getSrcBm());
        int w = io.getWidth();
        int h = io.getHeight();
        int layoutW = w;
        int layoutH = h;
        // Text objects skip the fitting step and keep their own width and height.
        if (!io.isTextObject) {
            if (w >= h) {
                if (w <= MAXWIDTH) {
                    if (h < MINWIDTH) {
                        layoutH = MINWIDTH;
                        layoutW = w * MINWIDTH / h;
                    }
                } else {
                    layoutW = MAXWIDTH;
                    layoutH = h * MAXWIDTH / w;
                }
            } else {
                if (h <= MAXWIDTH) {
                    if (w < MINWIDTH) {
                        layoutW = MINWIDTH;
                        layoutH = h * MINWIDTH / w;
                    }
                } else {
                    layoutH = MAXWIDTH;
                    layoutW = w * MAXWIDTH / h;
                }
            }
        }
        // For a template object that has a size property, that size replaces the computed one,
        // with each value truncated to an int.
        if(io.isTemplate
            && io.property != null
            && io.property.size != null){
            layoutW = (int) io.property.size.w.value;
            layoutH = (int) io.property.size.h.value;
        }
        LayoutParams param = new LayoutParams(layoutW, layoutH);
        io.setRealWidth(layoutW);
        io.setRealHeight(layoutH);
        // A text object is placed by margins at its stored x and y and rotated to its angle. Any
        // other object is centred in the layout.
        if (io.isTextObject) {
            param.leftMargin = (int) io.x;
            param.topMargin = (int) io.y;
            imageView.setRotation(io.getAngle());
        } else {
            param.addRule(CENTER_IN_PARENT);
        }
        imageView.setOnTouchListener(new DragTouchListener(io.angle, null, new DragTouchListener.DragListener() {
            long downTime;
            float downX;
            float downY;

            private float[] getViewCenterPos(View view, MotionEvent event){
                float[] viewCenterPos = new float[2];
                viewCenterPos[0] = event.getRawX() + view.getMeasuredWidth() / 2;
                viewCenterPos[1] = event.getRawY() + view.getMeasuredHeight() / 2;

                return viewCenterPos;
            }

            @Override
            public void actionDown(View view, MotionEvent event) {
                downTime = System.currentTimeMillis();

                // The centre-shifted down point is stored before the context check, so actionUp
                // always has a matching start point.
                float[] viewCenterPos = getViewCenterPos(view, event);
                downX = viewCenterPos[0];
                downY = viewCenterPos[1];

                if(imageView == null || imageView.getContext() == null){
                    return;
                }

                // Reports the object as touched only if the finger is still down after 100 ms. A
                // quick tap has already reset downTime to 0.
                imageView.postDelayed(() -> {
                    if (downTime != 0 && operateListener != null) {
                        operateListener.isImageObjectTouched(true, (int)event.getRawX(), (int) event.getRawY(), io);
                    }
                }, 100);
            }

            @Override
            public void actionUp(View view, MotionEvent event, float angle) {
                NewImageObject tag = (NewImageObject) view.getTag();
                if (view instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) view;
                    tag = (NewImageObject) layout.getChildAt(1).getTag();
                }
                for (NewImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == tag.getId()) {
                        imageObject.setRealHeight(view.getMeasuredHeight());
                        imageObject.setRealWidth(view.getMeasuredWidth());
                        imageObject.setAngle(angle > 0 ? angle : angle + 360);

                        // The drag delta is taken between two centre-shifted points, so the
                        // half-sizes cancel and the offset moves by the raw finger distance.
                        float[] viewCenterPos = getViewCenterPos(view, event);
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - viewCenterPos[0] + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - viewCenterPos[1] + downY);
                    }
                }
                // A single-finger release within 100 ms mirrors the image by toggling isRotate180
                // and the Y rotation, then calls onClick.
                if (System.currentTimeMillis() - downTime < 100 && event.getPointerCount() == 1) {
                    for (NewImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == tag.getId()) {
                            if (tag.isRotate180) {
                                tag.setRotate180(false);
                                imageView.setRotationY(0);
                            } else {
                                tag.setRotate180(true);
                                imageView.setRotationY(180);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), io);
                }
                downTime = 0;
            }

            @Override
            public void zooming(float v) {

            }

            @Override
            public void dragging(View view, MotionEvent event, int preX, int preY, int curX, int curY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), (NewImageObject) ((LinearLayout) view).getChildAt(1).getTag(), view);
                }
            }
        }));
        imageView.setTag(io);
        addView(imageView, param);
    }

    /**
     * Frames are drawn by StickerItem on the canvas, so this only hands the object to addBitImage.
     */
    private void addImageViewWithFrame(final NewImageObject io){
        addBitImage(io);
    }

    /**
     * Compares tags by identity and removes only the first match. A LinearLayout child is a guide
     * wrapper, so its tag is read from the image at index 1. The divider views carry no tag, and
     * their null never equals io because removePosterItem has already returned on null.
     */
    private void removeImageView(NewImageObject io) {
        for (int i = 0; i < getChildCount(); i++) {
            NewImageObject currentTag = getChildAt(i) instanceof LinearLayout ? (NewImageObject) ((LinearLayout) getChildAt(i)).getChildAt(1).getTag() :
                    (NewImageObject) getChildAt(i).getTag();
            if (currentTag == io) {
                removeViewAt(i);
                return;
            }
        }
    }

    private void drawItems(NewImageObject object) {
        if (object == null) {
            return;
        }
        // GIFs become animated child views, and templates become ImageViews through addImageView.
        // Every other object is drawn on the canvas and recorded in imageObjectOneTime, so
        // clearCurrentOperate can undo it.
        if(object.getGifDrawable() == null){
            if(!object.isTemplate) {
                imageObjectOneTime.add(object);
                addImageViewWithFrame(object);
            }else {
                // 动模板绘制
                addImageView(object);
            }
        }else{
            addGifView(object);
        }
    }

    /**
     * Returns null when there is no current item, or when its sticker has already been removed
     * from stickerMap.
     */
    public NewImageObject getCurrentImageObject() {
        if (currentItem == null) return null;
        return getValueByKey(currentItem);
    }

    /**
     * Reverse lookup that scans stickerMap and compares values by identity. It returns null when
     * the item is not in the map, for example after a delete.
     */
    private NewImageObject getValueByKey(StickerItem value) {
        for (NewImageObject key : stickerMap.keySet()) {
            if (value == stickerMap.get(key)) {
                return key;
            }
        }
        return null;
    }

    private void initStickerDivider(Context context){
        // Both guides are 2dp thick, span the full layout, and are centred on their axis.
        RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, MateScreenUtil.INSTANCE.dp2px(2.0F));
        horizontalParams.addRule(CENTER_VERTICAL);
        RelativeLayout.LayoutParams verticalParams = new RelativeLayout.LayoutParams(MateScreenUtil.INSTANCE.dp2px(2.0F), LayoutParams.MATCH_PARENT);
        verticalParams.addRule(CENTER_HORIZONTAL);

        horizontalDividerView = new View(context);
        verticalDividerView = new View(context);

        horizontalDividerView.setBackgroundResource(R.drawable.l_cm_shape_sticker_divider_horizontal);
        verticalDividerView.setBackgroundResource(R.drawable.l_cm_shape_sticker_divider_vertical);

        addView(horizontalDividerView, horizontalParams);
        addView(verticalDividerView, verticalParams);
        // Added as GONE, so the guides stay invisible until setStickerDividerVisibleOrGone shows
        // them.
        horizontalDividerView.setVisibility(GONE);
        verticalDividerView.setVisibility(GONE);
    }

    /**
     * 添加贴纸
     * @param object 贴纸对象
     */
    public void addBitImage(NewImageObject object) {
        // An image object gives the StickerItem its bitmap. A text object is placed at the centre
        // of the measured layout, raised by navigationHeight; with a measured size of 1080x1920
        // and navigationHeight 100 it lands at (540, 860). Before the first measure that centre is
        // (0, 0).
        if (object == null) {
            return;
        }
        StickerItem item = new StickerItem(getContext());
        if (!object.isTextObject) {
            item.init(object.srcBm, NewTextPosterView.this);
            item.stickerType = 2;
        } else {
            object.x = getMeasuredWidth() / 2;
            object.y = getMeasuredHeight() / 2 - navigationHeight;
            item.initTextSticker();
            item.stickerType = 1;
        }
        // Hides the handles of the sticker that was current before, so only the new sticker can
        // show them.
        if (currentItem != null) {
            currentItem.isDrawHelpTool = false;
        }
        currentItem = item;
        // Setting lastItem as well means a tap on the new text sticker already counts as a second
        // tap in ACTION_UP and opens the editor.
        lastItem = item;
        stickerMap.put(object, item);
        invalidate();
    }

    /**
     * 设置文字内容
     * @param textContent 文字内容
     */
    public void setTextContent(String textContent) {
        // Affects only the current text sticker. Null or empty input becomes the placeholder
        // prompt, since TextUtils.isEmpty accepts null.
        if (currentItem == null || currentItem.stickerType != 1) {
            return;
        }
        NewImageObject textObject = getValueByKey(currentItem);
        if(textObject == null){
            return;
        }
        textObject.setTextContent(TextUtils.isEmpty(textContent) ? "点击输入文字" : textContent);
        invalidate();
    }

    /**
     * 设置文字颜色
     * @param textColor 文字
     * @param textBgColor 背景颜色
     */
    public void setTextColor(int textColor, int textBgColor) {
        // Does nothing unless the current sticker is text and has a normal text style.
        if (currentItem == null || currentItem.stickerType != 1) {
            return;
        }
        NewImageObject textObject = getValueByKey(currentItem);
        if(textObject != null){
            if(textObject.normalTextStyle != null){
                textObject.normalTextStyle.setTextColor(textColor);
                textObject.normalTextStyle.setTextBgColor(textBgColor);
                invalidate();
            }
        }
    }

    /**
     * 设置对齐方式
     * @param align 对齐方式
     */
    public void setTextAlign(Paint.Align align){
        // Does nothing unless the current sticker is text and has a normal text style.
        if (currentItem == null || currentItem.stickerType != 1) {
            return;
        }
        NewImageObject textObject = getValueByKey(currentItem);
        if(textObject != null){
            if(textObject.normalTextStyle != null){
                textObject.normalTextStyle.setTextAlign(align);
                invalidate();
            }
        }
    }

    /**
     *  设置是否有背景
     * @param flag 是否有背景
     */
    public void setIsTextBg(boolean flag){
        // Does nothing unless the current sticker is text and has a normal text style.
        if (currentItem == null || currentItem.stickerType != 1) {
            return;
        }
        NewImageObject textObject = getValueByKey(currentItem);
        if(textObject != null){
            if(textObject.normalTextStyle != null){
                textObject.normalTextStyle.setTextBg(flag);
                invalidate();
            }
        }
    }

    /**
     * 设置模板样式
     * @param titanStyle 模板样式
     * @param stylePath 资源路径
     */
    public void setTitleStyle(ThumbTitleStyle titanStyle, String stylePath) {
        // A non-null titleStyle makes onDraw paint this text through drawTitleStyle instead of
        // drawTextContent. The path is stored next to it.
        if (currentItem == null || currentItem.stickerType != 1) {
            return;
        }
        NewImageObject textObject = getValueByKey(currentItem);
        if(textObject != null){
            textObject.titleStyle = titanStyle;
            //设置当前选中的字体样式路径
            textObject.stylePath = stylePath;
            invalidate();
        }
    }

    /**
     *  清除字体样式(设置为无字体)
     */
    public void clearStyle(){
        // Setting titleStyle to null sends this text back to drawTextContent in onDraw.
        if (currentItem == null || currentItem.stickerType != 1) {
            return;
        }
        NewImageObject textObject = getValueByKey(currentItem);
        if(textObject != null){
            textObject.titleStyle = null;
            invalidate();
        }
    }

    /**
     * 是否重置当前操作Item
     * @return 操作Item是否重置
     */
    public boolean needResetCurrentItem(){
        // True after a tap outside all stickers, because ACTION_DOWN keeps a text sticker as
        // current but hides its handles, while it clears an image sticker.
        return currentItem != null && currentItem.stickerType == 1 && currentItem.isDrawHelpTool == false;
    }

    /**
     * 重置当前操作Item
     */
    public void resetCurrentItem(){
        currentItem = null;
    }

    /**
     * 取消贴纸编辑状态
     */
    public void cancelStickerEditReact() {
        // Acts only while the handles are shown, and forgets both the current and the last item,
        // so the next tap on that sticker counts as a fresh selection.
        if (currentItem != null && currentItem.isDrawHelpTool) {
            currentItem.isDrawHelpTool = false;
            invalidate();
            currentItem = null;
            lastItem = null;
        }
    }

    public void cancelStickerSelect() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = stickerMap.size();
        if (size > 0 && !pastersHidden) {
            Set<NewImageObject> keySet = stickerMap.keySet();
            for (NewImageObject key : keySet) {
                StickerItem stickerItem = stickerMap.get(key);
                if (key.isTextObject) {
                    if (key.titleStyle != null) {
                        stickerItem.drawTitleStyle(canvas, key);
                    } else {
                        stickerItem.drawTextContent(canvas,key);
                    }
                } else {
                    stickerItem.draw(canvas);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float textStickerCenterX = getMeasuredWidth()/2;
        float textStickerCenterY = getMeasuredHeight()/2;
        if(currentItem != null){
            NewImageObject textObject = getValueByKey(currentItem);
            if(textObject != null && currentItem.stickerType == 1){
                textStickerCenterX = textObject.x;
                textStickerCenterY = textObject.y;
            }
        }
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Stops ancestor views from intercepting the rest of this gesture while a sticker
                // may be dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                NewImageObject deleteObject = null;
                Set<NewImageObject> keySet = stickerMap.keySet();
                // The hit test checks the delete handle first, then the rotate handle, the sticker
                // body and the edit handle. It does not stop at a hit, so a later sticker can take
                // over currentItem and currentStatus, and the delete below runs only if the status
                // is still STATUS_DELETE after the loop.
                for (NewImageObject key : keySet) {
                    StickerItem stickerItem = stickerMap.get(key);
                    if (stickerItem.detectDeleteRect.contains(x, y)) {
                        currentStatus = STATUS_DELETE;
                        deleteObject = key;
                    } else if (stickerItem.detectRotateRect.contains(x, y)) {
                        if (currentItem != null) {
                            currentItem.isDrawHelpTool = false;
                        }
                        currentItem = stickerItem;
                        stickerItem.isDrawHelpTool = true;
                        currentStatus = STATUS_ROTATE;
                        flag = true;
                        if (stickerItem.stickerType == 2) {
                            // An image sticker tracks the finger. A text sticker starts rotating
                            // from the centre of its rotate handle.
                            oldx = x;
                            oldy = y;
                        } else {
                            last_x = stickerItem.detectRotateRect.centerX();
                            last_y = stickerItem.detectRotateRect.centerY();
                        }
                    } else if (detectInItemContent(stickerItem, x, y)) {
                        if (currentItem != null) {
                            currentItem.isDrawHelpTool = false;
                        }
                        currentItem = stickerItem;
                        stickerItem.isDrawHelpTool = true;
                        currentStatus = STATUS_MOVE;
                        flag = true;
                        if (stickerItem.stickerType == 2) {
                            oldx = x;
                            oldy = y;
                        } else if (stickerItem.stickerType == 1) {
                            last_x = x;
                            last_y = y;
                        }
                    } else if (detectInItemEdit(stickerItem, x, y)) {
                        if (currentItem != null) {
                            currentItem.isDrawHelpTool = false;
                        }
                        currentItem = stickerItem;
                        stickerItem.isDrawHelpTool = true;
                        currentStatus = STATUS_EDIT;
                        flag = true;
                    }
                }
                // A tap that hits no sticker hides the current item's handles. An image sticker
                // stops being current, but a text sticker stays current and the listener gets an
                // out-click for it.
                if (!flag && currentItem != null && currentStatus == STATUS_IDLE) {
                    currentItem.isDrawHelpTool = false;
                    if (currentItem.stickerType == 2) {
                        currentItem = null;
                    }
                    lastItem = null;
                    invalidate();
                    if(currentItem != null){
                        operateListener.onTextStickerOutClick(getValueByKey(currentItem));
                    }
                }
                // The sticker leaves only stickerMap here; onStickerDelete is where the listener
                // does the rest of the removal.
                if (deleteObject != null && currentStatus == STATUS_DELETE) {
                    stickerMap.remove(deleteObject);
                    operateListener.onStickerDelete(deleteObject);
                    currentStatus = STATUS_IDLE;
                    invalidate();
                }
                // A press on the edit handle of a text sticker opens the editor straight away, on
                // ACTION_DOWN.
                if (currentItem != null && currentItem.stickerType == 1 && currentStatus==STATUS_EDIT) {
                    operateListener.onTextStickerEdit(getValueByKey(currentItem));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStatus == STATUS_MOVE && currentItem != null) {
                    currentItem.isDragging = true;
                    if (currentItem.stickerType == 2) {
                        // Image stickers move by the delta since the last event, and the stored
                        // point then moves on to the new one.
                        currentItem.updatePos(x - oldx, y - oldy);
                        invalidate();
                        oldx = x;
                        oldy = y;
                    } else if (currentItem.stickerType == 1) {
                        // Text stickers shift their centre by the same delta and round half up: a
                        // centre x of 540 with last_x 300 and x 312 becomes 552.
                        float deltaX = x - last_x;
                        float deltaY = y - last_y;
                        if (!textStickerMove && (deltaX != 0 || deltaY != 0)) {
                            textStickerMove = true;
                        }
                        textStickerCenterX += deltaX;
                        textStickerCenterY += deltaY;
                        NewImageObject textData = getValueByKey(currentItem);
                        if (textData != null) {
                            textData.x = (int) (textStickerCenterX + 0.5);
                            textData.y = (int) (textStickerCenterY + 0.5);
                        }
                        invalidate();
                        last_x = x;
                        last_y = y;
                    }
                    // Reports every move step to the listener in raw screen coordinates.
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), getValueByKey(currentItem), this);
                } else if (currentStatus == STATUS_ROTATE && currentItem != null) {
                    if (currentItem.stickerType == 2) {
                        // Image stickers get both the previous point and the delta; text stickers
                        // get only the delta.
                        currentItem.updateRotateAndScale(oldx, oldy, x - oldx, y - oldy);
                        invalidate();
                        oldx = x;
                        oldy = y;
                    } else if (currentItem.stickerType == 1) {
                        currentItem.updateRotateAndScale(x - last_x, y - last_y);
                        invalidate();
                        last_x = x;
                        last_y = y;
                    }

                }
                // Returning true for every move keeps the rest of the gesture coming to this view.
                flag = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release, a text sticker that was neither deleted, edited, rotated nor moved
                // opens the editor only when it was also current after the previous gesture. The
                // first tap selects the sticker; a second tap opens the editor.
                if (currentItem != null && currentItem.isDrawHelpTool) {
                    currentItem.isDragging = false;
                    NewImageObject curImageObject = getValueByKey(currentItem);
                    if (currentItem.stickerType == 1) {
                        if (currentStatus != STATUS_DELETE && currentStatus != STATUS_EDIT && !textStickerMove && currentStatus != STATUS_ROTATE) {
                            // 准备弹出文字编辑框
                            NewImageObject ctObject = getValueByKey(currentItem);
                            NewImageObject ltObject = getValueByKey(lastItem);
                            if (ctObject != null && ltObject != null && ctObject == ltObject) {
                                operateListener.onTextStickerEdit(ctObject);
                            }
                        }
                    }
                    invalidate();
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), curImageObject);
                }
                // Remembers the item for the next two-tap check and resets the gesture state.
                lastItem = currentItem;
                currentStatus = STATUS_IDLE;
                textStickerMove = false;
                flag = false;
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * Rotates the touch point back by the sticker's angle around the centre of its help box, then
     * tests it against the unrotated box, so a rotated sticker is hit inside its visible outline.
     * The point is truncated to whole pixels first.
     */
    private boolean detectInItemContent(StickerItem item, float x, float y) {
        mPoint.set((int) x, (int) y);
        RectUtil.rotatePoint(mPoint, item.helpBox.centerX(), item.helpBox.centerY(), -item.roatetAngle);
        return item.helpBox.contains(mPoint.x, mPoint.y);
    }

    /**
     * Only text stickers that have an edit rect can report a hit on the edit handle.
     */
    private boolean detectInItemEdit(StickerItem item, float x, float y) {
        if (item != null && item.stickerType == 1) {
            if (item.detectEditRect != null && item.detectEditRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    public void setOperateListener(NewOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Shows or hides both centre guides together.
     */
    public void setStickerDividerVisibleOrGone(boolean isVisible){
        if(horizontalDividerView != null){
            horizontalDividerView.setVisibility(isVisible ? VISIBLE : GONE);
        }

        if(verticalDividerView != null){
            verticalDividerView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
}
