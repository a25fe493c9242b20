/*
 * Draws a compass-style radar: a background card, four concentric gradient rings, a rotating
 * direction marker with a self marker at the centre, and the other user's head snapshot placed by
 * the distance and angle between two coordinate pairs. calculatePosition buckets the metre
 * distance into ring bands, stores the pixel anchor in disX/disY, then calls showHead, which
 * inflates a layout, fills it and snapshots it into bp_head (and sometimes bp_text) 200 ms later
 * on the UI thread. updateLocation polls the target's info every 30 seconds and feeds it back
 * through setChatInfo and calculatePosition, so setChatInfo must run before setLocation or
 * updateLocation. Touches pan the view within maxRange and rangeY, or, on the head area when
 * unfolded, start the location permission and status flow. Detaching stops the poll and the
 * handler and recycles the bitmaps.
 */
package cn.syvefen.android.component.chat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.LocationUtil;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.view.CenterImageSpan;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.retrofit.BitmapUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.LocationCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CompassConversationView extends View {
    private Context mContext;
    private Paint mRingPaint;
    private Paint mCircumPaint;
    /**
     * Scale applied to the metre band limits; calculatePosition resets it to 1 before every
     * bucketing pass.
     */
    private float dis_scale = 1;

    private int cx;
    private int cy;

    private int width;
    private int height;

    private int viewWidth;
    private int viewHeight;

    private Canvas mCanvas;
    private Bitmap bp_head;
    private Bitmap bp_direction;
    private Bitmap bp_ring;
    private Bitmap bp_text;

    private Bitmap bg_Love;

    /**
     * Vertical pan limit in pixels; onTouchEvent clamps getScrollY() to ±rangeY.
     */
    float rangeY = Dp2pxUtils.dip2px(116);
    private int maxRange;//超出屏幕后，可移动的范围
    /**
     * Last touch position, updated on each ACTION_MOVE so panning uses per-event deltas.
     */
    float dx, dy;
    /**
     * mLat/mLon are the local user's coordinates; Lat/Lon below are the target's.
     */
    private double mLat;
    private double mLon;
    private double Lat;
    private double Lon;
    /**
     * Pixel offset of the head from the centre, chosen by band in calculatePosition.
     */
    private double distance;
    private double angle;
    /**
     * Head anchor computed by LocationUtil.getPosition, used by drawCompassCircum when no bp_text
     * is shown.
     */
    private float disX;
    private float disY;
    /**
     * Half of the 36 dp head size, subtracted so the head is offset from disX/disY.
     */
    private float head_size;

    private boolean isOut;//是否已断开
    /**
     * Set by setMeOut; like isOut it forces the head to the centre and hides the distance text.
     */
    private boolean isMeOut;
    private boolean isNear;//是否在范围内
    private float val = 0;
    private final Handler mH;
    OnUserStateListener onUserStateListener;
    /**
     * Odd and even values alternate the description text in showHead's hidden-location branch.
     */
    private int textType = 1;

    public interface OnUserStateListener {
        void onUserJoined(TargetChatInfo chatInfo);

        void onUserLeaved();
    }

    /**
     * 同一个半径
     */
    private double circleTogetherRadiusMetre;
    /**
     * 圆单位半径
     */
    private double circleUnitRadiusMetre;
    /**
     * 总范围半径
     */
    private int[] circleRadiusMetreList;

    /**
     * 雷达信息
     */
    private TargetChatInfo chatInfo;
    /**
     * Current polling subscription; updateLocation disposes the old one before starting a new one.
     */
    private Disposable disposable;//请求


    /**
     * Set by setLoveInfoUnFold; gates the check-distance view and the tap area over the head.
     */
    private boolean loveInfoUnFold = false;
    /**
     * 是否更新位置
     */
    private boolean loadingStatus = false;

    public CompassConversationView(Context context) {
        this(context, null);
    }

    public CompassConversationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassConversationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Message 1 triggers calculatePosition on the main thread. Both setLoveInfoUnFold and the
        // delayed re-check in showHead post it, and removeMessages(1) keeps at most one pending.
        mH = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    calculatePosition();
                }
                return false;
            }
        });
        init(context);
    }

    public float getVal() {
        return val;
    }

    /**
     * Rotation in degrees applied to the direction and self markers in drawCompassCircum; setting
     * it redraws.
     */
    public void setVal(float val) {
        this.val = val;
        invalidate();
    }

    /**
     * Ring diameters in pixels, filled by both calculate methods; the circles are drawn with half
     * these values.
     */
    int[] radius = new int[4];
    /**
     * The same five hues with alpha 0x33, 0x7f, 0x99 and opaque, used from the outermost ring
     * (colors3) to the innermost (colors).
     */
    public int[] colors3 = {
            Color.parseColor("#33b82bcd"),
            Color.parseColor("#33e03ae5"),
            Color.parseColor("#33951eb9"),
            Color.parseColor("#3346008b"),
            Color.parseColor("#33660c9e")};

    public int[] colors2 = {
            Color.parseColor("#7fb82bcd"),
            Color.parseColor("#7fe03ae5"),
            Color.parseColor("#7f951eb9"),
            Color.parseColor("#7f46008b"),
            Color.parseColor("#7f660c9e")};

    public int[] colors1 = {
            Color.parseColor("#99b82bcd"),
            Color.parseColor("#99e03ae5"),
            Color.parseColor("#99951eb9"),
            Color.parseColor("#9946008b"),
            Color.parseColor("#99660c9e")};
    public int[] colors = {
            Color.parseColor("#b82bcd"),
            Color.parseColor("#e03ae5"),
            Color.parseColor("#951eb9"),
            Color.parseColor("#46008b"),
            Color.parseColor("#660c9e")};

    /**
     * Ring paint strokes the gradient circles; the circumference paint is configured red but
     * drawCompassCircum only uses mRingPaint.
     */
    public void init(Context context) {
        mContext = context;
        mRingPaint = new Paint();
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStrokeWidth(4f);

        mCircumPaint = new Paint();
        mCircumPaint.setStyle(Paint.Style.FILL);
        mCircumPaint.setAntiAlias(true);
        mCircumPaint.setColor(mContext.getResources().getColor(R.color.red));
        initBitmap();


    }

    private void initBitmap() {
        // 18 dp, half of the 36 dp head, in pixels.
        float j = ScreenUtils.dpToPx(36) / 2;
        head_size = j;

        // Both raw streams are closed by try-with-resources. If decoding throws, the bitmaps stay
        // null, and every draw checks them through BitmapUtils.bpUtils first.
        try (InputStream ringIn = mContext.getResources().openRawResource(R.raw.pic_location_me);
             InputStream directionIn = mContext.getResources().openRawResource(R.raw.pic_direction)) {
            bp_ring = BitmapFactory.decodeStream(ringIn);
            bp_ring = BitmapUtils.setBitmapSize(bp_ring, (int) ScreenUtils.dpToPx(38), (int) ScreenUtils.dpToPx(38), false);
            bp_direction = BitmapFactory.decodeStream(directionIn);
            bp_direction = BitmapUtils.setBitmapSize(bp_direction, (int) ScreenUtils.dpToPx(187), (int) ScreenUtils.dpToPx(160), false);
        } catch (IOException e) {
        }

        // The background loads asynchronously at 515 dp, the same size onMeasure gives the view,
        // so it is drawn at (0,0) unscaled; invalidate repaints once it arrives.
        Glide.with(mContext).asBitmap().override((int) ScreenUtils.dpToPx(515), (int) ScreenUtils.dpToPx(515)).load(R.drawable.bg_love_card).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bg_Love = resource;
                invalidate();
            }
        });
    }

    /**
     * True when there is no chat info or target, the target's show state is 0, or position sharing
     * is closed (0) while the upload flag from ChatABTestUtils is off.
     */
    private boolean isDisconnect() {
        return chatInfo == null
                || chatInfo.targetUserInfo == null
                || chatInfo.targetUserInfo.chatInfoShowState == 0
                || (chatInfo.targetUserInfo.positionOpenStatus == 0 && !ChatABTestUtils.isUploadLoveBell());//只有0的时候显示用户退出聊天页面状态
    }

    /**
     * 计算 位置
     */
    public void calculatePosition() {
        // Resetting to 1 means the band limits below are the plain metre values (1000, 2000… or
        // the server list).
        dis_scale = 1;
        // Fewer than four server radii cannot fill the four bands, so the fixed 1000 m bands are
        // used instead.
        if (circleRadiusMetreList == null || circleRadiusMetreList.length < 4) {
            calculateDefaultPosition();
        } else {
            calculateServicePosition();
        }

    }

    private void calculateDefaultPosition() {
        // Each diameter is a fifth of 432 dp times (i+1); at density 2, w = 864 and w/5 = 172,
        // giving 172, 344, 516 and 688 px.
        for (int i = 0; i < radius.length; i++) {
            int w = (int) ScreenUtils.dpToPx(432);
            radius[i] = (w / (radius.length + 1)) * (i + 1);
        }
        double Ld = LocationUtil.getDistance(mLon, mLat, Lon, Lat);
        // 保留整数位 (LocationUtil.getDistance 会有很多位小数)
        if (Ld < 1000) {
            // Only short distances are rounded, e.g. 523.7 m becomes 524; longer ones keep their
            // decimals for the km text.
            Ld = Math.round(Ld);
        }
        isNear = Ld <= circleTogetherRadiusMetre;
        double angle = LocationUtil.getAngle(mLon, mLat, Lon, Lat);
        this.angle = angle;
        // Each band puts the head halfway between two drawn rings. With the example diameters,
        // 1500 m gives (172+344)/4 = 129 px, between the drawn radii 86 and 172; 0–1000 m gives 43
        // px, half the inner radius.
        if (Ld <= 0) {
            distance = 0;
        } else if (Ld > 0 && Ld <= 1000 * dis_scale) {
            distance = radius[0] / 4f;
        } else if (Ld > 1000 * dis_scale && Ld <= 2000 * dis_scale) {
            distance = (radius[0] + radius[1]) / 4f;
        } else if (Ld > 2000 * dis_scale && Ld <= 3000 * dis_scale) {
            distance = (radius[1] + radius[2]) / 4f;
        } else if (Ld > 3000 * dis_scale && Ld <= 4000 * dis_scale) {
            distance = (radius[2] + radius[3]) / 4f;
        } else {
            distance = (radius[2] + radius[3]) / 4f;
        }
        // Being within the shared radius overrides the band with a point just off the centre (21.5
        // px in the example).
        if (isNear) {
            distance = radius[0] / 8f;
        }
        // A disconnected side puts the head at the centre, after the near check so this takes
        // priority.
        if (isOut || isMeOut) {
            distance = 0;
        }
        PointF p = LocationUtil.getPosition(cx, cy, distance, angle);
        disX = p.x;
        disY = p.y;
        // Passes the unrounded-or-rounded metre distance so showHead can format it.
        showHead(Ld);
    }

    /**
     * 按后台下发的半径列表计算位置
     */
    private void calculateServicePosition() {
        for (int i = 0; i < radius.length; i++) {
            int w = (int) ScreenUtils.dpToPx(432);
            radius[i] = (w / (radius.length + 1)) * (i + 1);
        }
        double Ld = LocationUtil.getDistance(mLon, mLat, Lon, Lat);
        // 保留整数位 (LocationUtil.getDistance 会有很多位小数)
        if (Ld < circleRadiusMetreList[0]) {
            Ld = Math.round(Ld);
        }
        isNear = Ld <= circleTogetherRadiusMetre;
        double angle = LocationUtil.getAngle(mLon, mLat, Lon, Lat);
        this.angle = angle;
        // Same banding as calculateDefaultPosition with the server's four radii as limits, e.g.
        // radii {500, 1000, 2000, 5000} and 800 m land in the r1–r2 band at
        // (radius[0]+radius[1])/4.
        if (Ld <= 0) {
            distance = 0;
        } else if (Ld > 0 && Ld <= circleRadiusMetreList[0] * dis_scale) { //0-r1
            distance = radius[0] / 4f;
        } else {
            // r1-r2
            if (Ld > circleRadiusMetreList[0] * dis_scale && Ld <= circleRadiusMetreList[1] * dis_scale) {
                distance = (radius[0] + radius[1]) / 4f;
            } else if (Ld > circleRadiusMetreList[1] * dis_scale && Ld <= circleRadiusMetreList[2] * dis_scale) {
                // r2-r3
                distance = (radius[1] + radius[2]) / 4f;
            } else if (Ld > circleRadiusMetreList[2] * dis_scale && Ld <= circleRadiusMetreList[3] * dis_scale) {
                // r3-r4
                distance = (radius[2] + radius[3]) / 4f;
            } else {//r4至正无穷
                distance = (radius[2] + radius[3]) / 4f;
            }
        }
        if (isNear) {
            distance = radius[0] / 8f;
        }
        if (isOut || isMeOut) {
            distance = 0;
        }

        PointF p = LocationUtil.getPosition(cx, cy, distance, angle);
        disX = p.x;
        disY = p.y;
        showHead(Ld);
    }

    /**
     * Uses mCanvas, which is only set during onDraw, so this must only run from onDraw.
     */
    private void drawCompassCircum() {
        for (int i = 0; i < radius.length; i++) {

            if (i == 0) {
                // Each gradient runs along the diagonal of the ring's bounding square, from
                // bottom-right to top-left; integer division halves the diameter.
                LinearGradient shader = new LinearGradient(cx + radius[i] / 2, cy + radius[i] / 2, cx - radius[i] / 2, cy - radius[i] / 2, colors, null, Shader.TileMode.REPEAT);
                mRingPaint.setShader(shader);
                mCanvas.drawCircle(cx, cy, radius[i] / 2, mRingPaint);
            } else if (i == 1) {
                LinearGradient shader = new LinearGradient(cx + radius[i] / 2, cy + radius[i] / 2, cx - radius[i] / 2, cy - radius[i] / 2, colors1, null, Shader.TileMode.REPEAT);
                mRingPaint.setShader(shader);
                mCanvas.drawCircle(cx, cy, radius[i] / 2, mRingPaint);
            } else if (i == 2) {
                LinearGradient shader = new LinearGradient(cx + radius[i] / 2, cy + radius[i] / 2, cx - radius[i] / 2, cy - radius[i] / 2, colors2, null, Shader.TileMode.REPEAT);
                mRingPaint.setShader(shader);
                mCanvas.drawCircle(cx, cy, radius[i] / 2, mRingPaint);
            } else if (i == 3) {
                LinearGradient shader = new LinearGradient(cx + radius[i] / 2, cy + radius[i] / 2, cx - radius[i] / 2, cy - radius[i] / 2, colors3, null, Shader.TileMode.REPEAT);
                mRingPaint.setShader(shader);
                mCanvas.drawCircle(cx, cy, radius[i] / 2, mRingPaint);
            }

        }

        // Only the markers rotate; restore() afterwards keeps the text and head upright.
        mCanvas.save();
        // Adding 360 is a full turn, so the rotation equals val.
        mCanvas.rotate(val + 360, cx, cy);
        if (!isOut && !isMeOut) {

            if (BitmapUtils.bpUtils(bp_direction)) {
                // The direction bitmap's bottom edge sits on the centre, so it points outward from
                // the self marker.
                mCanvas.drawBitmap(bp_direction, cx - bp_direction.getWidth() / 2, cy - bp_direction.getHeight(), null);
            }

            if (BitmapUtils.bpUtils(bp_ring)) {
                mCanvas.drawBitmap(bp_ring, cx - bp_ring.getWidth() / 2, cy - bp_ring.getHeight() / 2, null);
            }
        }

        mRingPaint.setShader(null);
        mCanvas.restore();

        // While the explanation text is shown, the head moves to the centre and the text sits 50
        // dp below it; otherwise the head follows disX/disY.
        if (BitmapUtils.bpUtils(bp_text)) {
            mCanvas.drawBitmap(bp_text, cx - bp_text.getWidth() / 2, cy - bp_text.getHeight() / 2 + MateScreenUtil.INSTANCE.dp2px(50), null);
            if (BitmapUtils.bpUtils(bp_head)) {
                // Angles 0–180 use the right-hand layout anchored at its left edge; others use the
                // left-hand layout shifted left so it ends near the centre.
                if (angle >= 0 && angle <= 180) {
                    mCanvas.drawBitmap(bp_head, cx - bp_head.getHeight() / 2, cy - bp_head.getHeight() / 2, null);
                } else {
                    mCanvas.drawBitmap(bp_head, cx - bp_head.getWidth() + MateScreenUtil.INSTANCE.dp2px(36) - bp_head.getHeight() / 2, cy - bp_head.getHeight() / 2, null);
                }
            }
        } else {
            if (BitmapUtils.bpUtils(bp_head)) {
                if (angle >= 0 && angle <= 180) {
                    mCanvas.drawBitmap(bp_head, disX - head_size, disY - head_size - ScreenUtils.dpToPx(2f), null);
                } else {
                    mCanvas.drawBitmap(bp_head, disX - ScreenUtils.dpToPx(86), disY - head_size - ScreenUtils.dpToPx(2f), null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dx = event.getX();
                dy = event.getY();
                // The tap area matches where drawCompassCircum places bp_head at the centre for
                // the same angle range.
                if (BitmapUtils.bpUtils(bp_text) && loveInfoUnFold) {
                    RectF rectF;
                    if (angle >= 0 && angle <= 180) {
                        rectF = new RectF(cx - bp_head.getHeight() / 2, cy - bp_head.getHeight() / 2, cx + bp_head.getWidth() + bp_head.getHeight() / 2, cy + bp_head.getHeight() / 2);
                    } else {
                        rectF = new RectF(cx - bp_head.getWidth(), cy - bp_head.getHeight() / 2, cx, cy + bp_head.getHeight() / 2);
                    }
                    if (rectF.contains(dx, dy)) {
                        RingAnalyticsV2.getInstance().onEvent("clk", "Lovebell_OpenLocationClk", new HashMap<>());
                        // Without permission the status update waits for a grant; with it, the
                        // update runs at once. Either way updateLocation follows 2 s after the
                        // server confirms.
                        if (!Permissions.hasAllPermissions(AppListenerHelper.getTopResumedActivity(), LocationCallback.PERMISSIONS)) {
                            requestLocationPermission(new Runnable() {
                                @Override
                                public void run() {
                                    updateLocationStatus(() -> {
                                        LightExecutor.ui(2000, () -> updateLocation());
                                    });
                                }
                            });

                        } else {
                            updateLocationStatus(() -> {
                                LightExecutor.ui(2000, () -> {
                                    ToastUtils.show("已开启奇遇铃位置信息，在奇遇铃设置页可配置");
                                    updateLocation();
                                });
                            });
                        }
                        // Consuming the tap keeps it from starting a pan.
                        return true;
                    }
                }

                // Stops the parent from intercepting so the following moves pan this view.
                parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // If the scroll already exceeds a limit, it is snapped back to the edge and the
                // move is passed to View.
                if (Math.abs(getScrollX()) > maxRange) {
                    scrollTo(getScrollX() > 0 ? maxRange : -maxRange, getScrollY());
                    return super.onTouchEvent(event);
                }
                if (Math.abs(getScrollY()) > rangeY) {
                    scrollTo(getScrollX(), getScrollY() > 0 ? (int) rangeY : (int) -rangeY);
                    return super.onTouchEvent(event);
                }
                float disX = event.getX() - dx;
                float disY = event.getY() - dy;
                dx = event.getX();
                dy = event.getY();
                // getScrollX() - disX is the scroll after scrollBy(-disX), so the move is applied
                // only when both axes stay in range, e.g. maxRange 180, scroll 170 and a 20 px
                // leftward drag gives 190 and is skipped.
                if (Math.abs(getScrollX() - disX) <= maxRange && Math.abs(getScrollY() - disY) <= rangeY) {
                    scrollBy(-(int) disX, -(int) disY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Returns interception to the parent once the finger lifts.
                parent.requestDisallowInterceptTouchEvent(false);
                return false;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The incoming specs are read but the view is always 515 dp square, matching the
        // background bitmap.
        viewWidth = (int) ScreenUtils.dpToPx(515);
        viewHeight = (int) ScreenUtils.dpToPx(515);
        setMeasuredDimension(viewWidth, viewHeight);

        cx = viewWidth / 2;
        cy = viewHeight / 2;

        // Recomputes positions now that the centre is known.
        calculatePosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept for drawCompassCircum; the canvas is only valid during this call.
        this.mCanvas = canvas;
        if (BitmapUtils.bpUtils(bg_Love)) {
            mCanvas.drawBitmap(bg_Love, 0, 0, null);
        }
        drawCompassCircum();
    }

    /**
     * Recycles only bitmaps that exist and are not already recycled, so repeated calls are
     * harmless.
     */
    public void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Disposes the poll first so no response arrives after detach and touches recycled
        // bitmaps.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mH.removeMessages(1);
        releaseBitmap(bp_direction);
        releaseBitmap(bp_head);
        releaseBitmap(bp_ring);
        releaseBitmap(bp_text);
    }


    /**
     * Stores both coordinate pairs and restarts polling; chatInfo must already be set because the
     * poll reads its target's userId.
     */
    public void setLocation(double mLon, double mLat, double Lon, double Lat) {
        this.mLat = mLat;
        this.mLon = mLon;
        this.Lat = Lat;
        this.Lon = Lon;

        updateLocation();
    }

    public boolean isOut() {
        return isOut;
    }

    /**
     * Adds 40 dp of slack to a positive range, e.g. 100 px at density 2 gives 180; zero or
     * negative disables horizontal panning.
     */
    public void setOutRange(float outRange) {
        if (outRange > 0) {
            this.maxRange = (int) (outRange + ScreenUtils.dpToPx(40));
        } else {
            this.maxRange = 0;
        }
    }


    /**
     * The span covers index 5, the '*' in the template, and replaces it with the hide drawable.
     */
    private CharSequence getHideText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("Ta距离你*米");
        Drawable drawable = getContext().getDrawable(R.drawable.c_ct_chat_love_bell_hide_text);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterImageSpan span = new CenterImageSpan(drawable);
        ssb.setSpan(span, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Recalculates at once so the head moves to or from the centre.
     */
    public void setMeOut(boolean outMe) {
        isMeOut = outMe;
        calculatePosition();
    }

    public void setOnUserStateListener(OnUserStateListener listener) {
        onUserStateListener = listener;
    }

    /**
     * 权限申请
     */
    private void requestLocationPermission(Runnable runnable) {
        // Without a FragmentActivity on top no dialog can be shown, so the callback is dropped.
        Activity activity = AppListenerHelper.getTopResumedActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        PermissionDialog.Builder.Companion
                .instance()
                .activity((FragmentActivity) activity)
                .fragmentManager(fragmentActivity.getSupportFragmentManager())
                .title(new PermissionText().getTitleLocation())
                .content(new PermissionText().getContentLocation())
                .addPermCallback(new LocationCallback(getContext(), false, "", false) {
                    @Override
                    public void onGranted(@NotNull PermResult perm) {
                        // The runnable runs only on grant; denial and an earlier denial do not
                        // call it.
                        runnable.run();
                    }

                    @Override
                    public void onDenied(@NonNull PermResult permResult) {
                        super.onDenied(permResult);
                    }

                    @Override
                    public void onAlreadyDenied(@NotNull PermResult perm) {

                    }
                }).build().show();
    }

    private void updateLocationStatus(Runnable callback) {
        // Makes the next showHead show the loading text until a poll response with a present
        // target clears it.
        loadingStatus = true;
        ChatApiService.updateConfigV2("1", new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                // Marks location as on locally after the server accepts the "1" config, then runs
                // the caller's follow-up.
                chatInfo.locationStatus = 1;
                callback.run();
            }
        });
    }

    public void updateLocation() {

        try {
            // 只保留一个轮询
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = RxUtils.intervalUINoDelay(aLong -> {
                // The target id is encoded through DataCenter before the request.
                String id = DataCenter.genUserIdEcpt(String.valueOf(chatInfo.targetUserInfo.userId));
                ChatApiService.getInfoInChat(id, new SimpleHttpCallback<TargetChatInfo>() {
                    @Override
                    public void onNext(TargetChatInfo targetUserInfo) {
                        if (targetUserInfo == null) {
                            return;
                        }
                        new StringBuilder().append("---ddtargetUserInfo:").append(targetUserInfo);
                        // A show state of 0 means the target left: the head goes to the centre and
                        // the listener hears onUserLeaved.
                        if (targetUserInfo.targetUserInfo.chatInfoShowState == 0) {
                            isOut = true;
                            calculatePosition();
                            if (onUserStateListener != null) {
                                onUserStateListener.onUserLeaved();
                            }
                        } else {
                            if (onUserStateListener != null) {
                                onUserStateListener.onUserJoined(targetUserInfo);
                            }
                            isOut = false;
                            // Own coordinates come from ApiConstants, not from setLocation, so
                            // each poll replaces what setLocation stored.
                            mLon = ApiConstants.myLon;
                            mLat = ApiConstants.myLat;
                            Lon = targetUserInfo.targetUserInfo.positionInfo.longitude;
                            Lat = targetUserInfo.targetUserInfo.positionInfo.latitude;
                            // Copies the fresh status fields into the existing chatInfo, then
                            // setChatInfo recomputes isOut through isDisconnect, which may set it
                            // back to true.
                            chatInfo.locationStatus = targetUserInfo.locationStatus;
                            chatInfo.targetUserInfo.chatInfoShowState = targetUserInfo.targetUserInfo.chatInfoShowState;
                            chatInfo.targetUserInfo.positionOpenStatus = targetUserInfo.targetUserInfo.positionOpenStatus;
                            loadingStatus = false;
                            setChatInfo(chatInfo);
                            calculatePosition();
                        }

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                    }
                });
            }, 30, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the head view from chatInfo and the current angle; returns early before any
     * chatInfo is set.
     */
    private void showHead(double Ld) {
        if (chatInfo == null) {
            return;
        }
        View view;
        // Angles 0–180 use the right-hand layout, others the left-hand one, matching the draw
        // offsets.
        if (angle >= 0 && angle <= 180) {
            view = LayoutInflater.from(mContext).inflate(R.layout.c_ct_view_head_r, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.c_ct_view_head_l, null);
        }

        TextView tv_dis = view.findViewById(R.id.tv_dis);
        View checkDisV = view.findViewById(R.id.c_ct_check_distance);
        //更新位置 加载中
        if (loadingStatus) {
            //loading
            tv_dis.setVisibility(View.VISIBLE);
            tv_dis.setText("距离计算中...");
            setUserInfo(view);
            bp_text = null;
            //未打开位置共享
        } else if (chatInfo.targetUserInfo != null && (chatInfo.targetUserInfo.positionOpenStatus == 1 && AppListenerHelper.getTopResumedActivity() != null && !Permissions.hasAllPermissions(AppListenerHelper.getTopResumedActivity(), LocationCallback.PERMISSIONS) || !chatInfo.isGrantLocationInSetting())) {
            if (loveInfoUnFold) {
                checkDisV.setVisibility(View.VISIBLE);
                RingAnalyticsV2.getInstance().onEvent("exp", "Lovebell_OpenLocationExp", new HashMap<>());
            } else {
                checkDisV.setVisibility(View.GONE);
            }
            setUserInfo(view);
            tv_dis.setText(getHideText());
            View textView = LayoutInflater.from(mContext).inflate(R.layout.c_ct_chat_love_bell_text, null);
            // The text alternates on every pass; the 2 s message below re-runs calculatePosition
            // and this method, so while the condition holds it flips every 2 s.
            if (textType % 2 == 1) {
                ((TextView) textView.findViewById(R.id.c_ct_description_text)).setText("当前未开启位置权限");
            } else {
                ((TextView) textView.findViewById(R.id.c_ct_description_text)).setText("奇遇铃匹配次数受限");
            }
            textType++;
            // Both snapshots wait 200 ms on the UI thread before converting the inflated view to a
            // bitmap and redrawing.
            LightExecutor.ui(200, () -> {
                bp_text = BitmapUtils.convertViewToBitmap(textView);
                invalidate();
            });
            mH.removeMessages(1);
            mH.sendEmptyMessageDelayed(1, 2000);
            //未下线 ，正常显示距离
        } else if (chatInfo.targetUserInfo != null) {
            tv_dis.setVisibility(View.VISIBLE);
            // At 100 km or more, with sharing closed or with permissions missing, the server's
            // default distance text is used instead of the computed distance.
            if (Ld >= 100 * 1000 || chatInfo.targetUserInfo.positionOpenStatus == 0 || !Permissions.hasAllPermissions(AppListenerHelper.getTopResumedActivity(), LocationCallback.PERMISSIONS)) {
                //不小于100000米或者未开位置服务，显示默认距离文案
                tv_dis.setText(chatInfo.defaultDistanceStr);
            } else {
                // 2345 m shows as 2.3 km; 523 m shows as 523 m, with the value truncated to an
                // int.
                if (Ld >= 1000) {
                    //远距离，显示千米
                    tv_dis.setText((isOut || isMeOut) ? "" : "Ta距你" + String.format("%.1f", Ld / 1000) + "km");
                } else {
                    //近距离，显示米
                    tv_dis.setText((isOut || isMeOut) ? "" : "Ta距你" + (int) Ld + "m");

                }
            }
            //对方下线隐藏
            if (isOut || isMeOut) {
                tv_dis.setVisibility(View.GONE);
            }
            setUserInfo(view);
            checkDisV.setVisibility(View.GONE);
            bp_text = null;
        } else {
            tv_dis.setVisibility(View.GONE);
            checkDisV.setVisibility(View.GONE);
            bp_text = null;
        }
    }


    private void setUserInfo(View view) {
        TextView tv_other_age_info = view.findViewById(R.id.tv_other_age_info);
        // Age description plus two spaces, or nothing when empty, followed by the constellation
        // text from LocationUtil.
        String ageComplete = TextUtils.isEmpty(chatInfo.targetUserInfo.ageDecadeDesc) ? "" : chatInfo.targetUserInfo.ageDecadeDesc + "  ";
        String constellStr = LocationUtil.getConstellation(chatInfo.targetUserInfo.constellation);
        tv_other_age_info.setText(ageComplete + constellStr);
        HeadHelper.setUserAvatar(chatInfo.targetUserInfo.avatarName, chatInfo.targetUserInfo.avatarColor, view.findViewById(R.id.other_avatar));
        // The snapshot replaces bp_head only after 200 ms, so the previous head stays drawn until
        // then.
        LightExecutor.ui(200, () -> {
            this.bp_head = BitmapUtils.convertViewToBitmap(view);
            invalidate();
        });
    }

    public void setLoveInfoUnFold(boolean isUnFold) {
        loveInfoUnFold = isUnFold;
        // Drops any pending re-check and posts an immediate one, so the fold change is applied
        // through the handler on the main thread.
        mH.removeMessages(1);
        mH.sendEmptyMessage(1);
    }

    /**
     * Stores the server radii without recalculating; they apply on the next calculatePosition.
     */
    public void setRadarInfo(double circleUnitRadiusMetre, double circleTogetherRadiusMetre, int[] circleRadiusMetreList) {
        this.circleUnitRadiusMetre = circleUnitRadiusMetre;
        this.circleTogetherRadiusMetre = circleTogetherRadiusMetre;

        this.circleRadiusMetreList = circleRadiusMetreList;
        // 500 m per unit gives 0.5, though calculatePosition resets this to 1 before using it.
        this.dis_scale = (float) (circleUnitRadiusMetre / 1000);
    }

    /**
     * isOut follows isDisconnect, so a null target or show state 0 marks the target as out.
     */
    public void setChatInfo(TargetChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        isOut = isDisconnect();
    }

}
