/*
 * Holds a media editor's sticker and text overlays as child views of a RelativeLayout and keeps
 * the matching ImageObject models in one ordered list. addPosterItem selects the new item and
 * stores it, then builds either a bitmap or an animated GIF view for it. The first picture sticker
 * in the process gets a variant view with a caption that hides after three seconds. Each view gets
 * a DragTouchListener whose callbacks record the item's angle, measured size and center offset,
 * flip it on a short tap, and report presses, moves and releases to the OperateListener.
 * setOperateListener should be called before the user can touch a sticker, because the move and
 * release callbacks call the listener directly.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.mediaedit.callback.DragTouchListener;
import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;
import java.util.List;

public class TextPosterViewNew extends RelativeLayout {
    private static final boolean isMultiAdd = true;
    /**
     * Applied by addPosterItem to every non-text object, so each picture sticker starts at scale
     * 1.
     */
    private static final float picScale = 1f;
    /**
     * 第一次添加贴纸的时候需需要引导提示带动画
     */
    public static boolean showRotateGuide = true;
    /**
     * Both bounds are computed once, when the class loads, from display density. The longer side
     * of a picture sticker is capped at MAXWIDTH and the shorter side is raised to at least
     * MINWIDTH.
     */
    public static final int MAXWIDTH = (int) ScreenUtils.dpToPx(200f); //图片贴纸最大宽度
    public static final int MINWIDTH = (int) ScreenUtils.dpToPx(57f);//图片贴纸最小宽度

    public TextPosterViewNew(Context context) {
        super(context);
        // A RelativeLayout skips onDraw by default; clearing this flag makes onDraw run for this
        // container.
        setWillNotDraw(false);
    }

    public TextPosterViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }


    /**
     * Kept in the order items were added. Selection, the counters, hit testing and the actionUp
     * handlers all read this list, and the handlers find an entry by matching getId().
     */
    private List<ImageObject> imageObjects = new ArrayList<>();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 添加一个多媒体物料对象
     *
     * @param imageObject 多媒体素材
     */
    public void addPosterItem(ImageObject imageObject) {
        // A null item is ignored and nothing is selected or drawn.
        if (imageObject == null) {
            return;
        }
        imageObject.setSelected(true);
        if (!imageObject.isTextObject) {
            imageObject.setScale(picScale);
        }
        // Every existing item is deselected before the new one is appended, so through this class
        // only the newest item is selected.
        for (int i = 0; i < imageObjects.size(); i++) {
            imageObjects.get(i).setSelected(false);
        }
        imageObjects.add(imageObject);
        drawItems(imageObject);
    }

    /**
     * 删除一个贴纸对象
     */
    public void removePosterItem(ImageObject imageObject) {
        if (imageObject == null) {
            return;
        }
        // The model leaves the list first; the view is then found by identity against the
        // ImageObject stored in its tag.
        imageObjects.remove(imageObject);
        removeImageView(imageObject);
    }

    /**
     * 保存当前的操作（取消选中）
     */
    public void save() {
        // Only the first selected item found is cleared, and the view is redrawn even when nothing
        // was selected.
        ImageObject selected = getSelected();
        if (selected != null) {
            selected.setSelected(false);
        }
        invalidate();
    }


    /**
     * Scans in insertion order and returns the first selected item, or null when none is selected
     * or the list is empty.
     */
    private ImageObject getSelected() {
        for (ImageObject imageObject : imageObjects) {
            if (imageObject.isSelected()) {
                return imageObject;
            }
        }
        return null;
    }

    /**
     * 绘制prosterItem 到画布上
     */
    private void drawItems(ImageObject imageObject) {
        if (imageObject == null) return;
        // A non-null GIF drawable is what picks the animated path; isGif() plays no part in this
        // choice.
        if (imageObject.getGifDrawable() == null) {
            addImageView(imageObject);
        } else {
            addGifView(imageObject);
        }
    }


    /**
     * Receives touch, move, release and click reports from every sticker view built here.
     */
    private OperateListener operateListener;

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * 清除数据，重置状态
     */
    public void clear() {
        // showRotateGuide is static and is not reset here, so after a clear no new sticker gets
        // the guide caption.
        imageObjects.clear();
        removeAllViews();
    }

    /**
     * 是否可以允许添加
     */
    public boolean canAddPoster() {
        // Only non-text GIF items are counted, and adding is allowed while fewer than five exist.
        // With four the result is true; with five it is false. Text and still items never block
        // adding.
        int num = 0;
        for (ImageObject imageObject : imageObjects) {
            if (!imageObject.isTextObject && imageObject.isGif()) {
                num++;
            }
        }
        return num < 5;
    }

    /**
     * 增加一个ImageView
     */
    private void addImageView(final ImageObject imageObject) {
        // The first picture sticker added in the process (the flag is static) is shown with the
        // guide caption instead, and the flag is cleared so every later one takes the normal path.
        if (showRotateGuide && !imageObject.isTextObject) {

            // The flag is static, so it is shared by every instance of this view in the process.
            showRotateGuide = false;
            addGuideImageView(imageObject);
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(imageObject.getSrcBm());
        int width = imageObject.getWidth();
        int height = imageObject.getHeight();
        // Text objects keep their own width and height; only picture stickers are clamped.
        if (!imageObject.isTextObject) {
            // The aspect ratio is kept with integer division. If MAXWIDTH were 600 px, a 1200x600
            // image becomes 600x300. If MINWIDTH were 171 px, a 300x100 image becomes 513x171.
            if (width >= height) {
                if (width > MAXWIDTH) {
                    height = height * MAXWIDTH / width;
                    width = MAXWIDTH;
                } else if (height < MINWIDTH) {
                    width = width * MINWIDTH / height;
                    height = MINWIDTH;
                }
            } else {
                if (height > MAXWIDTH) {
                    width = width * MAXWIDTH / height;
                    height = MAXWIDTH;
                } else if (width < MINWIDTH) {
                    // In the portrait branch a narrow image is raised to MINWIDTH wide, with
                    // height scaled by the same ratio, as in the landscape branch.
                    height = height * MINWIDTH / width;
                    width = MINWIDTH;
                }
            }
        }

        // A template with a size overrides the clamped dimensions outright, so template sizes
        // bypass MAXWIDTH and MINWIDTH.
        if (imageObject.isTemplate) {//模板
            TemplateProperty.Property property = imageObject.property;
            if (property != null) {
                TemplateProperty.Size size = property.size;
                if (size != null) {
                    width = (int) size.w.value;
                    height = (int) size.h.value;
                }
            }
        }
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        // The size actually used for the layout is written back to the model so callers see the
        // on-screen dimensions.
        imageObject.setRealWidth(width);
        imageObject.setRealHeight(height);
        //文字贴纸
        if (imageObject.isTextObject) {
            // Text stickers are placed at their stored x and y from the top-left corner and keep
            // their stored rotation. Picture stickers are centered instead and get no rotation
            // here.
            layoutParams.leftMargin = (int) imageObject.x;
            layoutParams.topMargin = (int) imageObject.y;
            imageView.setRotation(imageObject.getAngle());
        } else {//其他贴纸
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        // The listener starts from the item's stored angle. Its callbacks work as a group:
        // actionDown starts a press, dragging reports moves, and actionUp stores the final
        // geometry and decides between tap and release.
        imageView.setOnTouchListener(new DragTouchListener(imageObject.angle, null, new DragTouchListener.DragListener() {
            float downX;//按下去的中心点X
            float downY;//按下去的中心点Y
            // Holds the press start time. Zero means no press is in progress, and the delayed task
            // posted in actionDown relies on that.
            long downTime;

            @Override
            public void actionDown(View v, MotionEvent event) {
                downTime = System.currentTimeMillis();
                // The start point is the raw touch point shifted by half the view size, so
                // actionUp can compare it with the release point worked out the same way.
                float[] cPoint = getViewCenterPos(v, event);
                downX = cPoint[0];
                downY = cPoint[1];

                if (imageView == null || imageView.getContext() == null) {
                    return;
                }
                final int rawX = (int) event.getRawX();
                final int rawY = (int) event.getRawY();
                // The pressed report is sent only if the press is still in progress 100 ms later.
                // A tap released sooner sets downTime back to zero in actionUp, so no pressed
                // report is sent for it.
                imageView.postDelayed(() -> {
                    if (downTime != 0) {
                        if (operateListener != null) {
                            operateListener.isImageObjectTouched(true, rawX, rawY, imageObject);
                        }
                    }
                }, 100L);
            }

            @Override
            public void zooming(float scale) {

            }

            @Override
            public void dragging(View v, MotionEvent event, int deltaX, int deltaY, int x1, int y1) {
                // The model is read from the view's tag, or from the image at index 1 when the
                // dragged view is a guide LinearLayout.
                if (v instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) v.getTag(), v);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) ((LinearLayout) v).getChildAt(1).getTag(), v);
                }
            }

            @Override
            public void actionUp(View v, MotionEvent event, float angle) {
                ImageObject image;
                if (v instanceof LinearLayout) {
                    image = (ImageObject) ((LinearLayout) v).getChildAt(1).getTag();
                } else {
                    image = (ImageObject) v.getTag();
                }

                // Entries are matched by getId(), not by reference, and every match is updated
                // with the view's measured size, the angle and the new center offset.
                for (ImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == image.getId()) {
                        imageObject.setRealHeight(v.getMeasuredHeight());
                        imageObject.setRealWidth(v.getMeasuredWidth());
                        // Angles at or below zero are moved into the positive range. For example,
                        // -30 becomes 330, and 0 becomes 360.
                        imageObject.setAngle(angle > 0 ? angle : 360 + angle);
                        float[] cPoint = getViewCenterPos(v, event);
                        // While the measured size stays the same, the half-size terms cancel, so
                        // the offset moves against the finger. A press at rawX 100 released at 160
                        // lowers centerOffsetX by 60.
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - cPoint[0] + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - cPoint[1] + downY);
                    }
                }

                // A press under 100 ms with a single pointer counts as a tap. Longer presses or
                // multi-touch count as a release.
                if (System.currentTimeMillis() - downTime < 100 && event.getPointerCount() == 1) {
                    for (ImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == image.getId()) {
                            // A tap mirrors the sticker around the Y axis by toggling isRotate180,
                            // and the view is set to 180 or back to 0 to match.
                            if (image.isRotate180) {
                                image.setRotate180(false);
                                imageView.setRotationY(0f);
                            } else {
                                image.setRotate180(true);
                                imageView.setRotationY(180f);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(image);
                } else {
                    // This imageObject is the method parameter that the view was built for, not a
                    // loop variable.
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), imageObject);
                }
                // Resetting ends the press, so a delayed pressed task that has not yet run sends
                // nothing.
                downTime = 0;
            }
        }));
        // The tag is how the drag callbacks and removeImageView find the model for this view.
        imageView.setTag(imageObject);
        addView(imageView, layoutParams);
    }

    /**
     * 获取view中心点
     */
    private float[] getViewCenterPos(View v, MotionEvent event) {
        float[] cPoint = new float[2];
        // getMeasuredWidth() / 2 is integer division before being added to the float. A 101 px
        // wide view adds 50 to rawX.
        cPoint[0] = event.getRawX() + v.getMeasuredWidth() / 2;
        cPoint[1] = event.getRawY() + v.getMeasuredHeight() / 2;
        return cPoint;
    }

    /**
     * 增加一个带引导文字的ImageView，引导文字3秒后隐藏
     */
    private void addGuideImageView(final ImageObject imageObject) {
        // Builds a vertical column with the caption on top and the sticker below. The column as a
        // whole is what the user drags.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(14);
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.WHITE);
        textView.setText("轻触翻转贴纸");
        textView.setShadowLayer(3, 0, 0, Color.BLACK);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(imageObject.getSrcBm());
        // Clamping, the template override and the size write-back follow the same rules as
        // addImageView, but here they are not limited to picture stickers.
        int width = imageObject.getWidth();
        int height = imageObject.getHeight();
        if (width >= height) {
            if (width > MAXWIDTH) {
                height = height * MAXWIDTH / width;
                width = MAXWIDTH;
            } else if (height < MINWIDTH) {
                width = width * MINWIDTH / height;
                height = MINWIDTH;
            }
        } else {
            if (height > MAXWIDTH) {
                width = width * MAXWIDTH / height;
                height = MAXWIDTH;
            } else if (width < MINWIDTH) {
                // As in addImageView, a narrow portrait image is raised to MINWIDTH wide.
                height = height * MINWIDTH / width;
                width = MINWIDTH;
            }
        }

        if (imageObject.isTemplate) {//模板
            TemplateProperty.Property property = imageObject.property;
            if (property != null) {
                TemplateProperty.Size size = property.size;
                if (size != null) {
                    width = (int) size.w.value;
                    height = (int) size.h.value;
                }
            }
        }

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        imageObject.setRealWidth(width);
        imageObject.setRealHeight(height);
        // The threshold is in pixels and the margin is in dp. A 300x300 image (90000 > 62500) sits
        // flush under the caption; a 200x200 image gets a 20 dp gap.
        if (width * height > (250 * 250)) {
            layoutParams.topMargin = (int) ScreenUtils.dpToPx(0);
        } else {
            layoutParams.topMargin = (int) ScreenUtils.dpToPx(20);
        }
        linearLayout.setOnTouchListener(new DragTouchListener(imageObject.angle, null, new DragTouchListener.DragListener() {
            float downX;//按下去的中心点X
            float downY;//按下去的中心点Y
            long downTime;

            @Override
            public void actionDown(View v, MotionEvent event) {
                // The first touch hides the caption at once, before the 3-second timer does.
                if (textView == null || textView.getContext() == null) {
                    return;
                }
                textView.setVisibility(INVISIBLE);
                downTime = System.currentTimeMillis();
                float[] cPoint = getViewCenterPos(v, event);
                downX = cPoint[0];
                downY = cPoint[1];

                final int rawX = (int) event.getRawX();
                final int rawY = (int) event.getRawY();
                textView.postDelayed(() -> {
                    if (downTime != 0) {
                        if (operateListener != null) {
                            operateListener.isImageObjectTouched(true, rawX, rawY, imageObject);
                        }
                    }
                }, 100L);
            }

            @Override
            public void zooming(float scale) {

            }

            @Override
            public void dragging(View v, MotionEvent event, int deltaX, int deltaY, int x1, int y1) {
                if (v instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) v.getTag(), v);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) ((LinearLayout) v).getChildAt(1).getTag(), v);
                }
            }


            @Override
            public void actionUp(View v, MotionEvent event, float angle) {
                ImageObject image;
                if (v instanceof LinearLayout) {
                    image = (ImageObject) ((LinearLayout) v).getChildAt(1).getTag();
                } else {
                    image = (ImageObject) v.getTag();
                }
                // Release handling matches addImageView: size, normalized angle and center-based
                // offset are written to every entry with the same id.
                for (ImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == image.getId()) {

                        imageObject.setRealHeight(v.getMeasuredHeight());
                        imageObject.setRealWidth(v.getMeasuredWidth());
                        imageObject.setAngle(angle > 0 ? angle : 360 + angle);
                        float[] cPoint = getViewCenterPos(v, event);
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - cPoint[0] + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - cPoint[1] + downY);
                    }
                }

                //按下不足100ms视为点击
                if ((System.currentTimeMillis() - downTime) < 100 && event.getPointerCount() == 1) {
                    for (ImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == image.getId()) {
                            if (image.isRotate180) {
                                image.setRotate180(false);
                                imageView.setRotationY(0f);
                            } else {
                                image.setRotate180(true);
                                imageView.setRotationY(180f);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(image);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), imageObject);
                }
                downTime = 0;
            }
        }));
        // The caption goes to index 0 and the image to index 1. That order is what the
        // getChildAt(1) lookups in the drag callbacks and removeImageView depend on.
        linearLayout.addView(textView, 0, new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        linearLayout.addView(imageView, layoutParams);
        imageView.setTag(imageObject);
        // The column is as wide as the clamped image, so the caption wraps to that width, and the
        // column is centered in this view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(linearLayout, params);

        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // The caption hides itself three seconds after the view is added, whether or not the user
        // has touched it.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (textView == null || textView.getContext() == null) {
                    return;
                }
                textView.setVisibility(INVISIBLE);
            }
        }, 3000);
    }


    /**
     * The GIF counterpart of addGuideImageView. There is no template override. The column is a
     * fixed MAXWIDTH wide and the GIF is started after it is attached. Press and release track raw
     * touch points instead of view centers.
     */
    private void addGuideGifView(final ImageObject imageObject) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(14);
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.WHITE);
        textView.setText("轻触翻转贴纸");
        textView.setGravity(Gravity.CENTER);
        textView.setShadowLayer(3, 0, 0, Color.BLACK);
        ImageView imageView = new ImageView(getContext());
        GifDrawable gifDrawable = imageObject.getGifDrawable();
        imageView.setImageDrawable(gifDrawable);
        int width = imageObject.getWidth();
        int height = imageObject.getHeight();
        // Same clamping as in addImageView, applied to the drawable's reported size.
        if (width >= height) {
            if (width > MAXWIDTH) {
                height = height * MAXWIDTH / width;
                width = MAXWIDTH;
            } else if (height < MINWIDTH) {
                width = width * MINWIDTH / height;
                height = MINWIDTH;
            }
        } else {
            if (height > MAXWIDTH) {
                width = width * MAXWIDTH / height;
                height = MAXWIDTH;
            } else if (width < MINWIDTH) {
                // A portrait image narrower than MINWIDTH is raised to MINWIDTH wide.
                height = height * MINWIDTH / width;
                width = MINWIDTH;
            }
        }
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        imageObject.setRealWidth(width);
        imageObject.setRealHeight(height);
        // Centers the GIF inside the MAXWIDTH-wide column. If MAXWIDTH were 600 px, a 400 px GIF
        // gets a left margin of 100.
        layoutParams.leftMargin = (MAXWIDTH - width) / 2;
        if (width * height > 250 * 250) {
            layoutParams.topMargin = (int) ScreenUtils.dpToPx(0);
        } else {
            layoutParams.topMargin = (int) ScreenUtils.dpToPx(20);
        }
        linearLayout.setOnTouchListener(new DragTouchListener(imageObject.angle, null, new DragTouchListener.DragListener() {
            float downX;//按下去的X
            float downY;//按下去的Y
            long downTime;

            @Override
            public void actionDown(View v, MotionEvent event) {
                if (textView == null || textView.getContext() == null) {
                    return;
                }
                textView.setVisibility(INVISIBLE);
                downTime = System.currentTimeMillis();
                // Unlike the bitmap variants, raw touch coordinates are kept as they are, with no
                // half-size shift.
                downX = event.getRawX();
                downY = event.getRawY();
                final int rawX = (int) event.getRawX();
                final int rawY = (int) event.getRawY();
                textView.postDelayed(() -> {
                    if (downTime != 0) {
                        if (operateListener != null) {
                            operateListener.isImageObjectTouched(true, rawX, rawY, imageObject);
                        }
                    }
                }, 100L);
            }

            @Override
            public void zooming(float scale) {

            }

            @Override
            public void dragging(View v, MotionEvent event, int x, int y, int x1, int y1) {
                if (v instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) v.getTag(), v);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) ((LinearLayout) v).getChildAt(1).getTag(), v);
                }
            }


            @Override
            public void actionUp(View v, MotionEvent event, float angle) {
                ImageObject image;
                if (v instanceof LinearLayout) {
                    image = (ImageObject) ((LinearLayout) v).getChildAt(1).getTag();
                } else {
                    image = (ImageObject) v.getTag();
                }
                for (ImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == image.getId()) {

                        imageObject.setRealHeight(v.getMeasuredHeight());
                        imageObject.setRealWidth(v.getMeasuredWidth());
                        imageObject.setAngle(angle > 0 ? angle : 360 + angle);
                        // The offset moves by the raw finger travel: a press at rawX 100 released
                        // at 160 lowers centerOffsetX by 60.
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - event.getRawX() + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - event.getRawY() + downY);
                    }
                }

                if ((System.currentTimeMillis() - downTime) < 100 && event.getPointerCount() == 1) {
                    for (ImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == image.getId()) {
                            if (image.isRotate180) {
                                image.setRotate180(false);
                                imageView.setRotationY(0f);
                            } else {
                                image.setRotate180(true);
                                imageView.setRotationY(180f);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(image);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), imageObject);
                }
                downTime = 0;
            }
        }));
        // The column is MAXWIDTH wide whatever the GIF's width, and the caption uses the same
        // width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MAXWIDTH, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(linearLayout, params);
        linearLayout.addView(textView, 0, new RelativeLayout.LayoutParams(MAXWIDTH, LayoutParams.WRAP_CONTENT));
        linearLayout.addView(imageView, layoutParams);
        imageView.setTag(imageObject);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // The drawable is started only after its ImageView is attached.
        gifDrawable.start();
        imageView.postDelayed(() -> {
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
        }, 3000);
    }

    /**
     * Walks the direct children and removes only the first one whose model is the same object as
     * the argument. Guide columns are matched through their image at index 1.
     */
    private void removeImageView(ImageObject imageObject) {
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            ImageObject image;
            if (child instanceof LinearLayout) {
                image = (ImageObject) ((LinearLayout) child).getChildAt(1).getTag();
            } else {
                image = (ImageObject) child.getTag();
            }

            if (image == imageObject) {
                removeViewAt(i);
                break;
            }
        }
    }


    private void addGifView(ImageObject imageObject) {
        // Unlike addImageView, the guide check here does not look at isTextObject, so any first
        // GIF item takes the guide path.
        if (showRotateGuide) {
            showRotateGuide = false;
            addGuideGifView(imageObject);
            return;
        }
        ImageView imageView = new ImageView(getContext());
        GifDrawable gifDrawable = imageObject.getGifDrawable();
        imageView.setImageDrawable(gifDrawable);
        int width = imageObject.getWidth();
        int height = imageObject.getHeight();
        if (width >= height) {
            if (width > MAXWIDTH) {
                height = height * MAXWIDTH / width;
                width = MAXWIDTH;
            } else if (height < MINWIDTH) {
                width = width * MINWIDTH / height;
                height = MINWIDTH;
            }
        } else {
            if (height > MAXWIDTH) {
                width = width * MAXWIDTH / height;
                height = MAXWIDTH;
            } else if (width < MINWIDTH) {
                // A narrow portrait GIF is raised to MINWIDTH wide, with height scaled alike.
                height = height * MINWIDTH / width;
                width = MINWIDTH;
            }
        }
        // The size is clamped as in addImageView, with no template override. The view is always
        // centered, and its size is written back to the model.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        imageObject.setRealWidth(width);
        imageObject.setRealHeight(height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setOnTouchListener(new DragTouchListener(imageObject.angle, null, new DragTouchListener.DragListener() {
            float downX;//按下去的X
            float downY;//按下去的Y
            long downTime;

            @Override
            public void actionDown(View v, MotionEvent event) {
                if (imageView == null || imageView.getContext() == null) {
                    return;
                }
                downTime = System.currentTimeMillis();
                // Raw touch points are stored as they are, as in addGuideGifView.
                downX = event.getRawX();
                downY = event.getRawY();

                final int rawX = (int) event.getRawX();
                final int rawY = (int) event.getRawY();
                imageView.postDelayed(() -> {
                    if (downTime != 0) {
                        if (operateListener != null) {
                            operateListener.isImageObjectTouched(true, rawX, rawY, imageObject);
                        }
                    }
                }, 100L);
            }

            @Override
            public void zooming(float scale) {

            }

            @Override
            public void dragging(View v, MotionEvent event, int x, int y, int x1, int y1) {
                if (v instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) v.getTag(), v);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(),
                            (int) event.getRawY(), (ImageObject) ((LinearLayout) v).getChildAt(1).getTag(), v);
                }
            }


            @Override
            public void actionUp(View v, MotionEvent event, float angle) {
                ImageObject image;
                if (v instanceof LinearLayout) {
                    image = (ImageObject) ((LinearLayout) v).getChildAt(1).getTag();
                } else {
                    image = (ImageObject) v.getTag();
                }

                for (ImageObject imageObject : imageObjects) {
                    if (imageObject.getId() == image.getId()) {

                        imageObject.setRealHeight(v.getMeasuredHeight());
                        imageObject.setRealWidth(v.getMeasuredWidth());
                        imageObject.setAngle(angle > 0 ? angle : 360 + angle);
                        // The offset moves by the raw finger travel between press and release.
                        imageObject.setCenterOffsetX(imageObject.getCenterOffsetX() - event.getRawX() + downX);
                        imageObject.setCenterOffsetY(imageObject.getCenterOffsetY() - event.getRawY() + downY);
                    }
                }

                if ((System.currentTimeMillis() - downTime) < 100 && event.getPointerCount() == 1) {
                    for (ImageObject imageObject : imageObjects) {
                        if (imageObject.getId() == image.getId()) {
                            if (image.isRotate180) {
                                image.setRotate180(false);
                                imageView.setRotationY(0f);
                            } else {
                                image.setRotate180(true);
                                imageView.setRotationY(180f);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(image);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), imageObject);
                }
                downTime = 0;
            }
        }));
        imageView.setTag(imageObject);
        addView(imageView, layoutParams);
        // Animation starts once the view is added, and is not stopped by removal through this
        // class.
        gifDrawable.start();
    }

    public void hidePasters(boolean hide) {
        // Applies to every child, guide columns included. GONE also takes the views out of layout,
        // not just out of sight.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    /**
     * Counts items with non-null text content. Together with getEmojiSize it always adds up to
     * getAllEmojiSize.
     */
    public int getTextSize() {
        int num = 0;
        for (ImageObject imageObject : imageObjects) {
            if (imageObject.getTextContent() != null) {
                num += 1;
            }
        }
        return num;
    }

    /**
     * Counts items whose text content is null, whatever their type.
     */
    public int getEmojiSize() {
        int num = 0;
        for (ImageObject imageObject : imageObjects) {
            if (imageObject.getTextContent() == null) {
                num += 1;
            }
        }
        return num;
    }

    public int getAllEmojiSize() {
        return imageObjects.size();
    }

    /**
     * Returns the list field itself, so changes made by a caller change this view's model list
     * directly.
     */
    public List<ImageObject> getImageObjects() {
        return imageObjects;
    }

    /**
     * Stops at the first item that has a GIF drawable; an empty list gives false.
     */
    public boolean haveGifPaster() {
        boolean isgif = false;
        for (ImageObject imageObject : imageObjects) {
            if (imageObject.getGifDrawable() != null) {
                isgif = true;
                break;
            }
        }
        return isgif;
    }

    /**
     * Uses the event's coordinates relative to the view that received it, and returns true at the
     * first item, in insertion order, whose contains test passes against rotateImage.
     */
    public boolean isTouchPaster(MotionEvent event, OperateView rotateImage) {
        if (imageObjects == null || imageObjects.size() == 0) {
            return false;
        }
        boolean isTouch = false;
        for (int i = 0; i < imageObjects.size(); i++) {
            ImageObject imageObject = imageObjects.get(i);
            if (imageObject.contains(event.getX(), event.getY(), rotateImage)) {
                isTouch = true;
                break;
            }
        }
        return isTouch;
    }

    /**
     * Returns the same list object as getImageObjects.
     */
    public List<ImageObject> getAllStickersAndText() {
        return imageObjects;
    }

}
