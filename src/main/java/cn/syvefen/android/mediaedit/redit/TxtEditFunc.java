/*
 * Runs the text-overlay editing mode of the media editor. It inflates a layout with an editable
 * text field, a color pager, a size slider and a horizontal list of title styles, and when the
 * mode is left it renders the edited layout into a bitmap that becomes a text object on the shared
 * OperateView. intoMode prepares the field either empty or prefilled from a tapped object, and
 * quitMode fades the controls out and adds the text only after that animation ends. Colors,
 * alignment and the saved position of a re-edited object live in fields shared by these paths, so
 * txtClick sets them before it calls intoMode.
 */
package cn.syvefen.android.mediaedit.redit;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.FontStyleAdapter;
import cn.syvefen.android.mediaedit.adapter.TextUltraPagerColorAdapter;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.UtilForKeyBoard;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.mediaedit.views.TouchProgressView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import com.quarolor.utils.FileUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 交互管理类
 */
public class TxtEditFunc extends AbsEditFuc<TxtEditFucPresenter, OperateView> {

    /**
     * Read from the bundle's "type" key in initArgsFunc; only the value "video" changes which
     * tracking event the background toggle sends, and null falls to the other branch.
     */
    private String type;
    private RecyclerView fontStyleRecyclerView;
    /**
     * Last style handed to onHandleStyleClick; addText turns it into the text object's
     * textStyleId.
     */
    protected TitleStyleResource curTitleResource;
    /**
     * Started in intoMode and closed in destroyEditFunc; intoMode calls start() without a null
     * check, so attachHeightProvider must run before the mode is entered.
     */
    KeyboardHeightProvider heightProvider;
    private FontStyleAdapter fontStyleAdapter;
    private UltraViewPager vpText;

    /**
     * 当前文字背景的样式
     */
    @WordBgStyle
    private int curWordBgStyle = WordBgStyle.UNSELECTED;

    /**
     * Two background states that switchWordBgStyle toggles between: UNSELECTED colors only the
     * glyphs, SELECTED paints the paragraph background with the picked color.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WordBgStyle {
        int SELECTED = 2;
        int UNSELECTED = 1;
    }

    private TextUltraPagerColorAdapter adapterColor;
    /**
     * Size slider value, clamped to 30..100; the text size is half of it by integer division, so
     * the default 50 gives 25 and 55 gives 27.
     */
    private int cTextProgress = 50;

    /**
     * 对齐样式---图标
     */
    private TextView tvTextAlignStyle;
    /**
     * Background toggle whose selected state is kept equal to curWordBgStyle == SELECTED.
     */
    private TextView tvTextBg;

    /**
     * 对齐样式---状态(默认是居中)
     */
    @AliginStyle
    public int curAlignStyle = AliginStyle.MIDDLE;

    /**
     * switchAlignStyle cycles these by adding 1 and wrapping after 3, so the order MIDDLE, LEFT,
     * RIGHT is also the cycling order.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AliginStyle {
        int MIDDLE = 1;
        int LEFT = 2;
        int RIGHT = 3;
    }


    /**
     * 跟随模板样式时的对齐样式
     */
    public final int styleFontAlignStyle = AliginStyle.MIDDLE;

    /**
     * 控制文字内容的layout,文字会被编辑
     */
    private View fontTextLayout;

    /**
     * 含字体样式以及text的imageview
     */
    private ImageView styleFontImage;


    /**
     * 承载文字编辑功能的根view
     */
    private View rootView;


    /**
     * 文字编辑
     */
    private ParagraphBgEditText etText;

    /**
     * 文字编辑的左右蒙层
     */
    private ViewGroup rlTextOperate;

    /**
     * 包含完成按钮的layout
     */
    private ViewGroup rlProcessText;

    /**
     * Canvas that receives finished text objects and from which a re-edited object is removed.
     */
    private OperateView operateView;

    /**
     * Fields up to objectAngle are filled by txtClick from a tapped text object; clickText true
     * makes intoMode prefill the field and addText restore the old position and angle, and addText
     * resets it after adding.
     */
    private String clickTextContent = "";
    private boolean clickText;
    private float objectOffsetX;
    private float objectOffsetY;
    private float objectAngle;

    @Override
    public void attachHeightProvider(KeyboardHeightProvider heightProvider) {
        this.heightProvider = heightProvider;
    }

    public TxtEditFunc(OperateUtils operateUtils) {
        super(operateUtils);
    }

    protected TxtEditFunc() {
        super();
    }

    @Override
    public void destroyEditFunc() {
        // The provider is released only if one was attached.
        if (heightProvider != null) {
            heightProvider.close();
        }
    }

    @Override
    public FuncName funName() {
        return FuncName.TxtMode;
    }

    @Override
    protected void initArgsFunc(Bundle bundle) {
        this.type = bundle.getString("type");
    }

    @Override
    protected void intoMode() {
        // Assumes the height provider was attached; there is no null guard here.
        heightProvider.start();
        etText.setCursorVisible(true);
        // Re-editing an existing object: its text is restored with the cursor at the end.
        if (clickText) {
            etText.setText(TextUtils.isEmpty(clickTextContent) ? "" : clickTextContent);
            if (!TextUtils.isEmpty(clickTextContent)) {
                etText.setSelection(clickTextContent.length());
            } else {
                // A stored color of 0 means none was chosen, so the glyphs fall back to white;
                // this branch runs only when the restored text is empty.
                etText.setTextColor(curTextColor == 0 ? etText.getContext().getResources().getColor(R.color.white) : curTextColor);
            }
            // Background 0 likewise falls back to transparent.
            etText.setParagraphBgColor(curTextBgColor == 0 ? etText.getContext().getResources().getColor(R.color.transparent) : curTextBgColor);
        } else {
            // New text starts empty but keeps the colors left from the previous edit.
            etText.setText("");
        }

        // Focus and the soft keyboard are requested 300 ms later; the null checks cover the view
        // or page going away before the delay ends.
        etText.postDelayed(() -> {
            if (etText != null) {
                etText.requestFocus();
            }
            if (attachUnit != null) {
                if (attachUnit.getPage() != null) {
                    UtilForKeyBoard.showSoftInput(attachUnit.getPage(), true);
                }
            }
        }, 300);

        // The layout with the done button fades in after 500 ms, after the keyboard request.
        rlProcessText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (attachUnit != null && rlProcessText != null) {
                    attachUnit.viewFadeOutAndInAnim(rlProcessText, true);
                }
            }
        }, 500);

        // An empty style list triggers a data request whose result reaches the adapter through
        // containerListener; otherwise new text resets the selection to the first item, while
        // re-edited text keeps it.
        if (ListUtils.isEmpty(fontStyleAdapter.getDataList())) {
            supportListener.dataNet(containerListener);
        } else if(!clickText) {
            fontStyleAdapter.setSelectionIndex(0);
        }
        // The color pager is shown only when the selected index is 0 or less, matching the hiding
        // done when a style download is applied.
        if (fontStyleAdapter.getSelectedIndex() > 0) {
            vpText.setVisibility(View.GONE);
        } else {
            vpText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A "none" template returns to plain editing, but only while the current mode is still
     * TxtMode; any other template goes through download and apply.
     */
    public void onHandleStyleClick(TitleStyleResource style, int position, View view) {
        curTitleResource = style;

        if ("none".equals(style.templateId)) {
            if (attachUnit.getCurrentMode() == FuncName.TxtMode) {
                etText.setTitleStyle(styleFontImage, "");

                rlTextOperate.setVisibility(View.VISIBLE);
                etText.setTextColor(curTextColor == 0 ? rootView.getContext().getResources().getColor(R.color.white) : curTextColor);
                etText.setParagraphBgColor(curTextBgColor == 0 ? rootView.getContext().getResources().getColor(R.color.transparent) : curTextBgColor);
                vpText.setVisibility(View.VISIBLE);

                // With "none", switchAlignStyle reapplies curAlignStyle instead of cycling it.
                switchAlignStyle(style.templateId);
            }
        } else {
            setThumbTitleStyle(style, position);
        }
    }

    /**
     * Progress is stored on the style object itself; the presenter's callbacks move it from 0.01
     * at start through download progress, and it is reset to 0 on failure or an incomplete result.
     */
    private void setThumbTitleStyle(TitleStyleResource style, int position) {

        presenter.downloadTextStyle(style.downloadUrl, new OnDownloadTitleStyleCallback() {
            @Override
            public void onProgressChange(float progress) {
                String msg = "onProgressChange ---- " + style.progress + " ----position = " + position;
                style.progress = progress;
            }

            @Override
            public void onDownloadStart() {
                style.progress = 0.01f;
                String msg = "onDownloadStart ---- " + style.progress + " ----position = " + position;
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                String msg = "onDownloadSuccess ---- " + style.progress + " ----position = " + position;
                // Only progress exactly 1 counts as complete; anything else deletes the extracted
                // folder and its .zip so the style is fetched again next time.
                if (style.progress != 1) {
                    if (FileUtils.checkDirExist(filePath)) {
                        FileUtils.deleteDirAndFile(filePath);
                        FileUtils.deleteFile(new File(filePath + ".zip"));
                    }
                    style.progress = 0.0f;
                } else {
                    // The style image replaces the plain look, so the side overlay and the color
                    // pager are hidden.
                    if (attachUnit.getCurrentMode() == FuncName.TxtMode) {
                        //动态设置背景样式
                        etText.setTitleStyle(styleFontImage, filePath);
                        rlTextOperate.setVisibility(View.GONE);
                        vpText.setVisibility(View.GONE);
                    }
                }

                // Both outcomes refresh the list row; a non-empty template id other than "none"
                // forces the fixed styleFontAlignStyle without changing curAlignStyle.
                if (attachUnit.getCurrentMode() == FuncName.TxtMode) {
                    fontStyleAdapter.notifyItemChanged(position);
                    switchAlignStyle(style.templateId);
                }
            }

            @Override
            public void onDownloadFailed(String s) {
                String msg = "onDownloadFailed ---- " + style.progress + " ----position = " + position;
                SLogKt.SLogApi.writeClientError(100505003, "Download style font failed -- " + s);
                // Resetting to 0 marks the style as not downloaded again.
                style.progress = 0.0f;
            }
        });
    }

    @Override
    protected void quitMode(boolean callListener) {
        // The keyboard and cursor are hidden first; the text object is added in onAnimationEnd, so
        // it appears only after the done layout has faded out.
        UtilForKeyBoard.showSoftInput(etText, false);
        etText.setCursorVisible(false);
        attachUnit.viewFadeOutAndInAnim(rlProcessText, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlProcessText.setVisibility(View.GONE);
                addText(operateView, curTextColor, curTextBgColor);
            }
        });
    }

    /**
     * 文字贴图自定义加入到view
     */
    private boolean addText(OperateView operateView, int textColor, int bgColor) {
        // Empty text or missing operateUtils adds nothing and returns the current clickText
        // unchanged.
        if (TextUtils.isEmpty(etText.getText().toString())) {
            return clickText;
        }
        if (operateUtils == null) {
            return clickText;
        }
        // The drawing cache captures the whole edit layout, including any style image, and a
        // zero-size capture is rejected.
        fontTextLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = fontTextLayout.getDrawingCache();

        if (bitmap != null) {
            if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                return clickText;
            }
            // The bitmap is derived before the cache is disabled on the next line.
            bitmap = Bitmap.createBitmap(bitmap);
            fontTextLayout.setDrawingCacheEnabled(false);

            // LEFT maps to 1, RIGHT to 2 and every other value, MIDDLE included, to 6; these codes
            // go to getImageObject.
            int alignStyle = 6;
            switch (curAlignStyle) {
                case AliginStyle.LEFT:
                    alignStyle = 1;
                    break;
                case AliginStyle.RIGHT:
                    alignStyle = 2;
                    break;
            }
            //保存执行路径
            String path = operateView.getContext().getCacheDir().toString() + File.separator + System.currentTimeMillis() + ".png";

            BitmapUtil.saveBitmap(bitmap, new File(path));
            ImageObject item = operateUtils.getImageObject("", bitmap, operateView, alignStyle, 150, 100);
            // Centers the item on the root view; for example root height 1600 and layout height
            // 400 give y 600, and centerOffsetY then becomes 800 - 600 = 200.
            item.y = (rootView.getMeasuredHeight() - fontTextLayout.getMeasuredHeight()) / 2;
            item.x = (((View) fontTextLayout.getParent()).getMeasuredWidth() - fontTextLayout.getMeasuredWidth()) / 2;

            item.centerOffsetY = (rootView.getMeasuredHeight() / 2) - item.y;
            // A re-edited object is shifted by its saved offsets and gets its old offsets and
            // angle back, replacing the centerOffsetY set above.
            if (clickText) {
                item.y = item.y - objectOffsetY;
                item.x = item.x - objectOffsetX;
                item.centerOffsetX = objectOffsetX;
                item.centerOffsetY = objectOffsetY;
                item.angle = objectAngle;
            }
            clickText = false;
            item.setTextObject(true);
            item.setPath(path);
            // No style chosen gives "-100", the "none" style gives "1", any other style uses its
            // template id.
            String id = curTitleResource == null ? "-100" : ("none".equals(curTitleResource.templateId) == true ? "1" : curTitleResource.templateId);
            item.textStyleId = id;
            item.setTextContent(etText.getText().toString());
            item.setTextColor(textColor);
            item.setBgColor(bgColor);
            operateView.addPosterItem(item);
        }
        return clickText;
    }

    /**
     * Keyboard height in pixels drives three bottom margins so the pager, the edit area and the
     * style list stay above the keyboard.
     */
    public void textModeKeyboardOpen(int keyboardHeight) {

        //更新底部的ViewPager高度---保持底部一直差着keyboard的高度
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) vpText.getLayoutParams();
        // The pager sits 64 dp above the keyboard; at density 3 with a 900 px keyboard that is 168
        // + 900 + 24 = 1092 px.
        layoutParams1.bottomMargin = ScreenUtils.dpToPxInt(56f) + keyboardHeight + ScreenUtils.dpToPxInt(8f);//keyboard高度+56dp+8dp
        vpText.setLayoutParams(layoutParams1);

        //更新text编辑的margin，保持底部一直与keyboard隔绝一定的距离---保持底部一直查着keyboard的高度距离
        View view = rootView.findViewById(R.id.rl_etText);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = keyboardHeight;
        view.setLayoutParams(layoutParams);

        //样式的风格选择的margin-bottom 也和keyboard height值一致
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) fontStyleRecyclerView.getLayoutParams();
        layoutParams2.bottomMargin = keyboardHeight;
        fontStyleRecyclerView.setLayoutParams(layoutParams2);
    }

    /**
     * 切换对齐样式
     */
    private void switchAlignStyle(String templateId) {
        // An empty id, sent by the align button, cycles the alignment; "none" reapplies the
        // current one; any other id forces the style alignment.
        View editTextLayout = rootView.findViewById(R.id.fontEditLayout);
        if ("none".equals(templateId)) {
            editTextLayout.setLayoutParams(getRLlp(curAlignStyle));
        } else if (!TextUtils.isEmpty(templateId)) {
            editTextLayout.setLayoutParams(getRLlp(styleFontAlignStyle));
        } else {
            // For example RIGHT (3) plus 1 is 4, which is over 3, so it wraps back to MIDDLE.
            curAlignStyle = curAlignStyle + 1 > 3 ? AliginStyle.MIDDLE : curAlignStyle + 1;
            editTextLayout.setLayoutParams(getRLlp(curAlignStyle));
        }
    }

    /**
     * 切换文字编辑的不同样式
     */
    private RelativeLayout.LayoutParams getRLlp(int alignStyle) {
        // Fresh params each call; besides the rule for the chosen alignment, the field gravity and
        // the button icon are updated, and all cases share 20 dp side margins and vertical
        // centering.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (alignStyle) {
            case AliginStyle.MIDDLE:
                ((EditText) rootView.findViewById(R.id.etText)).setGravity(Gravity.CENTER);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rootView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_middle);
                break;
            case AliginStyle.LEFT:
                ((EditText) rootView.findViewById(R.id.etText)).setGravity(Gravity.LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rootView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_left);
                break;
            case AliginStyle.RIGHT:
                ((EditText) rootView.findViewById(R.id.etText)).setGravity(Gravity.RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rootView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_right);
                break;
        }

        layoutParams.leftMargin = (int) ScreenUtils.dpToPx(20);
        layoutParams.rightMargin = (int) ScreenUtils.dpToPx(20);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return layoutParams;
    }

    /**
     * 切换文字背景的颜色
     */
    private void switchWordBgStyle() {
        // Flips between UNSELECTED (1) and SELECTED (2), then reapplies the color at colorPos in
        // the new mode.
        curWordBgStyle = curWordBgStyle + 1 > 2 ? WordBgStyle.UNSELECTED : curWordBgStyle + 1;
        tvTextBg.setSelected(curWordBgStyle == WordBgStyle.SELECTED);
        switch (curWordBgStyle) {
            // Plain mode: the pager color goes to the glyphs and the stored background becomes 0.
            case WordBgStyle.UNSELECTED:
                etText.setParagraphBgColor(0);
                etText.setTextColor(adapterColor.colors[colorPos]);
                curTextColor = adapterColor.colors[colorPos];
                curTextBgColor = 0;
                break;
            // Background mode: the pager color fills the paragraph and the glyphs take the
            // wordColors resource at the same index.
            case WordBgStyle.SELECTED:
                etText.setParagraphBgColor(adapterColor.colors[colorPos]);
                etText.setTextColor(etText.getContext().getResources().getColor(adapterColor.wordColors[colorPos]));

                curTextColor = etText.getContext().getResources().getColor(adapterColor.wordColors[colorPos]);
                curTextBgColor = adapterColor.colors[colorPos];
                break;
        }
    }


    /**
     * Only text objects are re-editable; state is copied first, the mode is entered, and the item
     * is removed so the text added on quit replaces it.
     */
    public void txtClick(ImageObject item) {
        if (item.isTextObject()) {
            clickText = true;
            objectOffsetX = item.centerOffsetX;
            objectOffsetY = item.centerOffsetY;
            objectAngle = item.angle;
            clickTextContent = item.getTextContent();
            curTextColor = item.getTextColor();
            curTextBgColor = item.getBgColor();
            intoMode();
            operateView.removePosterItem(item);
        }
    }

    @Override
    protected TxtEditFucPresenter getPresenter() {
        return new TxtEditFucPresenter();
    }

    /**
     * Index of the last color picked in the pager, starting at 0; switchWordBgStyle reads it.
     */
    private int colorPos;
    /**
     * Colors 0 mean nothing chosen yet; intoMode falls back to white text and a transparent
     * background for them.
     */
    private int curTextColor;
    private int curTextBgColor;

    /**
     * 加入文字添加视图
     *
     * @param container 父容器
     */
    @Override
    protected void initEditFunc(ViewGroup container, OperateView operateView) {
        // The inflated layout is inserted at index 0 of the container, placing it first among the
        // container's children.
        presenter.attatch(attachUnit);
        this.operateView = operateView;
        Context context = container.getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.edit_lib_txt_layout, null);
        container.addView(rootView, 0);

        etText = (ParagraphBgEditText) rootView.findViewById(R.id.etText);
        fontTextLayout = rootView.findViewById(R.id.fontEditLayout);
        styleFontImage = (ImageView) rootView.findViewById(R.id.styleFontImage);
        rlTextOperate = (ViewGroup) rootView.findViewById(R.id.rl_text_operate);
        rlProcessText = (ViewGroup) rootView.findViewById(R.id.rlProcessText);

        tvTextAlignStyle = (TextView) rootView.findViewById(R.id.tvTextAlignStyle);
        tvTextBg = (TextView) rootView.findViewById(R.id.tvTextBg);
        rootView.findViewById(R.id.tvTextBg).setOnClickListener(v -> {
            if ("video".equals(type)) {
                CameraEventUtilsV3.trackPickTextStyle();
            } else {
                CameraEventUtilsV3.trackTextStyle();
            }
            switchWordBgStyle();
        });

        rlProcessText.setOnClickListener(v -> attachUnit.quitMode(true));

        tvTextAlignStyle.setOnClickListener(v -> {
            CameraEventUtilsV3.trackTextOrder();
            switchAlignStyle("");
        });

        /**
         * 样式风格Item点击事件
         */
        fontStyleRecyclerView = (RecyclerView) rootView.findViewById(R.id.fontStyleRecyclerView);
        fontStyleAdapter = new FontStyleAdapter(context, R.layout.item_font_style, new ArrayList<>(), 0);
        fontStyleRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        fontStyleRecyclerView.setAdapter(fontStyleAdapter);
        // Style row clicks are forwarded to attachUnit.itemClick.
        fontStyleAdapter.setOnItemClick(attachUnit.itemClick);

        tvTextAlignStyle.setOnClickListener(v -> {
            switchAlignStyle("");
        });

        tvTextBg.setOnClickListener(v -> {
            switchWordBgStyle();
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // More than MAX_LINE (4) lines sends the field to deleteExtra; otherwise
                // executeTask handles the change.
                if (etText.getLineCount() > MAX_LINE) {
                    getPresenter().deleteExtra(etText);
                } else {
                    getPresenter().executeTask(etText);
                }
            }
        });

        vpText = (UltraViewPager) rootView.findViewById(R.id.ultraTextColorVp);
        vpText.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The picked color is applied according to the background mode: glyph color in plain mode,
        // paragraph background plus its paired word color otherwise, and the current colors are
        // updated to match.
        adapterColor = new TextUltraPagerColorAdapter(context, vpText, (textStyle, wordColorStyle, position) -> {
            CameraEventUtilsV3.trackPickTextColor();
            colorPos = position;
            if (curWordBgStyle == WordBgStyle.UNSELECTED) {
                etText.setTextColor(textStyle);
                curTextBgColor = 0;
                curTextColor = textStyle;
            } else {
                etText.setParagraphBgColor(textStyle);
                etText.setTextColor(context.getResources().getColor(wordColorStyle));
                curTextColor = context.getResources().getColor(wordColorStyle);
                curTextBgColor = textStyle;
            }
        });

        adapterColor.setWrap(false);
        vpText.setAdapter(adapterColor);
        vpText.initIndicator();

        // The indicator dot radius is 5 dp converted to pixels with the display metrics.
        vpText.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.icon_camera_indicate_green)
                .setNormalResId(R.drawable.icon_camera_indicate_gray)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

        vpText.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setMargin(0, (int) ScreenUtils.dpToPx(40), 0, 0);
        vpText.getIndicator().build();

        TouchProgressView touchProgressView = (TouchProgressView) rootView.findViewById(R.id.textProgressView);
        touchProgressView.setThumbBorderColor(0x19000000);
        touchProgressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStartTrackingListener(View view, float value) {

            }

            @Override
            public void onStopTrackingTouch(View view, float value) {

            }

            @Override
            public void onStateChangeListener(View view, float value) {
                // Clamps the slider value to 30..100; 120 becomes 100 (size 50) and 10 becomes 30
                // (size 15).
                float textSize = value > 100f ? 100f : value;
                textSize = textSize < 30f ? 30f : textSize;
                cTextProgress = (int) textSize;
                etText.setTextSize(cTextProgress / 2);
            }
        });
        // Initial slider position is the default 50.
        touchProgressView.setProgress(cTextProgress);
    }

    protected void showTextCompleteView(boolean stillShowText) {

    }

    public interface ITxtEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {

    }

    /**
     * Line limit checked after every text change in the field.
     */
    static final int MAX_LINE = 4;


    /**
     * Receives the style list requested in intoMode and loads it into the adapter, doing nothing
     * if the adapter or its context is not there yet.
     */
    private AbsEditFuc.IEditFuncContainerListener containerListener = new IEditFuncContainerListener<TitleStyleResource>() {
        @Override
        public void dataCallback(List<TitleStyleResource> listRes) {
            if (fontStyleAdapter != null) {
                if (fontStyleAdapter.getContext() != null) {
                    fontStyleAdapter.updateDataSet(listRes);
                }
            }
        }
    };


}
