/*
 * Shows an editor whose text sits either as plain text or on a card, with an image, a colour
 * gradient or a looping muted video behind it, and optional background music. updateRichTextModel
 * drives it: it stores the chosen card, resizes the views through updateRichState and
 * setEditTextHeight, and for type 2 cards creates the video and music players and starts them.
 * pause, stop, resume, startMusic, the voice toggle and a volume receiver share the isMute,
 * isBackGround and isSetAudioPath flags to keep the music in step. The get...Level methods measure
 * hidden TextViews to choose a text style tier. loadBitmapFromView redraws the card off screen
 * into a bitmap.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import cn.melvono.lib.ring_entity.publish.PublishRichAudio;
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.melvono.lib.ring_view.MyEditText;
import cn.melvono.lib.ring_view.card.OnBitmapCreateListener;
import cn.melvono.lib.ring_view.card.OnCompositeVideoListener;
import cn.melvono.lib.ring_view.card.OnMediaActionListener;
import cn.melvono.lib.ring_view.card.OnViewCreateListener;
import cn.jzvd.Jzvd;
import cn.jzvd.MyJzvdStd;
import cn.jzvd.SimpleVideoListener;
import cn.syvefen.android.lib.common.player.PlayerApp;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.utils.LogUtil;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.storage.helper.FileHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.utils.MiscUtil;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Call release when the view is done. updateRichTextModel registers a volume receiver on the
 * context and creates a MediaPlayer and a video player, and release is what frees them.
 */
public class PublishRichTextView extends FrameLayout implements View.OnClickListener {
    /**
     * Pattern for the footer date, with spaces around each slash. updateRichTextModel formats the
     * current time with it.
     */
    private static final FastDateFormat YYYY_MM_DD = FastDateFormat.getInstance("yyyy / MM / dd");
    /**
     * Both the broadcast action and its extra name are written out as strings.
     * VolumeBroadcastReceiver matches the action and reads the extra so that it handles only
     * STREAM_MUSIC changes.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * Off-screen measuring views. The get...Level methods set text and style on them and measure
     * them to find which size tier fits, and setTempViewState keeps them INVISIBLE.
     */
    private TextView tvLevel4;
    private TextView tvLevelReverse;
    private ImageView ivBg;
    private MyEditText textContent;
    private TextView tvDate;
    private PublishRichTopView topView;
    private FrameLayout videoPlayer;
    /*4:3 和9:16切换控制主体部分的高度*/
    private int height;
    /**
     * Height for the tall modes, width × 16 / 9. A 1080 px wide screen gives 1920.
     */
    private int largeHeight;
    /**
     * Taken from the inflated layout and changed in place by setEditTextHeight, which compares its
     * topMargin to decide whether the current configuration is already applied.
     */
    private ConstraintLayout.LayoutParams textContentLayoutParams;

    private Typeface dateTypeface;
    private Typeface contentTypeface;
    private View ivCover;
    /**
     * Created lazily by initVideoPlayer and initMediaPlayer for type 2 cards and set back to null
     * by release. The methods that use them check for null before touching them.
     */
    private MyJzvdStd jzvdStd;
    private MediaPlayer mediaPlayer;
    /**
     * Id of the music currently chosen. start and getSelectAudio match it against the list from
     * getAudiosById, and switchMusic advances it.
     */
    private int mAudioId;
    /**
     * Card last passed to updateRichTextModel in a card mode. makeTempView, resume, startMusic and
     * the music lookups read it.
     */
    private PublishRichTextBean selectRichText;
    private FrameLayout.LayoutParams videoLayoutParams;

    private OnRichTextMusicClickListener mOnRichTextMusicClickListener;
    private OnRichTextRangeListener mOnRichTextRangeListener;
    private OnRichTextLargeReverseRangeListener mOnRichTextLargeReverseRangeListener;
    private OnRichTextReverseRangeListener mOnRichTextReverseRangeListener;
    private OnMusicStateChangedListener mOnMusicStateChangedListener;
    /**
     * Set by pause, pauseMusic and stop. resume restarts playback only when it is true, and the
     * volume receiver does not start music while it is true.
     */
    private boolean isBackGround;
    //是否已设置音频数据源
    private boolean isSetAudioPath;
    /**
     * Set by bindData. Its musicMapping supplies the music list for each subtype, so without it
     * getAudiosById returns null and switching music does nothing.
     */
    private PublishRichVideoBean publishRichVideoBean;
    private String textContentFilename;
    private String textDateFilename;
    private boolean isMusicShow;
    /**
     * Guards registerReceiver so that repeated updateRichTextModel calls register one receiver.
     * unregisterReceiver clears it again.
     */
    private boolean isRegistered;

    /*卡片模式显示*/
    private int displayModel = 1;

    /**
     * NORMAL is the plain editor, CARD uses the 4:3 height, and CARD_LARGE and CAMERA use the 9:16
     * height. CAMERA also skips the image background in makeTempView.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            RichTextDisplayModel.DISPLAY_MODEL_NORMAL,
            RichTextDisplayModel.DISPLAY_MODEL_CARD,
            RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE,
            RichTextDisplayModel.DISPLAY_MODEL_CAMERA
    })
    public @interface RichTextDisplayModel {
        int DISPLAY_MODEL_NORMAL = 1;
        int DISPLAY_MODEL_CARD = 2;
        int DISPLAY_MODEL_CARD_LARGE = 3;
        int DISPLAY_MODEL_CAMERA = 4;
    }

    /**
     * The root height is switched between height, largeHeight and WRAP_CONTENT through
     * rootLayoutParams, which is changed in place and set again.
     */
    private ConstraintLayout rootView;
    private ViewGroup.LayoutParams rootLayoutParams;
    private View photoBg;
    private ImageView ivTempPhoto;
    private ConstraintLayout.LayoutParams coverLayoutParams;
    private ConstraintLayout.LayoutParams ivBgLayoutParams;
    private ConstraintLayout.LayoutParams photoLayoutParams;
    /**
     * Shared Glide options for background images: ARGB_8888 decoding, immediate priority, disk
     * caching of the decoded resource, and the loading drawable as both placeholder and error
     * image.
     */
    private final RequestOptions requestOptions;
    /**
     * Gradient built from each cover URL. handleCustomBg fills it from an IO task, and the UI
     * thread reads it there and in makeTempView, hence a ConcurrentHashMap.
     */
    private ConcurrentHashMap<String, GradientDrawable> gradientDrawableHashMap;
    private int screenWidth;
    private TextView titleTextView;
    private ImageView ivTitleBg;
    private String titleText;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;
    /**
     * True when the music stream is at zero or the user turned the voice off. start, resume and
     * the prepared listener read it to keep the MediaPlayer silent.
     */
    private boolean isMute;
    private AudioManager audioManager;
    /**
     * 富文本卡片
     *  key:Integer 卡片id    value:Integer  音乐id
     **/
    private HashMap<Integer, Integer> richCard = new HashMap<>();
    /**
     * 0 is a normal card and 1 an answer card with a question title. It switches hints, gravity,
     * fonts, size tiers and layout margins.
     */
    private int richTextType=0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RichTextType{
        int TYPE_NORMAL = 0;
        int TYPE_ANSWER = 1;
    }


    /**
     * Results of the size-tier search. The value grows as the text needs a smaller style, and
     * LEVEL_NONE means the text overflows even at the smallest tier.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RichTextLevel{
        int LEVEL_NONE = 4;
        int LEVEL_4 = 1;
        int LEVEL_6 = 2;
        int LEVEL_MORE_6 = 3;
    }

    //表示答案是否最长
    private boolean maxTextForAnswer = false;

    /**
     * Directory for downloaded background images and merged card images. The initializer picks the
     * internal cache dir, and the static block below runs after it and replaces that with the
     * app's external files dir when one is available.
     */
    public static String BASE_RICH_CARD_PATH = MartianApp.getInstance().getCacheDir().getAbsolutePath() + "/ring/richcard/";
    /**
     * Question and answer fonts are loaded lazily from paths stored in MMKV under the MD5 of these
     * URLs; see getCardQuestionFont.
     */
    private Typeface cardQuestionFont;
    private Typeface cardAnswerFont;
    private String cardAnswerFontUrl;
    private String cardQuestionFontUrl;

    static {
        File cacheDir = MartianApp.getInstance().getExternalFilesDir(null);
        if (cacheDir != null) {
            BASE_RICH_CARD_PATH = cacheDir.getAbsolutePath() + "/ring/richcard/";
        }
    }

    /**
     * Text buffers for the two card types. setRichTextType saves the editor text of the type being
     * left and restores the other, and release clears both.
     */
    private String lastCardContent="";
    private String lastCardQuestionContent="";

    public PublishRichTextView(@NonNull Context context) {
        this(context, null);
    }

    public PublishRichTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, then sizes the background, cover and photo views to the 4:3 height, so
     * the view starts in card proportions. largeHeight is kept for the tall modes, and the editor
     * params are kept for setEditTextHeight.
     */
    public PublishRichTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_publish_rich_text_view, this);
        // getVolume creates the AudioManager on its first call, so this line also initialises it.
        // The view starts muted when the music stream is silent.
        isMute = getVolume() == 0;
        tvLevel4 = findViewById(R.id.tv_level_4);
        tvLevelReverse = findViewById(R.id.tv_level_reverse);
        ivBg = findViewById(R.id.iv_bg);
        textContent = findViewById(R.id.text_content);
        tvDate = findViewById(R.id.tv_date);
        videoPlayer = findViewById(R.id.videoPlayer);
        ivCover = findViewById(R.id.iv_cover);
        photoBg = findViewById(R.id.iv_photo_bg);
        ivTempPhoto = findViewById(R.id.iv_custom_bg);
        rootView = findViewById(R.id.rootView);
        titleTextView = findViewById(R.id.titleTextView);
        ivTitleBg=findViewById(R.id.iv_title_bg);

        rootLayoutParams = rootView.getLayoutParams();
        coverLayoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
        ivBgLayoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        photoLayoutParams = (ConstraintLayout.LayoutParams) photoBg.getLayoutParams();
        screenWidth = ScreenUtils.getScreenWidth();
        // Three quarters of the width, with float math truncated to an int. A width of 1080 gives
        // 810, and 1081 gives 810.75, which truncates to 810.
        height = (int) ((float) screenWidth * 3F / 4F);
        // screenWidth * 16 is integer math done before the division by 9.0. A width of 1080 gives
        // 17280 / 9.0 = 1920.
        largeHeight = (int) (screenWidth * 16 / 9.0);

        ivBgLayoutParams.height = height;
        coverLayoutParams.height = height;
        photoLayoutParams.height = height;

        ivBg.setLayoutParams(ivBgLayoutParams);
        ivCover.setLayoutParams(coverLayoutParams);
        photoBg.setLayoutParams(photoLayoutParams);
        textContentLayoutParams = (ConstraintLayout.LayoutParams) textContent.getLayoutParams();

        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.publish_rich_text_image_loading)
                .error(R.drawable.publish_rich_text_image_loading)
                .dontAnimate();

        // Only the tail after a fixed prefix length is kept as the local font file name. Both
        // names are looked up under filesDir/fonts, and the files are used only when their SPUtils
        // flag is set.
        textContentFilename = "https://static.example/app-source-prod/app-1/5/FZLanTYJW.TTF".substring(47);
        textDateFilename = "https://fonts.static.example/ttf/date-number.ttf".substring(33);

        gradientDrawableHashMap = new ConcurrentHashMap<>();

        ivCover.setOnClickListener(this);
    }

    /**
     * Keeps the RGB channels of color and replaces its alpha with round(255 × scale). The computed
     * alpha goes first, followed by the channels read from bits 16, 8 and 0. A scale of 0.5 gives
     * alpha round(127.5) = 128, and 0.85 gives round(216.75) = 217.
     */
    private int changeColor(int color, float scale) {
        int red = (int) Math.round(255 * scale);
        int grend = (color >> 16) & 0xff;
        int gright = (color >> 8) & 0xff;
        int gleft = color & 0xff;
        return Color.argb(red, grend, gright, gleft);
    }

    /**
     * Sums each channel over every pixel the loops read, divides with integer division, and
     * converts the mean colour to HSL (hue in degrees, saturation and lightness from 0 to 1).
     * handleCustomBg calls it off the UI thread on a bitmap Glide scaled to about 34 dp, which
     * keeps the loop short. Two pixels (200, 100, 0) and (100, 50, 1) average to (150, 75, 0).
     */
    private float[] getBgAverageHSL(Bitmap bitmap) {
        float[] hsl = new float[3];

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        int redColor = 0;
        int greenColor = 0;
        int blueColor = 0;
        int pixelCount = 0;

        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                int color = bitmap.getPixel(x, y);
                redColor = Color.red(color) + redColor;
                greenColor = Color.green(color) + greenColor;
                blueColor = Color.blue(color) + blueColor;
                pixelCount++;
            }
        }

        int resultColor = Color.rgb(redColor / pixelCount, greenColor / pixelCount, blueColor / pixelCount);
        ColorUtils.colorToHSL(resultColor, hsl);
        return hsl;
    }

    /**
     * 获取背景上面的颜色
     */
    private int getTopColor(float[] hsl) {
        // Works on a copy, so the same hsl array reaches getBottomColor unchanged. Lightness drops
        // by 0.2 and alpha becomes 128, so HSL (200°, 0.3, 0.6) becomes (200°, 0.3, 0.4) at half
        // opacity.
        hsl = new float[]{hsl[0], hsl[1], hsl[2]};
        hsl[2] -= 0.2f;
        int bgTempColor = ColorUtils.HSLToColor(hsl);
        //透明度 0.5
        bgTempColor = changeColor(bgTempColor, 0.5f);
        return bgTempColor;
    }

    /**
     * 获取背景下面的颜色
     */
    private int getBottomColor(float[] hsl) {
        // Copies again so that the caller's values stay intact. Saturation rises by 0.4, lightness
        // drops by 0.5, and alpha becomes 217, so (200°, 0.3, 0.6) becomes (200°, 0.7, 0.1): a
        // darker, more saturated bottom stop.
        hsl = new float[]{hsl[0], hsl[1], hsl[2]};
        hsl[1] += 0.4f;
        hsl[2] -= 0.5f;
        int bgBottomColor = ColorUtils.HSLToColor(hsl);
        //透明 1-0.15=0.85
        bgBottomColor = changeColor(bgBottomColor, 0.85f);
        return bgBottomColor;
    }

    /**
     * Returns the STREAM_MUSIC volume index and creates the AudioManager on first use. Zero is
     * what marks the view as muted in the constructor and in the volume receiver, and it blocks
     * music switching.
     */
    private int getVolume() {
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * Fills photoBg with a top-to-bottom gradient derived from the card cover. A drawable already
     * cached for the same coverUrl is applied at once. Otherwise Glide loads a small
     * center-cropped bitmap and shows it in ivTempPhoto, and an IO task computes the two colours,
     * caches the drawable and posts it to the UI thread.
     */
    private void handleCustomBg(PublishRichTextBean richTextBean) {
        String coverUrl = richTextBean.coverUrl;
        GradientDrawable gradientDrawable = gradientDrawableHashMap.get(coverUrl);
        if (gradientDrawable != null) {
            photoBg.setVisibility(VISIBLE);
            photoBg.setBackground(gradientDrawable);
            return;
        }

        (Glide.with(getContext())
                .asBitmap()
                .load(coverUrl)
                .centerCrop()
                .override((int) ScreenUtils.dpToPx(34))
                .dontAnimate())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            ivTempPhoto.setImageBitmap(resource);
                            // The pixel averaging runs on an IO thread. The view update is posted
                            // back through LightExecutor.ui because Android views must be changed
                            // on the main thread.
                            LightExecutor.executeIO(new MateRunnable("bg_color") {
                                @Override
                                public void execute() {
                                    float[] hsl = getBgAverageHSL(resource);
                                    int toptColor = getTopColor(hsl);
                                    int bottomColor = getBottomColor(hsl);
                                    int[] colors = new int[]{toptColor, bottomColor};

                                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

                                    // Stored before the UI post, so a later call or makeTempView
                                    // for the same coverUrl finds the drawable without loading the
                                    // image again.
                                    gradientDrawableHashMap.put(coverUrl, drawable);
                                    LightExecutor.ui(() -> {
                                        photoBg.setVisibility(VISIBLE);
                                        photoBg.setBackground(drawable);
                                        return null;
                                    });
                                }
                            });

                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Supplies the music mapping that getAudiosById reads. Call it before music is switched or
     * before a card starts with a chosen audio id.
     */
    public void bindData(PublishRichVideoBean publishRichVideoBean) {
        this.publishRichVideoBean = publishRichVideoBean;
    }

    /**
     * Rebuilds the current card in an off-screen view through makeTempView, then measures and lays
     * it out at this view's measured size and draws it into an ARGB_8888 bitmap. The callback can
     * arrive later, after Glide has delivered a background. This view must already be measured,
     * because Bitmap.createBitmap throws for a zero width or height.
     */
    public void loadBitmapFromView(boolean isNeedCustomBg, OnBitmapCreateListener listener) {
        makeTempView(isNeedCustomBg, this.selectRichText, new OnViewCreateListener() {
            @Override
            public void onViewCreate(View view) {
                // EXACTLY specs force the temp layout to this view's size, whatever its own params
                // ask for, so the bitmap matches what is on screen.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY);
                view.measure(widthSpec, heightSpec);
                view.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                if (listener != null) {
                    listener.onBitmapCreate(bitmap);
                }
            }
        });
    }

    /**
     * Copies the editor's text, typeface, colours and spacing into a fresh layout, sizes it for
     * the current type and mode as setEditTextHeight does for the live view, chooses a background
     * and hands the view to listener. Without a custom background, or in CAMERA mode, the listener
     * runs right away. Otherwise it runs from the Glide callback once the image has loaded:
     * verticalSourceUrl in CARD_LARGE, sourceUrl otherwise.
     */
    private void makeTempView(boolean isNeedCustomBg, PublishRichTextBean selectRichText, OnViewCreateListener listener) {
        final View sampleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_rich_text_view_temp, null, false);
        ImageView ivBg = sampleView.findViewById(R.id.iv_bg);
        View photoBg = sampleView.findViewById(R.id.iv_photo_bg);
        EditText textContent = sampleView.findViewById(R.id.text_content);
        TextView tvDate = sampleView.findViewById(R.id.tv_date);
        // Answer cards show the question title. Its size is copied in pixels with COMPLEX_UNIT_PX,
        // so no density conversion is needed.
        if(richTextType==1){
            TextView titleTextView = sampleView.findViewById(R.id.titleTextView);
            ImageView iv_title_bg=sampleView.findViewById(R.id.iv_title_bg);
            iv_title_bg.setVisibility(VISIBLE);
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextView.getTextSize());
            titleTextView.setText(this.titleText);
            titleTextView.setTypeface(this.titleTextView.getTypeface());
        }

        // getTextSize returns pixels, but setTextSize(float) takes sp. Dividing by scaled density
        // turns the value back into sp. Example: 46 px at scaled density 2.0 gives 23.
        float defDensity = this.textContent.getResources().getDisplayMetrics().scaledDensity;
        textContent.setTextColor(this.textContent.getTextColors());
        textContent.setTextSize(this.textContent.getTextSize() / defDensity);
        textContent.setText(this.textContent.getText());
        textContent.setTypeface(this.textContent.getTypeface());
        textContent.setLetterSpacing(this.textContent.getLetterSpacing());
        textContent.setLineSpacing(this.textContent.getLineSpacingExtra(), this.textContent.getLineSpacingMultiplier());

        tvDate.setTextColor(this.tvDate.getTextColors());
        tvDate.setTypeface(this.tvDate.getTypeface());
        tvDate.setText(this.tvDate.getText());

        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) textContent.getLayoutParams();
        ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        ConstraintLayout.LayoutParams photoParams = (ConstraintLayout.LayoutParams) photoBg.getLayoutParams();

        // For normal cards in the tall modes, the text box is the width minus 64 dp by the 9:16
        // height minus 143 dp, placed 56 dp from the top. In card mode it is the 4:3 height minus
        // 88 dp, placed 36 dp from the top. At 1080 px, with dpToPx giving 3 px per dp, that is
        // 888 × 1491 tall or 888 × 546 for a card.
        if(richTextType==0){
            //普通文本
            if (this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE || this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CAMERA) {
                contentParams.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(64));
                contentParams.height = (int) (ScreenUtils.getScreenWidth() * 16 / 9.0 - ScreenUtils.dpToPx(88 + 55));
                contentParams.topMargin = (int) ScreenUtils.dpToPx(56);
                bgParams.width = ScreenUtils.getScreenWidth();
                bgParams.height = (int) (ScreenUtils.getScreenWidth() * 16 / 9.0);

                photoParams.width = ScreenUtils.getScreenWidth();
                photoParams.height = (int) (ScreenUtils.getScreenWidth() * 16 / 9.0);
            } else {
                contentParams.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(64));
                contentParams.height = (int) ((float) ScreenUtils.getScreenWidth() * 3F / 4F - ScreenUtils.dpToPx(88));
                contentParams.topMargin = (int) ScreenUtils.dpToPx(36);
                bgParams.width = ScreenUtils.getScreenWidth();
                bgParams.height = (int) ((float) ScreenUtils.getScreenWidth() * 3F / 4F);

                photoParams.width = ScreenUtils.getScreenWidth();
                photoParams.height = (int) ((float) ScreenUtils.getScreenWidth() * 3F / 4F);
            }
        }else{
            //答案
            TextView titleTextView=sampleView.findViewById(R.id.titleTextView);
            // For answer cards in the tall modes, the text wraps its content (-2), its bottom is
            // tied to the background, and the title hangs 25 dp above it. Card mode pins the title
            // to the parent top instead: 0 is ConstraintLayout's parent id and -1 unsets a
            // constraint. The text then gets a fixed height.
            if (this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE || this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CAMERA) {
                ConstraintLayout.LayoutParams titleTextParams= (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                titleTextParams.topToTop=-1;
                titleTextParams.bottomToTop=textContent.getId();
                titleTextParams.bottomMargin=(int)ScreenUtils.dpToPx(25);

                contentParams.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(64));
                contentParams.height = -2;
                contentParams.topMargin = (int) ScreenUtils.dpToPx(64);
                contentParams.bottomToBottom=ivBg.getId();

                bgParams.width = ScreenUtils.getScreenWidth();
                bgParams.height = (int) (ScreenUtils.getScreenWidth() * 16 / 9.0);

                photoParams.width = ScreenUtils.getScreenWidth();
                photoParams.height = (int) (ScreenUtils.getScreenWidth() * 16 / 9.0);
                textContent.setGravity(Gravity.LEFT);
            } else {
                ConstraintLayout.LayoutParams titleTextParams= (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                titleTextParams.topToTop=0;
                titleTextParams.bottomToTop=-1;
                titleTextParams.bottomMargin=0;

                contentParams.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(64));
                contentParams.height = (int) ((float) ScreenUtils.getScreenWidth() * 3F / 4F - ScreenUtils.dpToPx(88));
                contentParams.topMargin = (int) ScreenUtils.dpToPx(64);
                contentParams.bottomToBottom=-1;

                bgParams.width = ScreenUtils.getScreenWidth();
                bgParams.height = (int) ((float) ScreenUtils.getScreenWidth() * 3F / 4F);

                photoParams.width = ScreenUtils.getScreenWidth();
                photoParams.height = (int) ((float) ScreenUtils.getScreenWidth() * 3F / 4F);
            }
        }

        // The params were changed in place. Setting them again makes each view request a new
        // layout with the new sizes.
        textContent.setLayoutParams(contentParams);
        ivBg.setLayoutParams(bgParams);
        photoBg.setLayoutParams(photoParams);

        // CAMERA mode never shows the image background, even when isNeedCustomBg is true. This
        // branch applies only a cached type 50 gradient, then calls the listener synchronously.
        if (!isNeedCustomBg || displayModel == RichTextDisplayModel.DISPLAY_MODEL_CAMERA) {
            ivBg.setVisibility(INVISIBLE);
            String bgUrl = selectRichText.coverUrl;
            if (bgUrl != null) {
                GradientDrawable gradientDrawable = gradientDrawableHashMap.get(selectRichText.coverUrl);
                if (gradientDrawable != null && selectRichText.type == 50) {
                    photoBg.setVisibility(VISIBLE);
                    photoBg.setBackground(gradientDrawable);
                }
            }

            if (listener != null) {
                listener.onViewCreate(sampleView);
            }
            return;
        } else {
            ivBg.setVisibility(VISIBLE);
            String bgUrl = selectRichText.coverUrl;
            if (bgUrl != null) {
                GradientDrawable gradientDrawable = gradientDrawableHashMap.get(selectRichText.coverUrl);
                if (gradientDrawable != null && selectRichText.type == 50) {
                    photoBg.setVisibility(VISIBLE);
                    photoBg.setBackground(gradientDrawable);
                }
            }
            if (this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE) {
                ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext())
                        .load(selectRichText.verticalSourceUrl)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    ivBg.setImageDrawable(resource);
                                    if (listener != null) {
                                        listener.onViewCreate(sampleView);
                                    }
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext())
                        .load(selectRichText.sourceUrl)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    ivBg.setImageDrawable(resource);
                                    if (listener != null) {
                                        listener.onViewCreate(sampleView);
                                    }
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
            return;
        }
    }

    /**
     * 更新卡片
     *
     * @param modle 展示的模式  1.普通卡片，2.富文本
     */
    public void updateRichTextModel(int modle, PublishRichTextBean richTextBean, int audioId) {
        // Mode 1 returns the editor to plain text: it hides the card views, applies the 15 sp
        // default style and padding, and sets the root height to WRAP_CONTENT. Any other mode
        // stores the card and audio id and resizes through updateRichState. It then stops whatever
        // played before and either sets up video and music (type 2) or shows the image background.
        // It colours the text and date, and it registers the volume receiver once. A null bean
        // still updates the mode, hints and layout but leaves playback alone.
        LogUtil.log("updateRichTextModel====" + modle);
        this.displayModel = modle;
        if (modle == RichTextDisplayModel.DISPLAY_MODEL_NORMAL) {
            if (this.topView != null) {
                this.topView.setVisibility(INVISIBLE);
            }
            this.videoPlayer.setVisibility(GONE);
            this.ivCover.setVisibility(GONE);
            this.ivBg.setVisibility(INVISIBLE);

            this.tvDate.setVisibility(GONE);
            this.textContent.setTextSize(15);
            this.textContent.setTextColor(getResources().getColor(R.color.color_s_02));
            this.textContent.setHintTextColor(getResources().getColor(R.color.color_s_06));
            this.textContent.setLineSpacing(5, 1);
            this.textContent.setLetterSpacing(.05f);

            this.textContent.setIncludeFontPadding(true);

            this.textContent.setPadding(0, (int) ScreenUtils.dpToPx(10), 0, (int) ScreenUtils.dpToPx(10));
            textContent.setTypeface(Typeface.DEFAULT);


            if (rootLayoutParams != null){
                rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootView.setLayoutParams(rootLayoutParams);
            }
            // setEditTextHeight reads displayModel, which was updated above, so here it resets the
            // text box to MATCH_PARENT × WRAP_CONTENT.
            this.setEditTextHeight();
            textContent.setGravity(Gravity.LEFT);

            this.textContent.setHint("记录这一刻，晒给懂你的人...");
        } else {
            this.selectRichText = richTextBean;
            this.mAudioId = audioId;
            this.tvDate.setVisibility(VISIBLE);
            this.textContent.setPadding(0, 0, 0, 0);
            this.textContent.setIncludeFontPadding(false);
            // Must follow the assignments of displayModel and selectRichText. On the first type 2
            // card, jzvdStd is still null here, so initVideoPlayer below sizes the video. On later
            // mode changes, this call resizes the existing player.
            updateRichState(modle, richTextBean);
            if (topView != null) {
                this.topView.setVisibility(VISIBLE);
                this.topView.updateTopViewState(modle, richTextBean);
            }
            if(richTextType==0){
                this.textContent.setHint("记录这一刻，晒给懂你的人...");
                textContent.setGravity(Gravity.CENTER);
            }else{
                this.textContent.setHint("写下你的答案");
                // Answer text is centred only in the 4:3 card. The tall modes left-align it under
                // the title.
                textContent.setGravity(this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CARD?Gravity.CENTER:Gravity.LEFT);
            }

            if (richTextBean != null) {
                // Stops the previous card's playback before the new one starts. stop acts only
                // while the video container is visible, and at this point that visibility still
                // reflects the previous card.
                hideMusic();
                stop(false);
                // Type 2 cards play a muted looping video with separate music. The music and voice
                // buttons show only when isMusicCard finds music. Both init calls must run before
                // start, which returns early unless both players exist.
                if (richTextBean.type != null && richTextBean.type == 2) {
                    if (topView != null) {
                        this.topView.setSwitchMusicVisibility(isMusicCard()?VISIBLE:GONE);
                        this.topView.setSwitchVoiceVisibility(isMusicCard()?VISIBLE:GONE);
                        this.topView.updateVoiceState(isMute);
                    }
                    this.videoPlayer.setVisibility(VISIBLE);
                    this.ivCover.setVisibility(VISIBLE);
                    this.ivBg.setVisibility(INVISIBLE);
                    initVideoPlayer();
                    initMediaPlayer();
                    start(richTextBean);
                } else {
                    if (topView != null) {
                        this.topView.setSwitchMusicVisibility(View.GONE);
                        this.topView.setSwitchVoiceVisibility(View.GONE);
                    }
                    this.videoPlayer.setVisibility(GONE);
                    this.ivCover.setVisibility(GONE);
                    this.ivBg.setVisibility(VISIBLE);
                }
                this.tvDate.setText(YYYY_MM_DD.format(System.currentTimeMillis()));
                String colorValue = richTextBean.colorValue;
                // Colour values can arrive without '#', and the prefixed form is written back into
                // the bean. The hint uses the same RGB with alpha 0xB2 (178 of 255): 'FF8800'
                // becomes '#FF8800', with the hint '#B2FF8800'. An empty colour leaves the text,
                // hint and date colours and the date font unchanged.
                if (!TextUtils.isEmpty(colorValue)) {
                    if (!colorValue.startsWith("#")) {
                        colorValue = "#" + colorValue;
                        richTextBean.colorValue = colorValue;
                    }
                    this.textContent.setTextColor(Color.parseColor(colorValue));
                    if (colorValue.startsWith("#")) {
                        String hexString = colorValue.substring(1);
                        this.textContent.setHintTextColor(Color.parseColor("#B2" + hexString));
                    }
                    this.tvDate.setTextColor(Color.parseColor(colorValue));
                    // The date font is read from disk once and kept. While the SP flag is unset or
                    // the file is missing, Typeface.DEFAULT is used, and each later call tries
                    // again.
                    if (dateTypeface == null) {
                        boolean fontExit = SPUtils.getBoolean("publish_date_font1");
                        if (fontExit) {
                            File file = new File(MartianApp.getInstance().getFilesDir() + "/fonts/", textDateFilename);
                            if (file.exists()) {
                                try {
                                    dateTypeface = Typeface.createFromFile(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    tvDate.setTypeface(dateTypeface != null ? dateTypeface : Typeface.DEFAULT);
                }
            }

            // updateRichTextModel can run many times per card. The flag keeps the receiver to a
            // single registration until release unregisters it.
            if (!isRegistered) {
                registerReceiver();
                isRegistered=true;
            }
        }
    }


    /**
     * Pauses the video (only in state 4) and the music, but only for a type 2 card whose players
     * exist and whose video container is visible. isBackGround is stored even when nothing is
     * paused, so resume knows whether to act.
     */
    public void pause(boolean isBackGround) {
        this.isBackGround = isBackGround;
        if (jzvdStd != null && mediaPlayer != null && videoPlayer.getVisibility() == VISIBLE) {
            if (jzvdStd.state == 4) {
                Jzvd.goOnPlayOnPause();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Pauses only the music; the video keeps its state. The voice toggle and the volume receiver
     * use it when muting.
     */
    public void pauseMusic(boolean isBackGround) {
        this.isBackGround = isBackGround;
        if (mediaPlayer != null && videoPlayer.getVisibility() == VISIBLE) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Resets both players so they can take a new source. isSetAudioPath is cleared together with
     * the reset.
     */
    public void stop(boolean isBackGround) {
        // Unlike pause, a reset MediaPlayer needs setDataSource again. Clearing isSetAudioPath
        // makes startMusic and resume load a source instead of calling start on an idle player.
        this.isBackGround = isBackGround;
        if (jzvdStd != null && mediaPlayer != null && videoPlayer.getVisibility() == VISIBLE) {
            if (jzvdStd.state == 4) {
                Jzvd.goOnPlayOnPause();
            }
            jzvdStd.reset();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            isSetAudioPath = false;
        }
    }

    /**
     * Acts only after a pause or stop made with isBackGround true, and clears the flag at the end.
     * The video resumes from state 5. If a source is already set, the music restarts unless muted.
     * Otherwise the card's musicDTO is loaded, and the prepared listener starts it.
     */
    public void resume() {
        if (isBackGround == true) {
            if (jzvdStd != null && mediaPlayer != null && videoPlayer.getVisibility() == VISIBLE) {
                if (jzvdStd.state == 5) {
                    Jzvd.goOnPlayOnResume();
                }
                if (isSetAudioPath) {
                    if (!mediaPlayer.isPlaying() && !isMute) {
                        mediaPlayer.start();
                    }
                } else {
                    if (selectRichText.musicDTO != null && !TextUtils.isEmpty(selectRichText.musicDTO.url) && getVolume() > 0 && !isMute) {
                        mAudioId = selectRichText.musicDTO.id;
                        this.richCard.put(selectRichText.id, selectRichText.musicDTO.id);
                        try {
                            mediaPlayer.setLooping(true);
                            mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().j(selectRichText.musicDTO.url));
                            mediaPlayer.prepareAsync();
                            isSetAudioPath = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            isBackGround = false;
        }

    }

    /**
     * Frees both players and unregisters the volume receiver. A later updateRichTextModel creates
     * new players and registers again. isRemoveViews also removes the old player view from its
     * container; without it that view stays attached. The two setRichTextType text buffers are
     * cleared as well.
     */
    public void release(boolean isRemoveViews) {
        lastCardContent = "";
        lastCardQuestionContent = "";
        if (jzvdStd != null) {
            if (isRemoveViews) {
                videoPlayer.removeAllViews();
            }
            Jzvd.releaseAllVideos();
            jzvdStd.startButton.setVisibility(GONE);
            jzvdStd = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unregisterReceiver();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    /*音乐设置方法*/

    private void initMediaPlayer() {
        // Created once. Every source here is loaded with prepareAsync, so playback starts in the
        // prepared callback. That callback reads isMute again, so a mute set during preparation
        // still applies. Errors show a toast and return false.
        if (mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(isMute?0:1, isMute?0:1);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (mp != null) {
                    mp.setVolume(isMute?0:1, isMute?0:1);
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                ToastUtils.show("音乐播放失败");
                return false;
            });
        }
    }

    /*视频设置方法*/
    private void initVideoPlayer() {
        // Created once per player lifetime and sized for the mode at that moment: largeHeight with
        // ROTATE_9_16 in the tall modes, otherwise height with ROTATE_4_3. updateRichState adjusts
        // both when the mode changes later. The listener hides the start button, the loading bar
        // and the error views, and hides ivBg once playing so the video shows. The video is muted
        // because the sound comes from the MediaPlayer.
        if (jzvdStd == null) {
            jzvdStd = new MyJzvdStd(getContext());
            jzvdStd.setScaleType(isRichLarge() ? Jzvd.SCALE_TYPE.ROTATE_9_16 : Jzvd.SCALE_TYPE.ROTATE_4_3);
            jzvdStd.thumbImageView.setVisibility(GONE);
            jzvdStd.setVideoListener(new SimpleVideoListener() {
                @Override
                public void onNormal() {
                    super.onNormal();
                    if (jzvdStd.startButton != null) {
                        jzvdStd.startButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStatePreparing() {
                    super.onStatePreparing();
                    if (jzvdStd != null && jzvdStd.loadingProgressBar != null) {
                        jzvdStd.loadingProgressBar.setVisibility(GONE);
                    }
                }

                @Override
                public void onStatePlaying() {
                    super.onStatePlaying();
                    ivBg.setVisibility(INVISIBLE);
                }

                @Override
                public void onUiError() {
                    super.onUiError();
                    if (jzvdStd != null) {
                        if (jzvdStd.thumbImageView != null) {
                            jzvdStd.thumbImageView.setVisibility(GONE);
                        }
                        if (jzvdStd.startButton != null) {
                            jzvdStd.startButton.setVisibility(GONE);
                        }
                        if (jzvdStd.mRetryLayout != null) {
                            jzvdStd.mRetryLayout.setVisibility(GONE);
                        }
                    }
                }

                @Override
                public void onUiPauseShow() {
                    super.onUiPauseShow();
                    if (jzvdStd != null) {
                        if (jzvdStd.startButton != null) {
                            jzvdStd.startButton.setVisibility(GONE);
                        }
                    }
                }
            });
            jzvdStd.post(() -> {
                if (jzvdStd != null) {
                    jzvdStd.setMute(true);
                }
            });
            if (isRichLarge()) {
                videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, largeHeight);
            } else {
                videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }

            videoPlayer.addView(jzvdStd, videoLayoutParams);
        }
    }

    /**
     * Reports true to the music state listener. updateRichTextModel calls it before each card
     * change.
     */
    private void hideMusic() {
        if (mOnMusicStateChangedListener != null) {
            mOnMusicStateChangedListener.onMusicStateChanged(true);
        }
    }

    /**
     * Loads the video, with the tall modes preferring verticalSourceUrl, and starts it muted.
     * Music is chosen only when the view is not muted and the volume is above zero. If mAudioId is
     * in the subtype list, that audio plays; otherwise the card's musicDTO does. The chosen id is
     * recorded in richCard against the card id, and exceptions are printed and swallowed.
     */
    private void start(PublishRichTextBean richTextBean) {
        if (richTextBean == null) {
            return;
        }
        if (jzvdStd == null || mediaPlayer == null) {
            return;
        }

        if (!TextUtils.isEmpty(richTextBean.sourceUrl) || !TextUtils.isEmpty(richTextBean.verticalSourceUrl)){
            if ((this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE || this.displayModel == RichTextDisplayModel.DISPLAY_MODEL_CAMERA)
                    && !TextUtils.isEmpty(richTextBean.verticalSourceUrl)) {
                jzvdStd.setUp(PlayerApp.getInstance().getProxy().j(richTextBean.verticalSourceUrl), "", 0, true);
            } else {
                jzvdStd.setUp(PlayerApp.getInstance().getProxy().j(richTextBean.sourceUrl), "", 0, true);
            }
            jzvdStd.post(() -> {
                if (jzvdStd != null) {
                    jzvdStd.setMute(true);
                }
            });
            jzvdStd.startVideo();
        }

        try {
            // If mAudioId 7 is at index 2 of the list, that audio plays. mAudioId 0, a muted view
            // or zero volume gives -1 and falls back to musicDTO, which the same mute and volume
            // checks then skip.
            int selectIndex = (mAudioId > 0 && !isMute && getVolume() > 0) ? getSelectAudioIndex() : -1;

            if (selectIndex != -1) {
                PublishRichAudio publishRichAudio = getSelectAudio();

                if (publishRichAudio != null && !TextUtils.isEmpty(publishRichAudio.url) && getVolume() > 0 && !isMute) {
                    mAudioId = publishRichAudio.id;
                    this.richCard.put(richTextBean.id, publishRichAudio.id);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().j(publishRichAudio.url));
                    mediaPlayer.prepareAsync();
                    isSetAudioPath = true;
                }
            } else {
                if (richTextBean.musicDTO != null && !TextUtils.isEmpty(richTextBean.musicDTO.url) && getVolume() > 0 && !isMute) {
                    mAudioId = richTextBean.musicDTO.id;
                    this.richCard.put(richTextBean.id, richTextBean.musicDTO.id);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().j(richTextBean.musicDTO.url));
                    mediaPlayer.prepareAsync();
                    isSetAudioPath = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances to the next audio in the card's subtype list and wraps around; an id not in the
     * list starts at index 0. With 3 audios, index 2 goes to 0 and index 0 goes to 1. Nothing
     * happens at zero volume or without a list. Switching unmutes, restarts the MediaPlayer
     * through reset, setDataSource and prepareAsync, and reports the new id. selectRichText is
     * non-null here because getAudiosById returned a list.
     */
    private void switchMusic() {
        int volume = getVolume();
        if (volume == 0) {
            return;
        }
        if(ListUtils.isEmpty(getAudiosById())){
            return;
        }
        int currentIndex = getSelectAudioIndex();

        if (currentIndex != -1) {
            currentIndex++;
            if (currentIndex > getAudiosById().size() - 1) {
                currentIndex = 0;
            }
        }
        if (currentIndex == -1) {
            currentIndex = 0;
        }
        PublishRichAudio richAudio = getAudiosById().get(currentIndex);

        if (richAudio != null && !TextUtils.isEmpty(richAudio.url)) {
            if (mediaPlayer != null) {
                try {
                    if (isMute) {
                        isMute = false;
                        mediaPlayer.setVolume(1, 1);
                        if (topView != null) {
                            topView.updateVoiceState(isMute);
                        }
                    }
                    mAudioId = richAudio.id;
                    this.richCard.put(selectRichText.id, richAudio.id);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().j(richAudio.url));
                    mediaPlayer.prepareAsync();
                    isSetAudioPath = true;
                    if (mOnRichTextMusicClickListener != null) {
                        mOnRichTextMusicClickListener.onSwitchMusic(mAudioId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the cursor where it is, or moves it to the end when there is no selection (-1), then
     * focuses the editor.
     */
    public void setTextContentSelection() {
        if (textContent != null) {
            int selectionStart = textContent.getSelectionStart();
            textContent.setSelection(selectionStart == -1 ? textContent.getText().length() : selectionStart);
            textContent.requestFocus();
        }
    }


    /**
     * For CARD (height) or the tall modes (largeHeight), resizes the root, background, cover,
     * custom-background and video views, each only when its size changed, then loads the
     * background. Type 2 uses the video with a first-frame thumbnail, type 50 adds the cover
     * gradient, and the other types hide photoBg. It ends with setEditTextHeight and tells the top
     * view whether this is the 4:3 card. It returns early for a null bean or a null type, and mode
     * 1 changes nothing here.
     */
    private void updateRichState(int modle, PublishRichTextBean richTextBean) {
        if (richTextBean == null) {
            return;
        }

        if (richTextBean.type == null) {
            return;
        }

        if (modle == RichTextDisplayModel.DISPLAY_MODEL_CARD) {
            if (rootLayoutParams != null && rootLayoutParams.height != height) {
                rootLayoutParams.height = height;
                rootView.setLayoutParams(rootLayoutParams);
            }

            if (ivBgLayoutParams.height != height) {
                ivBgLayoutParams.height = height;
                ivBg.setLayoutParams(ivBgLayoutParams);
            }

            if (richTextBean.type == 2) {
                photoBg.setVisibility(GONE);
                if (coverLayoutParams.height != height) {
                    coverLayoutParams.height = height;
                    ivCover.setLayoutParams(coverLayoutParams);
                }

                // Both are null until initVideoPlayer has run, so the first sizing happens there.
                // This block only corrects an existing player whose mode changed.
                if (videoLayoutParams != null && jzvdStd != null) {
                    if (videoLayoutParams.height != height) {
                        ViewGroup.LayoutParams layoutParams = jzvdStd.thumbImageView.getLayoutParams();
                        layoutParams.height = height;
                        jzvdStd.thumbImageView.setLayoutParams(layoutParams);

                        jzvdStd.setScaleType(Jzvd.SCALE_TYPE.ROTATE_4_3);
                        videoLayoutParams.height = height;
                        jzvdStd.setLayoutParams(videoLayoutParams);
                    }

                    Glide.with(getContext()).load(getVideoPreviewImg(richTextBean.sourceUrl))
                            .centerCrop()//加载图片居中剪切
                            .into(jzvdStd.thumbImageView);
                }
            } else {
                if (richTextBean.type == 50) {
                    if (photoLayoutParams.height != height) {
                        photoLayoutParams.height = height;
                        photoBg.setLayoutParams(photoLayoutParams);
                    }
                    handleCustomBg(richTextBean);
                } else {
                    photoBg.setVisibility(GONE);
                }

                // Remote backgrounds are cached as BASE_RICH_CARD_PATH plus the MD5 of the URL
                // plus .png. The first use downloads, shows and saves the bitmap, and records the
                // saved path only once Glide finishes. Later uses load the file. A value not
                // starting with http is loaded as a local path and stored unchanged in
                // localImagePath.
                String bgUrl = richTextBean.sourceUrl;
                if (bgUrl.startsWith("https") || bgUrl.startsWith("http")) {
                    ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
                    boolean isExist = FileHelper.isFileExists(getContext(), BASE_RICH_CARD_PATH + MD5Utils.md5String(bgUrl) + ".png");
                    if (!isExist) {
                        Glide.with(getContext())
                                .asBitmap()
                                .load(bgUrl)
                                .apply(requestOptions)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            ivBg.setImageBitmap(resource);
                                            String imgP = MiscUtil.saveBitmap(resource, BASE_RICH_CARD_PATH, MD5Utils.md5String(bgUrl) + ".png");
                                            richTextBean.localImagePath = imgP;
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    } else {
                        richTextBean.localImagePath = BASE_RICH_CARD_PATH + MD5Utils.md5String(bgUrl) + ".png";
                        Glide.with(getContext())
                                .load(richTextBean.localImagePath)
                                .apply(requestOptions)
                                .into(ivBg);
                    }
                } else {
                    // Local images in card mode are center-cropped into the 4:3 box, while remote
                    // ones above are stretched with FIT_XY.
                    ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    richTextBean.localImagePath = bgUrl;
                    Glide.with(getContext())
                            .load(bgUrl)
                            .apply(requestOptions)
                            .into(ivBg);
                }
            }
            setEditTextHeight();

            if (topView != null) {
                topView.updateCardState(true);
            }

        } else if (modle == RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE || modle == RichTextDisplayModel.DISPLAY_MODEL_CAMERA) {
            // Same steps for the tall modes with largeHeight, verticalSourceUrl and ROTATE_9_16.
            // Here every background, local or remote, is stretched with FIT_XY.
            if (rootLayoutParams != null && rootLayoutParams.height != largeHeight) {
                rootLayoutParams.height = largeHeight;
                rootView.setLayoutParams(rootLayoutParams);
            }

            if (ivBgLayoutParams.height != largeHeight) {
                ivBgLayoutParams.height = largeHeight;
                ivBg.setLayoutParams(ivBgLayoutParams);
            }

            if (richTextBean.type == 2) {
                photoBg.setVisibility(GONE);
                if (coverLayoutParams.height != largeHeight) {
                    coverLayoutParams.height = largeHeight;
                    ivCover.setLayoutParams(coverLayoutParams);
                }

                if (videoLayoutParams != null && jzvdStd != null) {
                    if (videoLayoutParams.height != largeHeight) {
                        ViewGroup.LayoutParams layoutParams = jzvdStd.thumbImageView.getLayoutParams();
                        layoutParams.height = largeHeight;
                        jzvdStd.thumbImageView.setLayoutParams(layoutParams);

                        jzvdStd.setScaleType(Jzvd.SCALE_TYPE.ROTATE_9_16);
                        videoLayoutParams.height = largeHeight;
                        jzvdStd.setLayoutParams(videoLayoutParams);
                    }

                    Glide.with(getContext()).load(getVideoPreviewImg(richTextBean.verticalSourceUrl))
                            .centerCrop()//加载图片居中剪切
                            .into(jzvdStd.thumbImageView);
                }
            } else {
                if (richTextBean.type == 50) {
                    if (photoLayoutParams.height != largeHeight) {
                        photoLayoutParams.height = largeHeight;
                        photoBg.setLayoutParams(photoLayoutParams);
                    }
                    handleCustomBg(richTextBean);
                } else {
                    photoBg.setVisibility(GONE);
                }

                String bgUrl = richTextBean.verticalSourceUrl;
                ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
                if (bgUrl.startsWith("https") || bgUrl.startsWith("http")) {
                    boolean isExist = FileHelper.isFileExists(getContext(), BASE_RICH_CARD_PATH + MD5Utils.md5String(bgUrl) + ".png");
                    if (!isExist) {
                        Glide.with(getContext())
                                .asBitmap()
                                .load(bgUrl)
                                .apply(requestOptions)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            ivBg.setImageBitmap(resource);
                                            String imgP = MiscUtil.saveBitmap(resource, BASE_RICH_CARD_PATH, MD5Utils.md5String(bgUrl) + ".png");
                                            richTextBean.localImagePath = imgP;
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                    } else {
                        richTextBean.localImagePath = BASE_RICH_CARD_PATH + MD5Utils.md5String(bgUrl) + ".png";
                        Glide.with(getContext())
                                .load(richTextBean.localImagePath)
                                .apply(requestOptions)
                                .into(ivBg);
                    }
                } else {
                    richTextBean.localImagePath = bgUrl;
                    Glide.with(getContext())
                            .load(bgUrl)
                            .apply(requestOptions)
                            .into(ivBg);
                }
            }
            setEditTextHeight();

            if (topView != null) {
                topView.updateCardState(false);
            }
        }
    }

    /**
     * True for the 9:16 modes, CARD_LARGE and CAMERA. It picks the video scale, the video height
     * and the source URL.
     */
    public boolean isRichLarge() {
        return displayModel == RichTextDisplayModel.DISPLAY_MODEL_CAMERA || displayModel == RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE;
    }

    /**
     * Registered on the view's context. Only unregisterReceiver removes it, so release must run
     * before that context goes away.
     */
    private void registerReceiver() {
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        getContext().registerReceiver(volumeBroadcastReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (volumeBroadcastReceiver != null) {
            getContext().unregisterReceiver(volumeBroadcastReceiver);
            volumeBroadcastReceiver = null;
            isRegistered=false;
        }
    }


    public MyEditText getTextContent() {
        return this.textContent;
    }

    /**
     * Empty input gives an empty string, and a non-http value is returned unchanged as a local
     * path. An http URL goes through CDNSwitchUtils.getVideoFrameUrl with argument 1.
     */
    public String getVideoPreviewImg(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return "";
        }
        if (!videoUrl.startsWith("http")) {
            return videoUrl;
        }
        String imgUrl = CDNSwitchUtils.getVideoFrameUrl(videoUrl, 1);
        return imgUrl;
    }


    public void setOnRichTextMusicClickListener(OnRichTextMusicClickListener onRichTextMusicClickListener) {
        this.mOnRichTextMusicClickListener = onRichTextMusicClickListener;
    }

    /**
     * -1 when no player exists, so callers can tell that case from a real state.
     */
    public int getVideoState() {
        if (jzvdStd != null) {
            return jzvdStd.state;
        }
        return -1;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    /**
     * Normal cards use the downloaded content font, read from filesDir/fonts once when the SP flag
     * is set. The result can be null, and callers replace null with Typeface.DEFAULT. Answer cards
     * use getCardAnswerFont, which never returns null.
     */
    public Typeface getContentTypeface() {
        if(richTextType==0){
            if (contentTypeface == null) {
                boolean fontExit = SPUtils.getBoolean("publish_text_font1");
                if (fontExit) {
                    File file = new File(MartianApp.getInstance().getFilesDir() + "/fonts/", textContentFilename);
                    if (file.exists()) {
                        try {
                            contentTypeface = Typeface.createFromFile(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return contentTypeface;
        }else{
            return getCardAnswerFont();
        }
    }

    /**
     * Finds the largest of three style tiers at which richText fits the 4:3 text box and reports
     * it to OnRichTextRangeListener. Each tier sets size, letter spacing and line spacing on the
     * hidden tvLevel4 and measures it. The sizes are 23, 20 and 17 sp for normal cards and 22, 19
     * and 17 for answers. It reports LEVEL_NONE if even the smallest overflows, and nothing
     * without a listener.
     */
    public void getRichTextLevel(String richText) {
        // The ternary takes 88 + 32 as a whole, so the box is height minus 88 dp for normal cards
        // or minus 120 dp for answers. At 1080 px wide, with dpToPx giving 3 px per dp: 810 - 264
        // = 546, or 810 - 360 = 450.
        int layoutHeight=(int) (height - ScreenUtils.dpToPx(richTextType==0?88:88 + 32));
        setTempViewState(INVISIBLE);
        tvLevel4.setText(richText);
        tvLevel4.setTextSize(getLevel4Textsize());
        tvLevel4.setLetterSpacing(getLevel4LetterSpacing());
        tvLevel4.setLineSpacing(getLevel4TLineSpacing(), 1);
        tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
        int margin = (int) (screenWidth - ScreenUtils.dpToPx(64));
        // The AT_MOST width wraps lines at the text box width, as the editor does. The UNSPECIFIED
        // height lets the measured height grow with the text so it can be compared with
        // layoutHeight.
        tvLevel4.measure(View.MeasureSpec.makeMeasureSpec(margin, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = tvLevel4.getMeasuredHeight();
        if (h <= layoutHeight) {
            if (this.mOnRichTextRangeListener != null) {
                this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_4);
            }
        } else {
            tvLevel4.setTextSize(getLevel6Textsize());
            tvLevel4.setLetterSpacing(getLevel6LetterSpacing());
            tvLevel4.setLineSpacing(getLevel6TLineSpacing(), 1);
            tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
            tvLevel4.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h6 = tvLevel4.getMeasuredHeight();
            if (h6 <= layoutHeight) {
                if (this.mOnRichTextRangeListener != null) {
                    this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_6);
                }
            } else {
                tvLevel4.setTextSize(getLevelMore6Textsize());
                tvLevel4.setLetterSpacing(getLevelMore6LetterSpacing());
                tvLevel4.setLineSpacing(getLevelMore6TLineSpacing(), 1);
                tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
                tvLevel4.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int hMore = tvLevel4.getMeasuredHeight();
                if (hMore <= layoutHeight) {
                    if (this.mOnRichTextRangeListener != null) {
                        this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_MORE_6);
                    }
                } else {
                    if (this.mOnRichTextRangeListener != null) {
                        this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_NONE);
                    }
                }
            }
        }
    }

    /**
     * Same tier search for a second text. It uses tvLevelReverse, so it leaves tvLevel4's text and
     * style as they were, and reports to OnRichTextReverseRangeListener.
     */
    public void getRichTextReverseLevel(String richTextReverse) {
        int layoutHeight=(int) (height - ScreenUtils.dpToPx(richTextType==0?88:88 + 32));
        setTempViewState(INVISIBLE);
        tvLevelReverse.setText(richTextReverse);
        tvLevelReverse.setTextSize(getLevel4Textsize());
        tvLevelReverse.setLetterSpacing(getLevel4LetterSpacing());
        tvLevelReverse.setLineSpacing(getLevel4TLineSpacing(), 1);
        tvLevelReverse.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
        int margin = (int) (screenWidth - ScreenUtils.dpToPx(64));
        tvLevelReverse.measure(View.MeasureSpec.makeMeasureSpec(margin, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = tvLevelReverse.getMeasuredHeight();
        if (h <= layoutHeight) {
            if (this.mOnRichTextReverseRangeListener != null) {
                this.mOnRichTextReverseRangeListener.onRichTextReverseRange(RichTextLevel.LEVEL_4);
            }
        } else {
            tvLevelReverse.setTextSize(getLevel6Textsize());
            tvLevelReverse.setLetterSpacing(getLevel6LetterSpacing());
            tvLevelReverse.setLineSpacing(getLevel6TLineSpacing(), 1);
            tvLevelReverse.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
            tvLevelReverse.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h6 = tvLevelReverse.getMeasuredHeight();
            if (h6 <= layoutHeight) {
                if (this.mOnRichTextReverseRangeListener != null) {
                    this.mOnRichTextReverseRangeListener.onRichTextReverseRange(RichTextLevel.LEVEL_6);
                }
            } else {
                tvLevelReverse.setTextSize(getLevelMore6Textsize());
                tvLevelReverse.setLetterSpacing(getLevelMore6LetterSpacing());
                tvLevelReverse.setLineSpacing(getLevelMore6TLineSpacing(), 1);
                tvLevelReverse.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
                tvLevelReverse.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int hMore = tvLevelReverse.getMeasuredHeight();
                if (hMore <= layoutHeight) {
                    if (this.mOnRichTextReverseRangeListener != null) {
                        this.mOnRichTextReverseRangeListener.onRichTextReverseRange(RichTextLevel.LEVEL_MORE_6);
                    }
                } else {
                    if (this.mOnRichTextReverseRangeListener != null) {
                        this.mOnRichTextReverseRangeListener.onRichTextReverseRange(RichTextLevel.LEVEL_NONE);
                    }
                }
            }
        }
    }

    /**
     * Tier search against the 9:16 text box, reported to OnRichTextRangeListener as in
     * getRichTextLevel. It first resets maxTextForAnswer to false.
     */
    public void getLargeRichTextLevel(String richText) {
        // The box is largeHeight minus 143 dp (normal) or 175 dp (answer). At 1080 px, with 3 px
        // per dp: 1920 - 429 = 1491, or 1920 - 525 = 1395.
        int layoutHeight=(int) (largeHeight-ScreenUtils.dpToPx(richTextType==0?88+55:88+32+55));
        maxTextForAnswer = false;
        setTempViewState(INVISIBLE);
        tvLevel4.setText(richText);
        tvLevel4.setTextSize(getLevel4Textsize());
        tvLevel4.setLetterSpacing(getLevel4LetterSpacing());
        tvLevel4.setLineSpacing(getLevel4TLineSpacing(), 1);
        tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
        int margin = (int) (screenWidth - ScreenUtils.dpToPx(64));
        tvLevel4.measure(View.MeasureSpec.makeMeasureSpec(margin, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = tvLevel4.getMeasuredHeight();
        if (h <= layoutHeight) {
            if (this.mOnRichTextRangeListener != null) {
                this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_4);
            }
        } else {
            tvLevel4.setTextSize(getLevel6Textsize());
            tvLevel4.setLetterSpacing(getLevel6LetterSpacing());
            tvLevel4.setLineSpacing(getLevel6TLineSpacing(), 1);
            tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
            tvLevel4.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h6 = tvLevel4.getMeasuredHeight();
            if (h6 <= layoutHeight) {
                if (this.mOnRichTextRangeListener != null) {
                    this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_6);
                }
            } else {
                tvLevel4.setTextSize(getLevelMore6Textsize());
                tvLevel4.setLetterSpacing(getLevelMore6LetterSpacing());
                tvLevel4.setLineSpacing(getLevelMore6TLineSpacing(), 1);
                tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
                tvLevel4.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int hMore = tvLevel4.getMeasuredHeight();
                if (hMore <= layoutHeight) {
                    if (this.mOnRichTextRangeListener != null) {
                        this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_MORE_6);
                    }
                } else {
                    if (this.mOnRichTextRangeListener != null) {
                        this.mOnRichTextRangeListener.onRichTextRange(RichTextLevel.LEVEL_NONE);
                    }
                }
            }
        }
    }

    /**
     * Tall-box search for the second text, reported to OnRichTextLargeReverseRangeListener. Unlike
     * getLargeRichTextLevel, it leaves maxTextForAnswer unchanged.
     */
    public void getLargeRichTextReverseLevel(String richTextReverse) {
        int layoutHeight=(int) (largeHeight-ScreenUtils.dpToPx(richTextType==0?88+55:88+32+55));
        setTempViewState(INVISIBLE);
        tvLevelReverse.setText(richTextReverse);
        tvLevelReverse.setTextSize(getLevel4Textsize());
        tvLevelReverse.setLetterSpacing(getLevel4LetterSpacing());
        tvLevelReverse.setLineSpacing(getLevel4TLineSpacing(), 1);
        tvLevelReverse.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
        int margin = (int) (screenWidth - ScreenUtils.dpToPx(64));
        tvLevelReverse.measure(View.MeasureSpec.makeMeasureSpec(margin, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = tvLevelReverse.getMeasuredHeight();
        if (h <= layoutHeight) {
            if (this.mOnRichTextLargeReverseRangeListener != null) {
                this.mOnRichTextLargeReverseRangeListener.onRichTextLargeReverseRange(RichTextLevel.LEVEL_4);
            }
        } else {
            tvLevelReverse.setTextSize(getLevel6Textsize());
            tvLevelReverse.setLetterSpacing(getLevel6LetterSpacing());
            tvLevelReverse.setLineSpacing(getLevel6TLineSpacing(), 1);
            tvLevelReverse.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
            tvLevelReverse.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h6 = tvLevelReverse.getMeasuredHeight();
            if (h6 <= layoutHeight) {
                if (this.mOnRichTextLargeReverseRangeListener != null) {
                    this.mOnRichTextLargeReverseRangeListener.onRichTextLargeReverseRange(RichTextLevel.LEVEL_6);
                }
            } else {
                tvLevelReverse.setTextSize(getLevelMore6Textsize());
                tvLevelReverse.setLetterSpacing(getLevelMore6LetterSpacing());
                tvLevelReverse.setLineSpacing(getLevelMore6TLineSpacing(), 1);
                tvLevelReverse.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
                tvLevelReverse.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - ScreenUtils.dpToPx(64)), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int hMore = tvLevelReverse.getMeasuredHeight();
                if (hMore <= layoutHeight) {
                    if (this.mOnRichTextLargeReverseRangeListener != null) {
                        this.mOnRichTextLargeReverseRangeListener.onRichTextLargeReverseRange(RichTextLevel.LEVEL_MORE_6);
                    }
                } else {
                    if (this.mOnRichTextLargeReverseRangeListener != null) {
                        this.mOnRichTextLargeReverseRangeListener.onRichTextLargeReverseRange(RichTextLevel.LEVEL_NONE);
                    }
                }
            }
        }
    }

    /**
     * Applies the visibility to both measuring views, skipping any that already have it.
     */
    public void setTempViewState(int state) {
        if (tvLevel4.getVisibility() != state) {
            tvLevel4.setVisibility(state);
        }

        if (tvLevelReverse.getVisibility() != state) {
            tvLevelReverse.setVisibility(state);
        }

    }

    public void setOnRichTextRangeListener(OnRichTextRangeListener mOnRichTextRangeListener) {
        this.mOnRichTextRangeListener = mOnRichTextRangeListener;
    }

    public void setOnRichTextReverseRangeListener(OnRichTextReverseRangeListener mOnRichTextReverseRangeListener) {
        this.mOnRichTextReverseRangeListener = mOnRichTextReverseRangeListener;
    }

    public void setOnRichTextLargeReverseRangeListener(OnRichTextLargeReverseRangeListener mOnRichTextLargeReverseRangeListener) {
        this.mOnRichTextLargeReverseRangeListener = mOnRichTextLargeReverseRangeListener;
    }

    public void setOnMusicStateChangedListener(OnMusicStateChangedListener mOnMusicStateChangedListener) {
        this.mOnMusicStateChangedListener = mOnMusicStateChangedListener;
    }

    /**
     * Returns the music list for the card's musicSubtype from the bound video bean. That happens
     * only for a type 2 card with a positive id and a non-empty list; every other case returns
     * null, including before bindData.
     */
    public List<PublishRichAudio> getAudiosById() {
        if(selectRichText!=null&&selectRichText.type!=null&&selectRichText.type==2&&selectRichText.id>0&&publishRichVideoBean!=null&& publishRichVideoBean.musicMapping!=null&&!ListUtils.isEmpty(publishRichVideoBean.musicMapping.get(selectRichText.musicSubtype))){
            return  publishRichVideoBean.musicMapping.get(selectRichText.musicSubtype);
        }
        return null;
    }

    public int getAudioId() {
        return mAudioId;
    }

    /**
     * Linear search of the subtype list for mAudioId. Returns null when the id is absent or there
     * is no list.
     */
    public PublishRichAudio getSelectAudio() {
        List<PublishRichAudio> audios = getAudiosById();
        if (!ListUtils.isEmpty(audios)) {
            for (int i = 0; i < audios.size(); i++) {
                PublishRichAudio publishRichAudio = audios.get(i);
                if (publishRichAudio.id == mAudioId) {
                    return publishRichAudio;
                }
            }
        }
        return null;
    }

    /**
     * Same search as getSelectAudio but returns the position, or -1. switchMusic adds one to it to
     * find the next audio.
     */
    public int getSelectAudioIndex() {
        List<PublishRichAudio> audios = getAudiosById();
        if (!ListUtils.isEmpty(audios)) {
            for (int i = 0; i < audios.size(); i++) {
                PublishRichAudio publishRichAudio = audios.get(i);
                if (publishRichAudio.id == mAudioId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the live map of card id to music id. Entries are added as start, resume, startMusic
     * and switchMusic choose music.
     */
    public HashMap<Integer, Integer> getRichCard() {
        return richCard;
    }

    /**
     * Vertical source in the tall modes and sourceUrl otherwise; an empty string when no card is
     * selected.
     */
    public String getSelectSource() {
        if (selectRichText != null) {
            if (isRichLarge()) {
                return selectRichText.verticalSourceUrl;
            } else {
                return selectRichText.sourceUrl;
            }
        } else {
            return "";
        }
    }

    /**
     * True when the card has its own musicDTO URL or its subtype has a music list. It decides
     * whether the music and voice buttons show.
     */
    private boolean isMusicCard(){
        return (selectRichText != null && selectRichText.musicDTO != null && !TextUtils.isEmpty(selectRichText.musicDTO.url))
                ||!ListUtils.isEmpty(getAudiosById());
    }

    public void downloadRichCardResource(boolean isNeedCustomBg, String videoTitle, String videoContent, String videoUrl, OnCompositeVideoListener onCompositeVideoListener, OnMediaActionListener onMediaActionListener) {
        loadBitmapFromView(isNeedCustomBg, new OnBitmapCreateListener() {
            @Override
            public void onBitmapCreate(Bitmap bitmap) {
            }
        });
    }

    /**
     * Changing the type swaps the editor text with the buffer of the other type. Leaving normal
     * saves into lastCardContent and restores lastCardQuestionContent; leaving answer does the
     * reverse. The cursor goes to the end. Typing 'hi', switching to answer and back restores
     * 'hi'. Setting the same type again only updates the title views. The text box margins change
     * on the next updateRichState.
     */
    public void setRichTextType(@RichTextType int richTextType) {
        boolean isChange=this.richTextType != richTextType;
        this.richTextType = richTextType;
        Editable editable=this.textContent.getText();
        if(richTextType==RichTextType.TYPE_ANSWER){
            if(isChange){
                this.lastCardContent=editable!=null?editable.toString():"";
                this.textContent.setText(lastCardQuestionContent);
                this.textContent.setSelection(lastCardQuestionContent.length());
                this.textContent.requestFocus();
            }
            titleTextView.setVisibility(VISIBLE);
            ivTitleBg.setVisibility(VISIBLE);
            titleTextView.setTypeface(getCardQuestionFont());
        }else{
            if(isChange){
                this.lastCardQuestionContent=editable!=null?editable.toString():"";
                this.textContent.setText(lastCardContent);
                this.textContent.setSelection(lastCardContent.length());
                this.textContent.requestFocus();
            }
            titleTextView.setVisibility(GONE);
            ivTitleBg.setVisibility(GONE);
        }
    }

    public int getRichTextType() {
        return richTextType;
    }

    /**
     * Shrinks the title from 22 dp in 1 px steps until measureText fits the view's inner width. It
     * measures with a copy of the view's paint, so the view changes only at the end. Before layout
     * the width is 0, so the screen width minus 64 dp is used instead. Null becomes an empty
     * string, which fits at once.
     */
    public void setTitleText(String titleText){
        if (titleText==null){
            titleText = "";
        }
        this.titleText = titleText;
        float autoSize=ScreenUtils.dpToPx(22);
        Paint titleTextPaint=new Paint();
        titleTextPaint.set(titleTextView.getPaint());
        titleTextPaint.setTextSize(autoSize);
        int textMaxWidth=titleTextView.getWidth()-titleTextView.getPaddingLeft()-titleTextView.getPaddingRight();
        if(textMaxWidth<=0){
            textMaxWidth =(int) (screenWidth-ScreenUtils.dpToPx(64));
        }
        float width = titleTextPaint.measureText(titleText);
        while(width>textMaxWidth){
            autoSize--;
            titleTextPaint.setTextSize(autoSize);
            width= titleTextPaint.measureText(titleText);
        }
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoSize);
        titleTextView.setText(titleText);
    }

    public String getTitleText() {
        return titleText;
    }

    public PublishRichTextBean getSelectRichText() {
        return selectRichText;
    }

    public boolean isMusicShow() {
        return isMusicShow;
    }

    public boolean isMaxTextForAnswer() {
        return maxTextForAnswer;
    }

    public void setMaxTextForAnswer(boolean maxTextForAnswer) {
        this.maxTextForAnswer = maxTextForAnswer;
    }

    /**
     * Returns null for an empty path, a missing file or a file Typeface cannot read.
     */
    public  Typeface getTypeface(String path) {
        if(TextUtils.isEmpty(path)){
            return null;
        }
        Typeface tf = null;
        File file = new File(path);
        if (file.exists()) {
            try {
                tf = Typeface.createFromFile(file);
                return tf;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only stores the URLs. The fonts are resolved on the next getCardQuestionFont or
     * getCardAnswerFont call.
     */
    public  void setCardFontUrl(String cardAnswerFontUrl,String cardQuestionFontUrl){
        this.cardAnswerFontUrl=cardAnswerFontUrl;
        this.cardQuestionFontUrl=cardQuestionFontUrl;
    }
    /**
     * The font path comes from MMKV under the MD5 of the question font URL. The Typeface is loaded
     * once and kept, so a later URL change does not reload it. Typeface.DEFAULT is returned while
     * nothing has loaded.
     */
    public  Typeface getCardQuestionFont() {
        String fontPath=RingMMKV.getMmkv().getString(MD5Utils.md5String(cardQuestionFontUrl),"");
        if(cardQuestionFont==null&&!TextUtils.isEmpty(fontPath)){
            cardQuestionFont=getTypeface(fontPath);
        }
        return cardQuestionFont==null?Typeface.DEFAULT:cardQuestionFont;
    }
    /**
     * Same lookup and caching as getCardQuestionFont, keyed by the answer font URL.
     */
    public  Typeface getCardAnswerFont() {
        String fontPath=RingMMKV.getMmkv().getString(MD5Utils.md5String(cardAnswerFontUrl),"");
        if(cardAnswerFont==null&&!TextUtils.isEmpty(fontPath)){
            cardAnswerFont=getTypeface(fontPath);
        }
        return cardAnswerFont==null?Typeface.DEFAULT:cardAnswerFont;
    }

    public int getDisplayModel() {
        return displayModel;
    }

    /**
     * Uses the same file name on every call, under BASE_RICH_CARD_PATH.
     */
    public String saveMergeBitmap(Bitmap bitmap) {
        return MiscUtil.saveBitmap(bitmap, BASE_RICH_CARD_PATH, "rich_card_image.png");
    }

    /**
     * Style tiers used by the level methods. Sizes are sp for setTextSize, line spacing is extra
     * pixels, and letter spacing is in ems. Normal cards get wider spacing, and answer cards use
     * no letter spacing.
     */
    public int getLevel6Textsize() {
        return richTextType==0?20:19;
    }
    public int getLevel4Textsize() {
        return richTextType==0?23:22;
    }
    public int getLevelMore6Textsize() {
        return 17;
    }
    public int getLevel6TLineSpacing() {
        return richTextType==0?15:0;
    }
    public int getLevel4TLineSpacing() {
        return richTextType==0?15:4;
    }
    public int getLevelMore6TLineSpacing() {
        return richTextType==0?12:0;
    }
    public float getLevel4LetterSpacing() {
        return richTextType==0?0.06f:0f;
    }
    public float getLevel6LetterSpacing() {
        return richTextType==0?0.1f:0f;
    }
    public float getLevelMore6LetterSpacing() {
        return richTextType==0?0.1f:0f;
    }

    public interface OnMusicStateChangedListener {
        void onMusicStateChanged(boolean isHide);
    }

    /**
     * Receives a RichTextLevel from getRichTextLevel or getLargeRichTextLevel.
     */
    public interface OnRichTextRangeListener {
        void onRichTextRange(@RichTextLevel int level);
    }

    public interface OnRichTextReverseRangeListener {
        void onRichTextReverseRange(@RichTextLevel int level);
    }

    public interface OnRichTextLargeReverseRangeListener {
        void onRichTextLargeReverseRange(@RichTextLevel int level);
    }


    /**
     * onSwitchMusic gets the new id from switchMusic. setTopView forwards the other callbacks from
     * the top view.
     */
    public interface OnRichTextMusicClickListener {
        void onSwitchMusic(int musicId);

        void onSwitchVoice();

        void onBackClick();

        void onNext();

        void onSwitchQuestion();

        void onSwitchCard();
    }

    /**
     * Reacts only to music-stream changes. Volume 0 mutes and pauses the music. Any other level
     * clears isMute, including a mute set by the voice toggle, and starts the music unless the
     * view is in the background. The top view's voice icon is updated in both cases.
     */
    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (VOLUME_CHANGED_ACTION.equals(action) && (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC)) {
                int volume = getVolume();
                if (volume == 0) {
                    isMute = true;
                    pauseMusic(false);
                } else {
                    isMute = false;
                    if (!isBackGround) {
                        startMusic();
                    }
                }
                if (topView != null) {
                    topView.updateVoiceState(isMute);
                }
            }
        }
    }

    /**
     * Starts the loaded source if one is set. Otherwise it loads the card's musicDTO with
     * prepareAsync, and the prepared listener starts it. It requires the video container to be
     * visible, so it does nothing for non-video cards. It does not check isMute itself; the
     * prepared listener applies the volume.
     */
    public void startMusic() {
        if (mediaPlayer != null && videoPlayer.getVisibility() == VISIBLE) {
            if (isSetAudioPath) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else {
                try {
                    if (selectRichText != null && selectRichText.musicDTO != null && !TextUtils.isEmpty(selectRichText.musicDTO.url) && getVolume() > 0) {
                        mAudioId = selectRichText.musicDTO.id;
                        this.richCard.put(selectRichText.id, selectRichText.musicDTO.id);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().j(selectRichText.musicDTO.url));
                        mediaPlayer.prepareAsync();
                        isSetAudioPath = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overrides the flag that tells startMusic and resume whether a source is already loaded into
     * the MediaPlayer.
     */
    public void  setSetAudioPath(boolean setAudioPath){
        this.isSetAudioPath=setAudioPath;
    }

    /**
     * Sets the live text box for the current type and mode. Each branch checks one value that
     * differs between configurations (topMargin 78, 64, 36 or 56 dp, or a WRAP_CONTENT height) and
     * rewrites the params only when it differs, so repeated calls cause no extra layout passes.
     * The title and date params are changed in place.
     */
    private void setEditTextHeight(){
        if(richTextType==1){
            if(displayModel==RichTextDisplayModel.DISPLAY_MODEL_CARD){
                if(textContentLayoutParams.topMargin!= (int) ScreenUtils.dpToPx(78)){
                    textContentLayoutParams.width = (int) (screenWidth - ScreenUtils.dpToPx(64));
                    // The height is the 4:3 height minus 120 dp: 810 - 360 = 450 at 3 px per dp.
                    // That is the same limit getRichTextLevel measures answers against.
                    textContentLayoutParams.height = (int)  (height - ScreenUtils.dpToPx(88+32));
                    textContentLayoutParams.topMargin = (int) ScreenUtils.dpToPx(78);
                    textContentLayoutParams.bottomToBottom=-1;
                    textContent.setLayoutParams(textContentLayoutParams);

                    ConstraintLayout.LayoutParams titleTextParams= (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                    titleTextParams.topToTop=0;
                    titleTextParams.bottomToTop=-1;
                    titleTextParams.bottomMargin=0;
                    ConstraintLayout.LayoutParams tvDateParams= (ConstraintLayout.LayoutParams) tvDate.getLayoutParams();
                    tvDateParams.bottomMargin=(int)ScreenUtils.dpToPx(22);
                }
            }else if(displayModel==RichTextDisplayModel.DISPLAY_MODEL_CAMERA||displayModel==RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE){
                if(textContentLayoutParams.topMargin!= (int) ScreenUtils.dpToPx(64)){
                    textContentLayoutParams.width = (int) (screenWidth - ScreenUtils.dpToPx(64));
                    textContentLayoutParams.height = -2;
                    textContentLayoutParams.topMargin = (int) ScreenUtils.dpToPx(64);
                    textContentLayoutParams.bottomToBottom=ivBg.getId();
                    textContent.setLayoutParams(textContentLayoutParams);

                    ConstraintLayout.LayoutParams titleTextParams= (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                    titleTextParams.topToTop=-1;
                    titleTextParams.bottomToTop=textContent.getId();
                    titleTextParams.bottomMargin=(int)ScreenUtils.dpToPx(25);
                    ConstraintLayout.LayoutParams tvDateParams= (ConstraintLayout.LayoutParams) tvDate.getLayoutParams();
                    tvDateParams.bottomMargin=(int)ScreenUtils.dpToPx(56);
                }
            }else{
                if(textContentLayoutParams.bottomToBottom!= -1||textContentLayoutParams.height!=-2){
                    textContentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textContentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    textContentLayoutParams.topMargin = 0;
                    textContentLayoutParams.bottomToBottom=-1;
                    textContent.setLayoutParams(textContentLayoutParams);
                }
            }
        }else{
            if(displayModel==RichTextDisplayModel.DISPLAY_MODEL_CARD){
                if(textContentLayoutParams.topMargin!= (int) ScreenUtils.dpToPx(36)){
                    textContentLayoutParams.width = (int) (screenWidth - ScreenUtils.dpToPx(64));
                    // The height is the 4:3 height minus 88 dp, the same box getRichTextLevel uses
                    // for normal cards.
                    textContentLayoutParams.height = (int)  (height - ScreenUtils.dpToPx(88));
                    textContentLayoutParams.topMargin = (int) ScreenUtils.dpToPx(36);
                    textContentLayoutParams.bottomToBottom=-1;
                    textContent.setLayoutParams(textContentLayoutParams);
                    ConstraintLayout.LayoutParams tvDateParams= (ConstraintLayout.LayoutParams) tvDate.getLayoutParams();
                    tvDateParams.bottomMargin=(int)ScreenUtils.dpToPx(22);
                }

            }else if(displayModel==RichTextDisplayModel.DISPLAY_MODEL_CAMERA||displayModel==RichTextDisplayModel.DISPLAY_MODEL_CARD_LARGE){
                if(textContentLayoutParams.topMargin!= (int) ScreenUtils.dpToPx(56)){
                    textContentLayoutParams.width = (int) (screenWidth - ScreenUtils.dpToPx(64));
                    // 143 dp is 88 + 55, the same box getLargeRichTextLevel measures normal text
                    // against.
                    textContentLayoutParams.height = (int) (largeHeight - ScreenUtils.dpToPx(143));
                    textContentLayoutParams.topMargin = (int) ScreenUtils.dpToPx(56);
                    textContentLayoutParams.bottomToBottom=-1;
                    textContent.setLayoutParams(textContentLayoutParams);
                    ConstraintLayout.LayoutParams tvDateParams= (ConstraintLayout.LayoutParams) tvDate.getLayoutParams();
                    tvDateParams.bottomMargin=(int)ScreenUtils.dpToPx(56);
                }

            }else{
                if(textContentLayoutParams.height!=-2){
                    textContentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textContentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    textContentLayoutParams.topMargin = 0;
                    textContentLayoutParams.bottomToBottom=-1;
                    textContent.setLayoutParams(textContentLayoutParams);
                }
            }
        }

    }

    public void setCustomBgVisibility(int visibility) {
        if (photoBg != null)
            photoBg.setVisibility(visibility);
    }

    /**
     * Forwards back, next, question and card taps to mOnRichTextMusicClickListener. Music
     * switching and the voice toggle are handled here before anything is reported.
     */
    public void setTopView(PublishRichTopView topView){
        this.topView = topView;
        //初始化view
        if(topView!=null){
            topView.setOnRichTextMusicClickListener(new PublishRichTopView.OnRichTextMusicClickListener() {
                @Override
                public void onBackClick() {
                    if(mOnRichTextMusicClickListener!=null){
                        mOnRichTextMusicClickListener.onBackClick();
                    }
                }

                @Override
                public void onNext() {
                    if(mOnRichTextMusicClickListener!=null){
                        mOnRichTextMusicClickListener.onNext();
                    }
                }

                @Override
                public void onSwitchQuestion() {
                    if(mOnRichTextMusicClickListener!=null){
                        mOnRichTextMusicClickListener.onSwitchQuestion();
                    }
                }

                @Override
                public void onSwitchCard() {
                    if(mOnRichTextMusicClickListener!=null){
                        mOnRichTextMusicClickListener.onSwitchCard();
                    }
                }

                @Override
                public void onSwitchVoice() {
                    // At zero volume the toggle does nothing. Otherwise it flips isMute, starts or
                    // pauses the music, updates the icon and then notifies the listener.
                    if(getVolume()>0){
                        if(isMute){
                            isMute=false;
                            startMusic();
                        }else{
                            isMute=true;
                            pauseMusic(false);
                        }
                        topView.updateVoiceState(isMute);
                        if(mOnRichTextMusicClickListener!=null){
                            mOnRichTextMusicClickListener.onSwitchVoice();
                        }
                    }

                }

                @Override
                public void onSwitchMusic() {
                    switchMusic();
                }

            });
        }
    }
}
