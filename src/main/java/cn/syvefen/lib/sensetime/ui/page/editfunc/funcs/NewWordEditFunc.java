/*
 * Runs the text-sticker editing mode. intoMode attaches an EditFuncWordView to the bottom of the
 * root view, wires its listeners and then creates or loads a sticker on the NewOperateView. Tab 1
 * edits the classic style (text colour, background and alignment). Tab 2 applies a title style
 * that the presenter downloads and parses. The fields hold the current settings so that each new
 * sticker copies them, and applyImageObject keeps the snapshot saved on confirm, which close puts
 * back. quitMode resets these settings and destroys the view, so it must only follow intoMode.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Paint;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.bean.NormalTextStickerStyle;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.SimpleFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncWordView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditTextWithDel;

import com.quarolor.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewWordEditFunc extends BaseEditFuc<NewWordEditFucPresenter, NewOperateView> {

    /**
     * Rebuilt on each intoMode as full width, content height and bottom gravity.
     */
    private FrameLayout.LayoutParams layoutParams;
    private EditFuncWordView wordView;
    private NewOperateView operateView;
    private List<TitleStyleResource> titleStyleResources;
    private int navigationHeight;//系统底部控件高度
    private boolean isTextBg;//背景
    /**
     * Set from the colour palette's Integer items, and -1 again on each quitMode.
     */
    private int curTextBgColor = -1;//背景颜色
    private int curTextColor = ContextCompat.getColor(CornerStone.getContext(), R.color.word_text_black);//文字颜色
    private Paint.Align textAlign = Paint.Align.CENTER;//对齐方式
    private String contentStr = "点击输入文字";//默认文字
    /**
     * While true, palette, alignment and background clicks only store the value. Adding or loading
     * a sticker sets it to false, and after that the clicks also change the sticker.
     */
    private boolean isFirst = true;//是否首次进入
    private NewImageObject currentImageObject;//当前操作的
    /**
     * quitMode does not clear this, so a later session's close can still restore it.
     */
    private NewImageObject applyImageObject;//确认时的
    /**
     * Cleared on each intoMode. applyStyle copies the confirmed sticker's title style into
     * applyImageObject at most once per session, before it overwrites that style.
     */
    private boolean applySnapshotTaken;//本次编辑已记录确认样式
    private ThumbTitleStyle lastStyle;//上一次的
    private String lastStylePath;//上一次字体路径
    private String lastTemplateId;//上一次字体id
    /**
     * 1 selects the classic tab and 2 the title-style tab. On confirm, the title style is kept
     * only while this is 2.
     */
    private int mCurrentTab = 1;//当前的tab

    public NewWordEditFunc(NewOperateUtils attachUnit) {
        super(attachUnit);
    }

    @Override
    public FuncName funName() {
        return FuncName.TxtMode;
    }

    public void onHandleStyleClick(TitleStyleResource thumbTitleStyle, int position, View styleView) {

    }

    public void textModeKeyboardOpen(int keyboardHeight) {

    }


    public interface ITxtEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {

    }

    private OnFuncNameActionListener mOnFuncNameActionListener = new SimpleFuncNameActionListener() {
        //取消
        @Override
        public void onActionClose(int index) {
            super.onActionClose(index);
            // Close clears the current operation, then re-applies the confirmed snapshot with
            // needApplyStyle true so its title style goes back onto the sticker.
            operateView.clearStickerCurrentOperate();
            if (applyImageObject != null) {
                applyTextSticker(applyImageObject, false, false, true);
            }
            attachUnit.quitMode(true);
        }

        //确认
        @Override
        public void onActionConfirm(int index) {
            super.onActionConfirm(index);
            // Confirm copies the current sticker into applyImageObject. The style objects are
            // deep-cloned so later edits to the live sticker do not change the snapshot. A clone
            // failure is rethrown unchecked.
            if (currentImageObject != null) {
                if (applyImageObject == null) {
                    applyImageObject = new NewImageObject();
                }
                applyImageObject.ioId = currentImageObject.ioId;
                applyImageObject.isTextObject = true;
                applyImageObject.setTextContent(currentImageObject.getTextContent());
                applyImageObject.stylePath = currentImageObject.stylePath;
                applyImageObject.textStyleId = currentImageObject.textStyleId;
                if (currentImageObject.normalTextStyle != null) {
                    try {
                        applyImageObject.normalTextStyle = (NormalTextStickerStyle) currentImageObject.normalTextStyle.deepClone();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }

                // Outside tab 2 the snapshot has no title style, and its textStyleId becomes
                // "none".
                if (currentImageObject.titleStyle != null && mCurrentTab == 2) {
                    try {
                        applyImageObject.titleStyle = (ThumbTitleStyle) currentImageObject.titleStyle.deepClone();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    applyImageObject.titleStyle = null;
                    applyImageObject.textStyleId = "none";
                }
            }
            attachUnit.quitMode(true);
        }

        //键盘确认键
        @Override
        public void onTextConfirm(int index) {
            if (wordView != null) {
                // Sends the same bottom-behaviour state (4) that hideKeyboard uses.
                wordView.setBottomBehaviorState(4);
            }
        }
    };

    /**
     * The palette sends Integer background colours and the style list sends TitleStyleResource
     * items. Palette position 0 gives black text and every other position white text. When no
     * sticker is selected, a new classic sticker is built from the updated colours.
     */
    private OnFuncItemClickListener mOnFuncItemClickListener = (thumbTitleStyle, position) -> {
        if (thumbTitleStyle instanceof Integer) {//文字色板
            curTextBgColor = (int) thumbTitleStyle;
            if (position == 0) {
                curTextColor = ContextCompat.getColor(mRootView.getContext(), R.color.word_text_black);
            } else {
                curTextColor = ContextCompat.getColor(mRootView.getContext(), R.color.word_text_white);
            }
            if (!isFirst) {
                NewImageObject currentOperateObj = operateView.getCurrentImageObject();
                if (currentOperateObj != null) {
                    operateView.setTextColor(curTextColor, curTextBgColor);
                    currentImageObject = currentOperateObj;
                } else {
                    addNewTextSticker();
                }
            }
        } else if (thumbTitleStyle instanceof TitleStyleResource) {//动态字体
            TitleStyleResource titleStyle = (TitleStyleResource) thumbTitleStyle;
            // The "none" template strips the style from the selected sticker. It also sets
            // lastStyle to null, so opening the keyboard on tab 2 will not re-add an old style.
            if ("none".equals(titleStyle.templateId)) {
                NewImageObject currentOperateObj = operateView.getCurrentImageObject();
                if (currentOperateObj != null && currentOperateObj.titleStyle != null) {
                    clearStyle();
                }
                currentImageObject = currentOperateObj;
                lastStyle = null;
                lastStylePath = null;
                lastTemplateId = "none";
            } else {
                // Any other template is downloaded first and applied only after the download
                // succeeds.
                setThumbTitleStyle(titleStyle, position);
            }
        }
    };

    private EditFuncWordView.OnEditFuncWordListener mOnEditFuncWordListener = new EditFuncWordView.OnEditFuncWordListener() {

        @Override
        public void keyBoardState(boolean isOpen) {
            // When the keyboard opens with no sticker selected, a sticker matching the tab is
            // added. On tab 2 this happens only if a style was chosen earlier.
            if (isOpen) {
                if (operateView.getCurrentImageObject() == null) {
                    if (mCurrentTab == 1) {
                        addNewTextSticker();
                    } else if (mCurrentTab == 2) {
                        if (lastStyle != null) {
                            addNewWordSticker(lastStyle, lastStylePath, lastTemplateId);
                        }
                    }
                }
            }

        }

        @Override
        public void onAlignClick(@NotNull Paint.Align align) {
            textAlign = align;
            if (!isFirst) {
                NewImageObject currentOperateObj = operateView.getCurrentImageObject();
                if (currentOperateObj != null) {
                    operateView.setTextAlign(align);
                    currentImageObject = currentOperateObj;
                } else {
                    addNewTextSticker();
                }
            }
        }

        @Override
        public void onTabSwitch(int state) {
            // The tab is recorded even when no sticker is selected.
            mCurrentTab = state;
            final NewImageObject currentOperateObj = operateView.getCurrentImageObject();

            if (currentOperateObj == null) {
                return;
            }
            // Leaving for tab 1 stores the sticker's title style in the last* fields and removes
            // it from the sticker, then loads the sticker's classic settings into the fields and
            // the UI. Coming back to tab 2 puts the stored style back only if the sticker has
            // none.
            if (state == 1 && currentOperateObj.titleStyle != null) {
                lastStyle = currentOperateObj.titleStyle;
                lastStylePath = currentOperateObj.stylePath;
                lastTemplateId = currentOperateObj.textStyleId;
                operateView.clearStyle();
                if (currentOperateObj.normalTextStyle != null) {
                    isTextBg = currentOperateObj.normalTextStyle.isTextBg();
                    curTextBgColor = currentOperateObj.normalTextStyle.getTextBgColor();
                    textAlign = currentOperateObj.normalTextStyle.getTextAlign();
                    curTextColor = currentOperateObj.normalTextStyle.getTextColor();
                }
                wordView.updateClassicUI(isTextBg, curTextBgColor, textAlign);
            } else if (state == 2 && currentOperateObj.titleStyle == null && lastStyle != null) {
                operateView.setTitleStyle(lastStyle, lastStylePath);
                wordView.updateSignatureUI(lastTemplateId);
            }
        }

        @Override
        public void onTextBgClick(boolean isFill) {
            isTextBg = isFill;
            if (!isFirst) {
                NewImageObject currentOperateObj = operateView.getCurrentImageObject();
                if (currentOperateObj != null) {
                    operateView.setIsTextBg(isFill);
                    currentImageObject = currentOperateObj;
                } else {
                    addNewTextSticker();
                }
            }
        }
    };

    private EditTextWithDel.OnTextChangedListener mOnTextChangedListener = new EditTextWithDel.OnTextChangedListener() {
        @Override
        public void afterTextChanged(@NotNull EditText editText) {
            // Once the field passes 3 lines, the last character is removed and the cursor moves to
            // the end. The text is then sent to the sticker.
            if (editText != null) {
                // 当最大行数大于3的时候,去掉最后一个字符,并且将光标移动到末尾
                int maxLines = editText.getLineCount();
                if (maxLines <= 0) {
                    return;
                }
                if (maxLines > 3) {
                    String str = editText.getText().toString();
                    editText.setText(str.substring(0, str.length() - 1));
                    editText.setSelection(editText.getText().length());
                }
                String contentStr = editText.getText().toString();
                String temp = "";
                Layout layout = editText.getLayout();
                if (layout != null) {
                    // Soft wraps become explicit "\n" so the sticker breaks where the field does.
                    // The char just before each wrap point is dropped only when it is a space
                    // or newline. Example: "ab cd" wrapping at 3 becomes "ab\ncd".
                    if (maxLines > 2) {
                        int start1 = layout.getLineStart(1);
                        temp += contentStr.substring(0, lineEnd(contentStr, start1)) + "\n";
                        int start2 = layout.getLineStart(2);
                        temp += contentStr.substring(start1, lineEnd(contentStr, start2)) + "\n";
                        temp += contentStr.substring(start2);
                    } else if (maxLines > 1) {
                        int start1 = layout.getLineStart(1);
                        temp += contentStr.substring(0, lineEnd(contentStr, start1)) + "\n";
                        temp += contentStr.substring(start1);
                    }
                }
                // Multi-line input uses the rebuilt text with explicit breaks; single-line input
                // is used as typed.
                if (maxLines > 1) {
                    NewWordEditFunc.this.contentStr = temp;
                } else {
                    NewWordEditFunc.this.contentStr = contentStr;
                }
                operateView.setTextContent(NewWordEditFunc.this.contentStr);
            }
        }
    };

    /**
     * 新增文字贴纸
     */
    private void addNewTextSticker() {
        // Builds a classic sticker from the current field values, with its ioId taken from the
        // current time in milliseconds, and makes it the current one.
        final NewImageObject newImageObject = new NewImageObject();
        newImageObject.ioId = System.currentTimeMillis();
        newImageObject.isTextObject = true;
        newImageObject.setTextContent(contentStr);
        NormalTextStickerStyle style = new NormalTextStickerStyle();
        style.setTextBg(isTextBg);
        style.setTextAlign(textAlign);
        style.setTextBgColor(curTextBgColor);
        style.setTextColor(curTextColor);
        newImageObject.normalTextStyle = style;
        operateView.addPosterItem(newImageObject);
        currentImageObject = newImageObject;
        isFirst = false;
    }

    /**
     * 新增签名样式贴纸
     */
    private void addNewWordSticker(ThumbTitleStyle style, String stylePath, String templateId) {
        // Also attaches a classic style made from the current fields, so that switching to tab 1
        // later has values to restore.
        final NewImageObject newImageObject = new NewImageObject();
        newImageObject.ioId = System.currentTimeMillis();
        newImageObject.isTextObject = true;
        newImageObject.setTextContent(contentStr);
        newImageObject.titleStyle = style;
        newImageObject.stylePath = stylePath;
        newImageObject.textStyleId = templateId;
        NormalTextStickerStyle style2 = new NormalTextStickerStyle();
        style2.setTextBg(isTextBg);
        style2.setTextAlign(textAlign);
        style2.setTextBgColor(curTextBgColor);
        style2.setTextColor(curTextColor);
        newImageObject.normalTextStyle = style2;
        operateView.addPosterItem(newImageObject);
        currentImageObject = newImageObject;
        isFirst = false;
    }

    /**
     * The last* fields are recorded even when style is null. In that case nothing else changes.
     */
    private void applyStyle(ThumbTitleStyle style, String stylePath, String templateId) {
        lastStyle = style;
        lastStylePath = stylePath;
        lastTemplateId = templateId;
        if (style == null) {
            return;
        }
        final NewImageObject currentOperateObj = operateView.getCurrentImageObject();

        if (currentOperateObj != null) {
            // The first time in a session that the confirmed sticker is restyled, its existing
            // style fields are saved into the snapshot so that close can revert them. The
            // snapshot's titleStyle is replaced only when the sticker has one.
            if (applyImageObject != null && currentOperateObj.ioId == applyImageObject.ioId && !applySnapshotTaken) {
                applySnapshotTaken = true;
                applyImageObject.textStyleId = currentOperateObj.textStyleId;
                applyImageObject.stylePath = currentOperateObj.stylePath;
                if (currentOperateObj.titleStyle != null) {
                    try {
                        applyImageObject.titleStyle = (ThumbTitleStyle) currentOperateObj.titleStyle.deepClone();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            currentOperateObj.textStyleId = templateId;
            operateView.setTitleStyle(style, stylePath);
            if (wordView != null) {
                wordView.updateSignatureUI(templateId);
            }
            currentImageObject = currentOperateObj;
        } else {
            addNewWordSticker(style, stylePath, templateId);
        }
    }

    /**
     * Loads a sticker's settings into the UI, and a title style takes precedence over the classic
     * style. needApplyStyle re-runs applyStyle, which close uses. The runnable passes false
     * because that sticker already carries its style.
     */
    private void applyTextSticker(NewImageObject imageObject, boolean showKeyboard, boolean needSwitchTab, boolean needApplyStyle) {
        if (imageObject == null) {
            return;
        }
        if (imageObject.titleStyle != null) {
            String templateId = imageObject.textStyleId;
            wordView.updateSignatureUI(templateId);
            if (needSwitchTab) {
                wordView.switchTab(2);
            }
            if (needApplyStyle) {
                applyStyle(imageObject.titleStyle, imageObject.stylePath, imageObject.textStyleId);
            }
        } else if (imageObject.normalTextStyle != null) {
            operateView.clearStyle();
            isTextBg = imageObject.normalTextStyle.isTextBg();
            curTextBgColor = imageObject.normalTextStyle.getTextBgColor();
            textAlign = imageObject.normalTextStyle.getTextAlign();
            curTextColor = imageObject.normalTextStyle.getTextColor();
            wordView.updateClassicUI(isTextBg, curTextBgColor, textAlign);
        }
        String textStr = imageObject.getTextContent();
        wordView.setTextContent(textStr);
        if (showKeyboard) {
            wordView.showKeyboard();
        }
        isFirst = false;
    }


    private void clearStyle() {
        operateView.clearStyle();
    }

    /**
     * Returns the cut index for the line that ends before lineStart. lineStart must be at least 1.
     * Example: in "ab cd" with lineStart 3, the char at 2 is a space, so it returns 2 and the line
     * is "ab".
     */
    private static int lineEnd(String text, int lineStart) {
        char c = text.charAt(lineStart - 1);
        return (c == ' ' || c == '\n') ? lineStart - 1 : lineStart;
    }

    /**
     * Progress is stored on the resource item itself. The list item at position is refreshed only
     * after a success.
     */
    private void setThumbTitleStyle(final TitleStyleResource thumbTitleStyle, int position) {
        if (thumbTitleStyle == null) {
            return;
        }
        presenter.downloadTextStyle(thumbTitleStyle.downloadUrl, new OnDownloadTitleStyleCallback() {
            @Override
            public void onDownloadStart() {
                // A small non-zero value marks the download as started before any progress
                // arrives.
                thumbTitleStyle.progress = 0.01f;
            }

            @Override
            public void onProgressChange(float per) {
                thumbTitleStyle.progress = per;
            }

            @Override
            public void onDownloadSuccess(String path) {
                // A success reported at a progress other than 1 counts as incomplete. The
                // extracted folder and its .zip are deleted and progress goes back to 0.
                if (thumbTitleStyle.progress != 1f) {
                    if (FileUtils.checkDirExist(path)) {
                        FileUtils.deleteDirAndFile(path);
                        FileUtils.deleteFile(new File(path + ".zip"));
                    }
                    thumbTitleStyle.progress = 0f;
                } else {
                    // If the JSON at the path does not parse into a style, the sticker's style is
                    // cleared instead.
                    ThumbTitleStyle style = presenter.parseStyleFromJson(path);
                    if (style != null) {
                        applyStyle(style, path, thumbTitleStyle.templateId);
                    } else {
                        clearStyle();
                    }
                }
                if (wordView != null) {
                    wordView.notifyItemChanged(position);
                }
            }

            @Override
            public void onDownloadFailed(String errMsg) {
                SLogKt.SLogApi.writeClientError(100505003, "Download style font failed -- " + errMsg);
                // A failure resets progress but does not refresh the item.
                thumbTitleStyle.progress = 0f;
            }
        });
    }


    public void clearTextContent() {
        if (wordView != null) {
            wordView.clearTextContent();
        }
    }

    // 布局完成后执行上移动画
    private Runnable upAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            if (wordView != null) {
                operateView.upAnimation(wordView.getMeasuredHeight() - MateScreenUtil.INSTANCE.dp2px(106.0F));
                NewImageObject normalTextSticker = operateView.getCurrentImageObject();
                if (normalTextSticker != null) {
                    applyTextSticker(normalTextSticker, true, true, false);
                } else if (isFirst) {
                    addNewTextSticker();
                }
            }
        }
    };

    @Override
    public void intoMode() {
        if (mRootView != null) {
            applySnapshotTaken = false;
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            wordView = new EditFuncWordView(mRootView.getContext());
            wordView.setNavigationHeight(navigationHeight);
            mRootView.addView(wordView, layoutParams);
            wordView.bindData(titleStyleResources);
            wordView.setMOnFuncNameActionListener(mOnFuncNameActionListener);
            wordView.setMOnFuncItemClickListener(mOnFuncItemClickListener);
            wordView.setMOnEditFuncWordListener(mOnEditFuncWordListener);
            wordView.setMOnTextChangedListener(mOnTextChangedListener);
            operateView.newStickerOperate();
            enterAnimation(wordView);
            wordView.post(upAnimatorRunnable);
        }
    }

    @Override
    public void quitMode(boolean confirmAction) {
        wordView.hideKeyboard();
        if (operateView.needResetCurrentItem()) {
            operateView.resetCurrentItem();
        }
        contentStr = "点击输入文字";
        isFirst = true;
        isTextBg = false;
        textAlign = Paint.Align.CENTER;
        curTextBgColor = -1;
        curTextColor = ContextCompat.getColor(CornerStone.getContext(), R.color.word_text_black);//文字颜色
        lastStyle = null;
        lastTemplateId = "none";
        lastStylePath = null;
        exitAnimation(wordView);
        operateView.downAnimation(0);
        operateView.setPaintType(3);
        operateView.cancelStickerEditReact();
        wordView.destroy();
        wordView = null;
        currentImageObject = null;
    }

    /**
     * Acts only while the word panel is closed.
     */
    public void resetCurrentItem() {
        if (wordView == null) {
            operateView.resetCurrentItem();
        }
    }

    @Override
    public void destroyEditFunc() {
    }

    @Override
    public void initEditFunc(ViewGroup rootView, NewOperateView operateView) {
        this.operateView = operateView;
        presenter.attatch(attachUnit);
        if (supportListener != null) {
            supportListener.dataNet(containerListener);
        }
    }

    @Override
    protected NewWordEditFucPresenter getPresenter() {
        return new NewWordEditFucPresenter();
    }

    public void hideKeyboard() {
        if (wordView != null) {
            wordView.setBottomBehaviorState(4);
        }
    }

    /**
     * Stored for the panel built by the next intoMode and passed on to the canvas.
     */
    public void setNavigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        operateView.setNavigationHeight(navigationHeight);
    }

    /**
     * When the mode is closed, this opens it and the posted runnable loads the selected sticker.
     * When it is open, only the text is loaded and the keyboard is shown.
     */
    public void txtClick(NewImageObject currentImageObject) {
        this.currentImageObject = currentImageObject;
        if (wordView == null) {
            intoMode();
        } else {
            if (currentImageObject != null) {
                wordView.setTextContent(currentImageObject.getTextContent());
            }
            wordView.showKeyboard();
        }
    }

    /**
     * Entries with templateId "4" or "5" are removed from the given list in place before it is
     * stored. A null or empty list is stored as it is.
     */
    private IEditFuncContainerListener<TitleStyleResource> containerListener = new IEditFuncContainerListener<TitleStyleResource>() {
        @Override
        public void dataCallback(List<TitleStyleResource> data) {
            if (!ListUtils.isEmpty(data)) {
                Iterator<TitleStyleResource> it = data.iterator();
                while (it != null && it.hasNext()) {
                    TitleStyleResource temp = it.next();
                    if (temp != null && ("4".equals(temp.templateId) || "5".equals(temp.templateId))) {
                        it.remove();
                    }
                }
            }
            titleStyleResources = data;
        }
    };

}
