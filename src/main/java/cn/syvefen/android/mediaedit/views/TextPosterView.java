/*
 * Keeps a list of ImageObject items, draws them in list order inside a clip rectangle, and changes
 * them from touch events. onTouchPath sends one-pointer events to
 * handleSingleTouchManipulateEvent, which selects, deletes, drags or resizes and rotates via
 * corner 3. It sends multi-pointer events to handleMultiTouchManipulateEvent, which pinch-scales
 * or rotates. Both handlers share the startDistance, startScale, startRot and prevRot baseline
 * captured when a gesture starts. List order is also z-order: a touched item moves to the end so
 * it draws on top. init must be called first, because onDraw draws nothing until it has been.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.ImageObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextPosterView extends FrameLayout {
    private static final boolean isMultiAdd = true;
    /**
     * Scale given to every non-text item when addPosterItem adds it.
     */
    private static final float picScale = 1.0f;
    public static final double ROTATION_STEP = 2.0;
    /**
     * Draw order: the last element paints on top and is the first one hit-tested on a down event.
     */
    private List<ImageObject> imageObjects = new ArrayList();
    /**
     * Set when a down event lands inside the selected item's body, which lets later move events
     * drag it.
     */
    private boolean movedSinceDown = false;
    /**
     * Becomes true once a single move step reaches 5 px, so the up event treats the gesture as a
     * drag rather than a click.
     */
    private boolean isMoved = false;
    /**
     * Set when a down event lands on corner 3 of the selected item; move events then resize or
     * rotate around the item's getPoint().
     */
    private boolean resizeAndRotateSinceDown = false;
    float diff;
    private boolean hasInit;
    private OperateListener operateListener;
    /**
     * Gesture baseline: scale = diff / startDistance * startScale, so with startDistance 100,
     * startScale 1.5 and diff 200 the scale is 3.0.
     */
    private float startDistance = 0.0f;
    private float startScale = 0.0f;
    private float startRot = 0.0f;
    float rot;
    private float prevRot = 0.0f;
    /**
     * Last integer touch position, so each drag step moves the item only by the change since the
     * previous event.
     */
    private Point previousPos = new Point(0, 0);
    /**
     * Time of the latest multi-pointer event; onTouchPath drops one-pointer events for 200 ms
     * after it.
     */
    private long multiTime;
    /**
     * Time of the down event that selected an item in the first hit-test pass; an up event within
     * 300 ms with no move counts as a click.
     */
    private long selectTime = 0;
    /**
     * Clip rectangle set by init; null until then.
     */
    private Rect canvasLimits;
    private boolean click = false;

    /**
     * Later elements paint over earlier ones; null entries are skipped.
     */
    private void drawItems(Canvas canvas) {
        for (ImageObject image : this.imageObjects) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }

    /**
     * Returns the first selected item or null. After a down event at most one item stays selected.
     */
    private ImageObject getSelected() {
        for (ImageObject image : imageObjects) {
            if (image.isSelected()) {
                return image;
            }
        }
        return null;
    }

    /**
     * The action is masked with 255 so the pointer index bits are ignored: 5 is pointer down
     * (capture the baseline), 2 is move (apply it) and 6 is pointer up (report the end of the
     * touch).
     */
    private void handleMultiTouchManipulateEvent(MotionEvent motionEvent) {
        // Updated for every multi-pointer action, which keeps single-pointer handling blocked
        // while two fingers are down.
        multiTime = System.currentTimeMillis();
        switch (motionEvent.getAction() & 255) {
            case 2:
                float x0 = motionEvent.getX(0);
                float x1 = motionEvent.getX(1);
                float y0 = motionEvent.getY(0);
                float y1 = motionEvent.getY(1);
                float xFact = x1 - x0;
                float yFact = y1 - y0;
                diff = (float) Math.sqrt((xFact * xFact) + (yFact * yFact));
                float scale = (diff / startDistance) * startScale;
                // atan2 takes x first here, so the angle is measured from the y axis; rotGain is
                // prevRot minus the current angle.
                rot = (float) Math.toDegrees(Math.atan2(xFact, yFact));
                float rotGain = prevRot - rot;
                for (ImageObject image : imageObjects) {
                    // Only the first selected item changes, and only while the new scale stays
                    // strictly between 0.1 and 10; outside that range the event does nothing.
                    if (image.isSelected() && scale < 10.0f && scale > 0.1f) {
                        // Rounds to whole degrees, e.g. startRot 30 plus a gain of 12.6 gives 43.
                        float rotation = Math.round((startRot + rotGain) / 1.0f) * 1.0f;
                        // Each event applies either scale or rotation, not both. Twice the scale
                        // change is compared with the rotation change in degrees: going from 1.0
                        // to 1.2 scores 0.4, so a 3 degree turn wins and only rotation is set.
                        if (Math.abs((scale - image.getScale()) * 2.0d) > Math.abs(rotation - image.getRotation())) {
                            image.setScale(scale);
                            return;
                        } else {
                            // % 360 keeps the sign, so rotations stay within -360 to 360.
                            image.setRotation(rotation % 360.0f);
                            return;
                        }
                    }
                }
                return;
            case 5:
                float x02 = motionEvent.getX(0);
                float x12 = motionEvent.getX(1);
                float y02 = motionEvent.getY(0);
                float y12 = motionEvent.getY(1);
                float xFact2 = x12 - x02;
                float yFact2 = y12 - y02;
                diff = (float) Math.sqrt((xFact2 * xFact2) + (yFact2 * yFact2));
                startDistance = diff;
                prevRot = (float) Math.toDegrees(Math.atan2((double) xFact2, (double) yFact2));
                Iterator<ImageObject> it = imageObjects.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return;
                    }
                    ImageObject image2 = it.next();
                    // The baseline comes from the first selected item; with none selected,
                    // startScale and startRot keep earlier values.
                    if (image2.isSelected()) {
                        startScale = image2.getScale();
                        startRot = image2.getRotation();
                        return;
                    }
                }
            case 6:
                if (operateListener != null) {
                    operateListener.isImageObjectTouched(false, (int) motionEvent.getRawX(), (int) motionEvent.getRawY(), getSelected());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * getAction is not masked here: 0 is down, 1 is up and 2 is move. A hit is the item's body,
     * corner 3 or corner 1.
     */
    private void handleSingleTouchManipulateEvent(MotionEvent motionEvent, OperateView operateView) {
        ImageObject selected;
        switch (motionEvent.getAction()) {
            case 0:
                this.movedSinceDown = false;
                this.isMoved = false;
                this.click = false;
                this.resizeAndRotateSinceDown = false;
                int selectedIndex = -1;
                int imageSize = this.imageObjects.size();
                int a = imageSize - 1;
                while (true) {
                    // Walks from the top of the z-order down, so the topmost item under the finger
                    // wins.
                    if (a < 0) {
                        break;
                    } else if (this.imageObjects.get(a).contains(motionEvent.getX(), motionEvent.getY(), operateView) || this.imageObjects.get(a).pointOnCorner(motionEvent.getX(), motionEvent.getY(), 3) || this.imageObjects.get(a).pointOnCorner(motionEvent.getX(), motionEvent.getY(), 1)) {
                        this.imageObjects.get(a).setSelected(true);
                        // Moving the hit item to the end raises it to the top, so selectedIndex
                        // becomes the last index.
                        ImageObject last = this.imageObjects.remove(a);
                        this.imageObjects.add(last);
                        selectedIndex = this.imageObjects.size() - 1;
                        this.selectTime = System.currentTimeMillis();
                        break;
                    } else {
                        a--;
                    }
                }
                if (selectedIndex < 0) {
                    for (int a2 = imageSize - 1; a2 >= 0; a2--) {
                        if (this.imageObjects.get(a2).contains(motionEvent.getX(), motionEvent.getY(), operateView) || this.imageObjects.get(a2).pointOnCorner(motionEvent.getX(), motionEvent.getY(), 3) || this.imageObjects.get(a2).pointOnCorner(motionEvent.getX(), motionEvent.getY(), 1)) {
                            this.imageObjects.get(a2).setSelected(true);
                            ImageObject last2 = this.imageObjects.remove(a2);
                            this.imageObjects.add(last2);
                            selectedIndex = this.imageObjects.size() - 1;
                            break;
                        }
                    }
                }
                // Clears every other selection; with no hit, selectedIndex is -1 and nothing
                // remains selected.
                for (int a3 = 0; a3 < this.imageObjects.size(); a3++) {
                    if (a3 != selectedIndex) {
                        this.imageObjects.get(a3).setSelected(false);
                    }
                }
                ImageObject selected2 = getSelected();
                if (selected2 != null) {
                    // Corner 1 is checked before corner 3 and the body. It removes the item at
                    // once, yet the listener below is still told about the removed item.
                    if (selected2.pointOnCorner(motionEvent.getX(), motionEvent.getY(), 1)) {
                        this.imageObjects.remove(selected2);
                    } else if (selected2.pointOnCorner(motionEvent.getX(), motionEvent.getY(), 3)) {
                        this.resizeAndRotateSinceDown = true;
                        float xDiff = motionEvent.getX() - selected2.getPoint().x;
                        float yDiff = motionEvent.getY() - selected2.getPoint().y;
                        this.diff = (float) Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
                        this.startDistance = this.diff;
                        this.prevRot = (float) Math.toDegrees(Math.atan2((double) xDiff, (double) yDiff));
                        this.startScale = selected2.getScale();
                        this.startRot = selected2.getRotation();
                    } else if (selected2.contains(motionEvent.getX(), motionEvent.getY(), operateView)) {
                        this.movedSinceDown = true;
                        this.previousPos.x = (int) motionEvent.getX();
                        this.previousPos.y = (int) motionEvent.getY();
                    }
                    if (operateListener != null) {
                        operateListener.isImageObjectTouched(true, (int) motionEvent.getRawX(), (int) motionEvent.getRawY(), selected2);
                    }
                }
                break;
            case 1:
                this.movedSinceDown = false;
                this.resizeAndRotateSinceDown = false;
                ImageObject selected3 = getSelected();
                // A click needs no 5 px step and an up event within 300 ms of selectTime; any
                // other up with a selection reports the touch as ended.
                if (!this.isMoved && System.currentTimeMillis() - this.selectTime < 300) {
                    if (selected3 != null && this.operateListener != null) {
                        this.operateListener.onClick(selected3);
                    }
                } else if (selected3 != null && this.operateListener != null) {
                    this.operateListener.isImageObjectTouched(false, (int) motionEvent.getRawX(), (int) motionEvent.getRawY(), selected3);
                }
                this.isMoved = false;
                break;
            case 2:
                ImageObject selected4 = getSelected();
                // The listener is told on every move while an item is selected, even in resize
                // mode or when nothing moves.
                if (selected4 != null && this.operateListener != null) {
                    this.operateListener.isImageObjectMoved(true, (int) motionEvent.getRawX(), (int) motionEvent.getRawY(), selected4, null);
                }
                if (this.movedSinceDown) {
                    int xDiff2 = ((int) motionEvent.getX()) - this.previousPos.x;
                    int yDiff2 = ((int) motionEvent.getY()) - this.previousPos.y;
                    // A step of 5 px or more in any direction marks a move.
                    if (Math.abs(xDiff2) >= 5 || Math.abs(yDiff2) >= 5) {
                        this.isMoved = true;
                    }
                    this.previousPos.x = (int) motionEvent.getX();
                    this.previousPos.y = (int) motionEvent.getY();
                    ImageObject selectedObj = getSelected();
                    int sss = selectedObj.getPosition().x;
                    selectedObj.moveBy(xDiff2, yDiff2);
                }
                // Same scale-or-rotate rule as the two-finger path. For example, a finger 50 px
                // from the point at down time that is now 75 px away with startScale 2 gives a
                // scale of 3.
                if (this.resizeAndRotateSinceDown && (selected = getSelected()) != null) {
                    float xDiff3 = motionEvent.getX() - selected.getPoint().x;
                    float yDiff3 = motionEvent.getY() - selected.getPoint().y;
                    this.diff = (float) Math.sqrt((xDiff3 * xDiff3) + (yDiff3 * yDiff3));
                    float scale = (this.diff / this.startDistance) * this.startScale;
                    this.rot = (float) Math.toDegrees(Math.atan2((double) xDiff3, (double) yDiff3));
                    float rotGain = this.prevRot - this.rot;
                    if (scale < 10.0f && scale > 0.1f) {
                        float snappedRot = Math.round((this.startRot + rotGain) / 1.0f) * 1.0f;
                        if (Math.abs((scale - selected.getScale()) * 2.0d) > Math.abs(snappedRot - selected.getRotation())) {
                            selected.setScale(scale);
                        } else {
                            selected.setRotation(snappedRot % 360.0f);
                        }
                    }
                }
                break;
        }
        // Runs after every single-pointer event so a long press never fires while items are being
        // handled.
        cancelLongPress();
    }

    /**
     * Deselects the first selected item and redraws, so the selection frame is gone from the next
     * frame.
     */
    public void save() {
        ImageObject selected = getSelected();
        if (selected != null) {
            selected.setSelected(false);
        }
        invalidate();
    }

    /**
     * The new item goes on top and is the only one selected; a null item is ignored.
     */
    public void addPosterItem(ImageObject imageObject) {
        if (imageObject == null) {
            return;
        }
        imageObject.setSelected(true);
        if (!imageObject.isTextObject) {
            imageObject.setScale(picScale);
        }
        for (int size = 0; size < this.imageObjects.size(); size++) {
            this.imageObjects.get(size).setSelected(false);
        }
        this.imageObjects.add(imageObject);
        invalidate();
    }

    /**
     * Does not call invalidate; the removal shows on the next redraw.
     */
    public void removePosterItem(ImageObject imageObject) {
        if (imageObject == null) {
            return;
        }
        this.imageObjects.remove(imageObject);
    }

    public TextPosterView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, so without this the items would never be drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.hasInit) {
            // Saving and restoring the canvas keeps the clip from leaking into later drawing.
            int local = canvas.save();
            canvas.clipRect(this.canvasLimits);
            drawItems(canvas);
            canvas.restoreToCount(local);
        }
    }

    /**
     * Returns whether any item is still selected once the event has been handled.
     */
    public boolean onTouchPath(MotionEvent motionEvent, OperateView operateView) {
        if (motionEvent.getPointerCount() == 1) {
            if (System.currentTimeMillis() - this.multiTime > 200) {
                handleSingleTouchManipulateEvent(motionEvent, operateView);
            }
        } else {
            handleMultiTouchManipulateEvent(motionEvent);
        }
        invalidate();
        Iterator<ImageObject> it = imageObjects.iterator();
        while (it.hasNext()) {
            if (it.next().isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests only item bodies, not corners, and in list order.
     */
    public boolean isTouchPaster(MotionEvent event, OperateView operateView) {
        if (imageObjects != null && imageObjects.size() != 0) {
            for (ImageObject object : imageObjects) {
                if (object.contains(event.getX(), event.getY(), operateView)) {
                    return true;
                }
            }
        }
        return false;
    }

    public TextPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Sets the clip to the content size and enables drawing; call it before the first onDraw.
     */
    public void init(int contentWidth, int contentHeight) {
        this.hasInit = true;
        this.canvasLimits = new Rect(0, 0, contentWidth, contentHeight);
    }

    /**
     * Counts items that have text content; getEmojiSize counts the rest, so the two always add up
     * to the list size.
     */
    public int getTextSize() {
        int size = 0;
        for (ImageObject image2 : imageObjects) {
            if (image2.getTextContent() != null) {
                size++;
            }
        }
        return size;
    }

    public int getEmojiSize() {
        int size = 0;
        for (ImageObject image2 : imageObjects) {
            if (image2.getTextContent() == null) {
                size++;
            }
        }
        return size;
    }

    /**
     * Does not call invalidate, so cleared items stay on screen until the next redraw.
     */
    public void clear() {
        this.imageObjects.clear();
    }
}
