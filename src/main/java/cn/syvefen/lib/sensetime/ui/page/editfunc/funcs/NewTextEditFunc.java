/*
 * Text-overlay editing mode for a media editor. It inflates an editing panel with a text field, a
 * font-style strip, a color pager and a size slider; on leaving the mode it turns the styled text
 * into a bitmap and posts it onto a NewOperateView. initEditFunc must run first to build the views
 * and listeners, and attachHeightProvider must run before intoMode, which starts keyboard tracking
 * and fades the panel in; quitMode fades the panel out and only then calls addText. Fields for
 * color, background, alignment and the clickText flag carry state between these steps. txtClick
 * reopens an existing text item by copying its content, colors, offsets and angle into those
 * fields, entering the mode and removing the old item so that quitMode adds a replacement.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.mediaedit.adapter.FontStyleAdapter;
import cn.syvefen.android.mediaedit.adapter.TextUltraPagerColorAdapter;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.UtilForKeyBoard;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.mediaedit.views.TouchProgressView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.event.UpdateEditFuncEvent;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;

import com.quarolor.utils.FileUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class NewTextEditFunc extends BaseEditFuc<NewTextEditFucPresenter, NewOperateView> {
    private ParagraphBgEditText etText;
    /**
     * Index into both adapterColor.colors and adapterColor.wordColors; it stays 0 until the color
     * pager reports a pick, so the background toggle uses the first palette entry by default.
     */
    private int colorPos;
    private View fontTextLayout;
    private ImageView styleFontImage;
    private ViewGroup rlTextOperate;
    private ViewGroup rlProcessText;
    private TextView tvTextAlignStyle;
    private TextView tvTextBg;
    /**
     * Toggled between UNSELECTED and SELECTED by switchWordBgStyle; it decides whether a picked
     * color goes to the text or to the paragraph background.
     */
    private int curWordBgStyle = WordBgStyle.UNSELECTED;
    private UltraViewPager vpText;
    private TextUltraPagerColorAdapter adapterColor;
    /**
     * Slider value clamped to 30..100; the text size is half of it, so the default 50 gives 25.
     */
    private int cTextProgress = 50;
    private RecyclerView fontStyleRecyclerView;
    private FontStyleAdapter fontStyleAdapter;
    /**
     * Read from the launch bundle and only compared against "video" to choose which tracking event
     * the background button sends.
     */
    private String type;
    private View rootView;
    private NewOperateView operateView;
    /**
     * Current alignment, cycled MIDDLE, LEFT, RIGHT by switchAlignStyle; addText maps it to the
     * gravity value passed to getImageObject.
     */
    public @AliginStyle int curAlignStyle = AliginStyle.MIDDLE;
    public final @AliginStyle int styleFontAlignStyle = AliginStyle.MIDDLE;
    /**
     * Set by txtClick when an existing text item is reopened; intoMode then restores its content
     * and colors, and addText restores its offsets and angle and then clears the flag.
     */
    private boolean clickText;
    private String clickTextContent = "";
    /**
     * Center offsets and rotation copied from the reopened item, so the re-rendered item is placed
     * back where the old one was.
     */
    private float objectOffsetX;
    private float objectOffsetY;
    private float objectAngle;
    /**
     * A value of 0 means not set: intoMode and onHandleStyleClick then fall back to white text and
     * a transparent background. addText stores both values on the new item.
     */
    private int curTextColor;
    private int curTextBgColor;
    /**
     * Last style chosen in the strip; null makes addText tag the item with style id "-100".
     */
    protected TitleStyleResource curTitleResource;
    /**
     * Supplied by attachHeightProvider; intoMode starts it and destroyEditFunc closes it.
     */
    KeyboardHeightProvider heightProvider;

    /**
     * Passes operateUtils to the base class; addText later reads it and skips adding when it is
     * null.
     */
    public NewTextEditFunc(NewOperateUtils operateUtils) {
        super(operateUtils);
    }

    /**
     * Renders fontTextLayout through its drawing cache into a bitmap, writes it as a PNG named by
     * the current time into the app cache directory, and adds a text NewImageObject centred on the
     * poster view. It returns clickText unchanged when the text is empty, operateUtils is missing
     * or the cache has no usable bitmap; a successful add clears the flag first, so it then
     * returns false.
     */
    private boolean addText(NewOperateView view, int textColor, int bgColor) {
        if (TextUtils.isEmpty(etText.getText().toString())) {//当有删除可能会导致EditTextNull
            return clickText;
        }
        if (operateUtils == null) {
            return clickText;
        }
        // The cache is enabled only long enough to take the bitmap through createBitmap, and is
        // turned off again afterwards.
        fontTextLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = fontTextLayout.getDrawingCache();
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return clickText;
        }
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap);
        fontTextLayout.setDrawingCacheEnabled(false);
        // The numbers handed to getImageObject are 1 for LEFT, 2 for RIGHT and 6 for MIDDLE or any
        // other value.
        int gravity;
        switch (curAlignStyle) {
            case AliginStyle.LEFT:
                gravity = 1;
                break;
            case AliginStyle.RIGHT:
                gravity = 2;
                break;
            case AliginStyle.MIDDLE:
            default:
                gravity = 6;
                break;
        }
        String path = (view.getContext().getCacheDir() + File.separator + System.currentTimeMillis() + ".png");
        BitmapUtil.saveBitmap(bitmap1, new File(path));
        View surfaceView = view.getTextPosterView();
        NewImageObject textObject = operateUtils.getImageObject("", bitmap1, view, gravity, 150, 100);
        // Centres the item using integer halves. With a 1920-pixel-high surface and a 200-pixel
        // layout, y is 860 and centerOffsetY is 960 - 860 = 100.
        textObject.y = (surfaceView.getMeasuredHeight() - fontTextLayout.getMeasuredHeight()) / 2;
        textObject.x = (surfaceView.getMeasuredWidth() - fontTextLayout.getMeasuredWidth()) / 2;
        textObject.centerOffsetY = (float) (surfaceView.getMeasuredHeight() / 2) - textObject.y;
        // For a reopened item, the stored offsets are subtracted from the centred position and
        // copied back together with the angle. This replaces the centerOffsetY computed above.
        if (clickText) {
            textObject.y -= objectOffsetY;
            textObject.x -= objectOffsetX;
            textObject.centerOffsetY = objectOffsetY;
            textObject.centerOffsetX = objectOffsetX;
            textObject.angle = objectAngle;
        }
        clickText = false;

        textObject.setTextObject(true);
        textObject.setPath(path);
        // No chosen style gives "-100", the "none" template gives "1", and any other style keeps
        // its templateId.
        textObject.textStyleId = curTitleResource == null ? "-100" : "none".equals(curTitleResource.templateId) ? "1" : curTitleResource.templateId;
        textObject.setTextContent(etText.getText().toString());
        textObject.setTextColor(textColor);
        textObject.setBgColor(bgColor);
        view.addPosterItem(textObject);
        return clickText;
    }

    /**
     * Builds wrap-content layout params for the text layout, vertically centred with 20 dp side
     * margins and anchored left, centre or right by the alignment. As a side effect it sets the
     * matching gravity on etText and the matching icon on the align button. An unknown value adds
     * no horizontal rule and changes neither view.
     */
    @NonNull
    private RelativeLayout.LayoutParams getRLlp(@AliginStyle int curAlignStyle) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (curAlignStyle) {
            case AliginStyle.LEFT:
                ((EditText) rootView.findViewById(R.id.etText)).setGravity(Gravity.LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rootView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_left);
                break;
            case AliginStyle.MIDDLE:
                ((EditText) rootView.findViewById(R.id.etText)).setGravity(Gravity.CENTER);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rootView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_middle);
                break;
            case AliginStyle.RIGHT:
                ((EditText) rootView.findViewById(R.id.etText)).setGravity(Gravity.RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rootView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_right);
                break;
        }
        lp.leftMargin = (int) ScreenUtils.dpToPx(20);
        lp.rightMargin = (int) ScreenUtils.dpToPx(20);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        return lp;
    }

    /**
     * Downloads the chosen style and, once it is complete, applies it as the style image and hides
     * the background, align and color controls. Progress is kept on the resource: 0.01 at start,
     * updated while downloading, and reset to 0 on failure.
     */
    private void setThumbTitleStyle(TitleStyleResource titleStyleResource, int position) {
        presenter.downloadTextStyle(titleStyleResource.downloadUrl, new OnDownloadTitleStyleCallback() {
            @Override
            public void onDownloadSuccess(String path) {
                // A success callback whose progress is not exactly 1.0 counts as incomplete: the
                // extracted directory and its .zip are deleted and progress is reset, so a later
                // tap downloads again.
                if (titleStyleResource.progress != 1.0f) {
                    if (FileUtils.checkDirExist(path)) {
                        FileUtils.deleteDirAndFile(path);
                        FileUtils.deleteFile(new File(path + ".zip"));
                    }
                    titleStyleResource.progress = 0;
                } else if (attachUnit.getCurrentMode() == FuncName.TxtMode) {
                    etText.setTitleStyle(styleFontImage, path);
                    tvTextBg.setVisibility(View.GONE);
                    tvTextAlignStyle.setVisibility(View.GONE);
                    vpText.setVisibility(View.GONE);
                }
                if (attachUnit.getCurrentMode() == FuncName.TxtMode) {
                    fontStyleAdapter.notifyItemChanged(position);
                    // A real templateId is neither empty nor "none", so this forces centre layout
                    // without changing curAlignStyle.
                    switchAlignStyle(titleStyleResource.templateId);
                }
            }

            @Override
            public void onDownloadStart() {
                titleStyleResource.progress = 0.01f;
            }

            @Override
            public void onProgressChange(float progress) {
                titleStyleResource.progress = progress;
            }

            @Override
            public void onDownloadFailed(String errorMsg) {
                // Logs the failure with a fixed client error code and resets progress, so the item
                // no longer counts as downloading.
                SLogKt.SLogApi.writeClientError(100505003, "Download style font failed -- "+errorMsg);
                titleStyleResource.progress = 0;
            }
        });
    }

    /**
     * Receives the style list requested in intoMode; the data is dropped if the adapter is gone or
     * has no context.
     */
    private IEditFuncContainerListener containerListener = new IEditFuncContainerListener<TitleStyleResource>() {

        @Override
        public void dataCallback(List<TitleStyleResource> data) {
            if (fontStyleAdapter != null && fontStyleAdapter.getContext() != null) {
                fontStyleAdapter.updateDataSet(data);
            }
        }
    };

    /**
     * Applies alignment to the text layout in one of three ways: "none" re-applies curAlignStyle,
     * an empty or null id advances curAlignStyle, and any other id forces centre without storing
     * it.
     */
    private void switchAlignStyle(String templateId) {
        View fontEditLayout = rootView.findViewById(R.id.fontEditLayout);
        if ("none".equals(templateId)) {
            //样式选择无
            fontEditLayout.setLayoutParams(getRLlp(curAlignStyle));
            return;
        }
        if (TextUtils.isEmpty(templateId)) {
            // Cycles through the constant values: MIDDLE 1 goes to LEFT 2, then to RIGHT 3, and 4
            // exceeds RIGHT, so it wraps back to MIDDLE.
            if (++curAlignStyle > AliginStyle.RIGHT) {
                curAlignStyle = AliginStyle.MIDDLE;
            }
            fontEditLayout.setLayoutParams(getRLlp(curAlignStyle));
        } else {
            //字体样式
            fontEditLayout.setLayoutParams(getRLlp(AliginStyle.MIDDLE));
        }
    }

    /**
     * Toggles the paragraph background. UNSELECTED (1) goes to SELECTED (2), and 3 exceeds
     * SELECTED, so it wraps back to UNSELECTED.
     */
    private void switchWordBgStyle() {
        if (++curWordBgStyle > WordBgStyle.SELECTED) {
            curWordBgStyle = WordBgStyle.UNSELECTED;
        }
        tvTextBg.setSelected(curWordBgStyle == WordBgStyle.SELECTED);
        // Without a background, the palette color colors the text. With a background, the palette
        // color fills the paragraph and the text takes the paired wordColors resource.
        // curTextColor and curTextBgColor are updated to match, because addText reads them.
        switch (curWordBgStyle) {
            case WordBgStyle.UNSELECTED:
                etText.setParagraphBgColor(0);
                etText.setTextColor(adapterColor.colors[colorPos]);
                curTextColor = adapterColor.colors[colorPos];
                curTextBgColor = 0;
                break;
            case WordBgStyle.SELECTED:
                etText.setParagraphBgColor(adapterColor.colors[colorPos]);
                etText.setTextColor(etText.getContext().getResources().getColor(adapterColor.wordColors[colorPos]));
                curTextColor = etText.getContext().getResources().getColor(adapterColor.wordColors[colorPos]);
                curTextBgColor = adapterColor.colors[colorPos];
                break;
        }
    }

    /**
     * Must be called before intoMode, which calls start on the provider without a null check.
     */
    @Override
    public void attachHeightProvider(KeyboardHeightProvider heightProvider) {
        this.heightProvider = heightProvider;
    }

    /**
     * Closes the keyboard height tracker if one was attached; nothing here reopens it.
     */
    @Override
    public void destroyEditFunc() {
        //移除监听键盘高度变化
        if (heightProvider != null) {
            heightProvider.close();
        }
    }

    @Override
    public FuncName funName() {
        return FuncName.TxtMode;
    }

    @Override
    public void initArgsFunc(Bundle bundle) {
        // getString gives null when the key is absent, so the "video" check then fails and the
        // other tracking event is used.
        type = bundle.getString("type");
    }

    /**
     * Registers this mode with attachUnit, starts keyboard tracking, and either restores the
     * reopened item's text with the cursor at its end or clears the field.
     */
    @Override
    public void intoMode() {
        attachUnit.updateEditFunc(this);
        heightProvider.start();
        etText.setCursorVisible(true);
        if (clickText) {
            etText.setText(!TextUtils.isEmpty(clickTextContent) ? clickTextContent : "");
            if (!TextUtils.isEmpty(clickTextContent)) {
                etText.setSelection(clickTextContent.length());
            }
            // Colors stored as 0 fall back to white text and a transparent paragraph background.
            etText.setTextColor(curTextColor == 0 ? etText.getContext().getResources().getColor(R.color.white) : curTextColor);
            etText.setParagraphBgColor(curTextBgColor == 0 ? etText.getContext().getResources().getColor(R.color.transparent) : curTextBgColor);
        } else {
            etText.setText("");
        }
        // Focus and the soft keyboard are requested 300 ms later, and the panel fade-in 500 ms
        // later. Both delayed tasks re-check the views and attachUnit for null because they run
        // after the mode may have changed.
        etText.postDelayed(() -> {
            if (etText != null) {
                etText.requestFocus();
            }
            if (attachUnit != null && attachUnit.getPage() != null)
                UtilForKeyBoard.showSoftInput(attachUnit.getPage(), true);
        }, 300);

        rlProcessText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (attachUnit != null && rlProcessText != null) {
                    attachUnit.viewFadeOutAndInAnim(rlProcessText, true);
                }
            }
        }, 500);

        // An empty style list triggers a data request, answered through containerListener.
        // Otherwise, new text resets the selection to the first style, while a reopened item keeps
        // the current one.
        if (ListUtils.isEmpty(fontStyleAdapter.getDataList())) {
            supportListener.dataNet(containerListener);//初始化
        } else if (!clickText) {
            //点击修改文字时，不需要重置字体
            fontStyleAdapter.setSelectionIndex(0);
        }
        // The color pager stays visible only when the selected style index is 0 or below.
        if (fontStyleAdapter.getSelectedIndex() > 0) {
            vpText.setVisibility(View.GONE);
        } else {
            vpText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a tap in the style strip. The "none" template clears the style image, shows the
     * background, align and color controls again, and restores colors and alignment. Any other
     * template goes through setThumbTitleStyle. curTitleResource is stored first in both cases, so
     * addText tags the item with it.
     */
    public void onHandleStyleClick(TitleStyleResource resource, int cursor, View view) {
        this.curTitleResource = resource;
        if ("none".equals(resource.templateId)) {
            if (attachUnit.getCurrentMode() == FuncName.TxtMode) {
                etText.setTitleStyle(styleFontImage, "");
                tvTextBg.setVisibility(View.VISIBLE);
                tvTextAlignStyle.setVisibility(View.VISIBLE);
                TextView textView = etText;
                textView.setTextColor(curTextColor == 0 ? rootView.getContext().getResources().getColor(R.color.white) : curTextColor);
                etText.setParagraphBgColor(curTextBgColor == 0 ? rootView.getContext().getResources().getColor(R.color.transparent) : curTextBgColor);//文字背景
                vpText.setVisibility(View.VISIBLE);
                switchAlignStyle(resource.templateId);
            }
        } else {
            setThumbTitleStyle(resource, cursor);
        }
    }

    /**
     * Hides the keyboard and cursor and fades the panel out. The text is rendered only in the
     * fade-out end callback, after the panel is hidden. The isSelected argument is not read.
     */
    @Override
    public void quitMode(boolean isSelected) {
        UtilForKeyBoard.showSoftInput(etText, false);
        etText.setCursorVisible(false);
        operateView.setPaintType(3);
        attachUnit.viewFadeOutAndInAnim(rlProcessText, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlProcessText.setVisibility(View.GONE);
                addText(operateView, curTextColor, curTextBgColor);
            }
        });
    }

    /**
     * Moves the color pager, the text container and the font strip up by the keyboard height; the
     * pager also clears a further 56 dp + 8 dp. With an 800-pixel keyboard at density 3, its
     * bottom margin is 800 + 168 + 24 = 992 pixels.
     */
    public void textModeKeyboardOpen(int heightDifference) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vpText.getLayoutParams();
        layoutParams.bottomMargin = heightDifference + ScreenUtils.dpToPxInt(56) + ScreenUtils.dpToPxInt(8);
        vpText.setLayoutParams(layoutParams);

        View layout = rootView.findViewById(R.id.rl_etText);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams1.bottomMargin = heightDifference;
        layout.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) fontStyleRecyclerView.getLayoutParams();
        layoutParams2.bottomMargin = heightDifference;
        fontStyleRecyclerView.setLayoutParams(layoutParams2);
    }

    /**
     * Creates a new presenter on each call, so the text watcher in initEditFunc works on fresh
     * instances rather than on the presenter field.
     */
    @Override
    public NewTextEditFucPresenter getPresenter() {
        return new NewTextEditFucPresenter();
    }

    /**
     * 点击编辑文字
     *
     * @param imageObject
     */
    public void txtClick(NewImageObject imageObject) {
        // Only text items are handled. Their state is copied into the fields before intoMode,
        // which reads clickText, the content and the colors. The item is then removed, so quitMode
        // adds the re-rendered version instead of a second copy, and an UpdateEditFuncEvent with
        // false is posted.
        if (imageObject.isTextObject()) {
            clickText = true;
            objectOffsetX = imageObject.centerOffsetX;
            objectOffsetY = imageObject.centerOffsetY;
            objectAngle = imageObject.angle;
            clickTextContent = imageObject.getTextContent();
            curTextColor = imageObject.getTextColor();
            curTextBgColor = imageObject.getBgColor();
            intoMode();
            operateView.removePosterItem(imageObject);
            MartianEvent.post(new UpdateEditFuncEvent(false));
        }
    }

    /**
     * Builds the panel: inflates the layout, adds it as the parent's first child and looks up the
     * views. It then wires the complete button and the panel background to quit text mode, the
     * background and align buttons to their toggles, the style strip to attachUnit.itemClick, the
     * text watcher, the color pager and the size slider.
     */
    @Override
    public void initEditFunc(ViewGroup parent, NewOperateView operateView) {
        presenter.attatch(attachUnit);
        this.operateView = operateView;
        Context context = parent.getContext();
        // Inflated without a parent, then inserted at index 0 so that it is drawn beneath the
        // parent's existing children.
        rootView = LayoutInflater.from(context).inflate(R.layout.l_cm_edit_func_text_layout, null);
        parent.addView(rootView, 0);
        etText = rootView.findViewById(R.id.etText);
        fontTextLayout = rootView.findViewById(R.id.fontEditLayout);
        styleFontImage = rootView.findViewById(R.id.styleFontImage);
        rlTextOperate = rootView.findViewById(R.id.rl_text_operate);
        rlProcessText = rootView.findViewById(R.id.rlProcessText);
        tvTextAlignStyle = rootView.findViewById(R.id.tvTextAlignStyle);
        tvTextBg = rootView.findViewById(R.id.tvTextBg);
        rootView.findViewById(R.id.tvTextComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachUnit.quitMode(true);
                CameraEventUtilsV3.trackTextComplete();
            }
        });
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) rlTextOperate.getLayoutParams();
        // Places the top toolbar below the status bar with a 36 dp gap.
        layParams.topMargin = MateScreenUtil.INSTANCE.getStatusBarHeight() + Dp2pxUtils.dip2px(36);
        rootView.findViewById(R.id.tvTextBg).setOnClickListener(view1 -> {
            if ("video".equals(type)) {
                CameraEventUtilsV3.trackPickTextStyle();
            } else {
                CameraEventUtilsV3.trackTextStyle();
            }
            switchWordBgStyle();
        });
        rlProcessText.setOnClickListener(view1 -> attachUnit.quitMode(true));
        tvTextAlignStyle.setOnClickListener(view1 -> {
            CameraEventUtilsV3.trackTextOrder();
            switchAlignStyle("");
        });
        fontStyleRecyclerView = rootView.findViewById(R.id.fontStyleRecyclerView);
        fontStyleAdapter = new FontStyleAdapter(context, R.layout.item_font_style, new ArrayList<>(), 0);
        fontStyleRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        fontStyleRecyclerView.setAdapter(fontStyleAdapter);
        fontStyleAdapter.setOnItemClick(attachUnit.itemClick);
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over MAX_LINE lines is trimmed by deleteExtra, and the normal task is
                // skipped for that change.
                if (etText.getLineCount() > MAX_LINE) {
                    getPresenter().deleteExtra(etText);
                    return;
                }
                getPresenter().executeTask(etText);
            }
        });

        vpText = rootView.findViewById(R.id.ultraTextColorVp);
        vpText.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The pager callback records the palette position for switchWordBgStyle and applies the
        // color the same way that method does for the current background state.
        adapterColor = new TextUltraPagerColorAdapter(context, vpText, (color, wordColor, pos) -> {
            CameraEventUtilsV3.trackPickTextColor();
            colorPos = pos;
            if (curWordBgStyle == WordBgStyle.UNSELECTED) {
                etText.setTextColor(color);
                curTextBgColor = 0;
                curTextColor = color;
            } else {
                etText.setParagraphBgColor(color);
                etText.setTextColor(context.getResources().getColor(wordColor));
                curTextColor = context.getResources().getColor(wordColor);
                curTextBgColor = color;
            }
        });
        adapterColor.setWrap(false);
        vpText.setAdapter(adapterColor);
        vpText.initIndicator();
        vpText
                .getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.icon_camera_indicate_green)
                .setNormalResId(R.drawable.icon_camera_indicate_gray)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.getResources().getDisplayMetrics()));
        vpText.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP).setMargin(0, (int) ScreenUtils.dpToPx(40), 0, 0);
        vpText.getIndicator().build();

        TouchProgressView textProgress = rootView.findViewById(R.id.textProgressView);
        textProgress.setThumbBorderColor(0x19000000);
        textProgress.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStateChangeListener(View view, float progress) {
                // Clamps the slider to 30..100 and sets half of it as the text size. The integer
                // division drops fractions, so 55 gives 27 and the size stays within 15..50.
                if (progress > 100)
                    progress = 100;
                if (progress < 30)
                    progress = 30;
                cTextProgress = (int) progress;
                etText.setTextSize((cTextProgress) / 2);
            }

            @Override
            public void onStartTrackingListener(View view, float progress) {
            }

            @Override
            public void onStopTrackingTouch(View view, float progress) {
            }
        });
        // Puts the slider at the default 50, matching the initial cTextProgress.
        textProgress.setProgress(cTextProgress);
    }

    /**
     * Alignment values; switchAlignStyle depends on their numeric order, MIDDLE 1, LEFT 2, RIGHT
     * 3, to cycle.
     */
    @IntDef({AliginStyle.LEFT, AliginStyle.MIDDLE, AliginStyle.RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AliginStyle {
        int LEFT = 2;
        int MIDDLE = 1;
        int RIGHT = 3;
    }

    /**
     * Background toggle states; switchWordBgStyle relies on UNSELECTED and SELECTED being 1 and 2
     * to flip between them.
     */
    @IntDef({WordBgStyle.SELECTED, WordBgStyle.UNSELECTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WordBgStyle {
        int UNSELECTED = 1;
        int SELECTED = 2;
    }

    /**
     * Line limit enforced by the text watcher in initEditFunc.
     */
    static final int MAX_LINE = 4;

    /**
     * Adds no members to IEditFuncSupportListener.
     */
    public interface ITxtEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {

    }

    /**
     * Has an empty body, so calling it has no effect in this class.
     */
    protected void showTextCompleteView(boolean isShow) {

    }
}
