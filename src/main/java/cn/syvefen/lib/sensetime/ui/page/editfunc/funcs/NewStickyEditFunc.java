/*
 * Runs the sticker-picking edit mode. The host calls initArgsFunc and initEditFunc, which store
 * the GIF flag and the operate view. intoMode then builds a bottom-anchored sticker panel and asks
 * supportListener for sticker types. containerListener.dataCallback gathers the tab icon URLs,
 * binds the panel, adds it to the root once and slides the operate view up. A tap on an item
 * passes the GIF checks in iPasterClick and goes to doPasteAnim, which loads the image with Glide,
 * adds it as a poster item and reports the selection through provideStickerOpt. quitMode animates
 * the panel out and clears hasAddView so the next entry can show the panel again.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.SimpleFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncStickerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸特效
 */
public class NewStickyEditFunc extends BaseEditFuc<StickyEditFuncPresenter, NewOperateView> {
    /**
     * Built in intoMode and used only when dataCallback adds stickerView to the root, so it is
     * null until intoMode has run with a root view.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Set in initEditFunc and used by almost every path here, so initEditFunc must run before
     * intoMode or any sticker click.
     */
    private NewOperateView operateView;

    /**
     * When false, itemClick rejects any path ending in ".gif".
     */
    private boolean supportGif;
    /**
     * Stops dataCallback from adding the panel twice within one visit to the mode; it becomes true
     * after addView and is cleared in quitMode.
     */
    private boolean hasAddView = false;
    private EditFuncStickerView stickerView;
    /**
     * The cast supportListener, cached so the lambdas handed to bindData can reach the
     * sticker-specific lookups.
     */
    private IStickyEditFuncSupportListener localSupportListener;
    private int scrollViewWidth;
    private int offset;

    public NewStickyEditFunc(NewOperateUtils operateUtils) {
        super(operateUtils);
    }

    @Override
    public FuncName funName() {
        return FuncName.StickerMode;
    }

    @Override
    public void initArgsFunc(Bundle args) {
        // Bundle.getBoolean returns false when the "supportGif" key is absent, so GIFs are refused
        // by default.
        supportGif = args.getBoolean("supportGif");
    }

    @Override
    protected StickyEditFuncPresenter getPresenter() {
        return new StickyEditFuncPresenter();
    }

    /**
     * Only the operate view is kept; the root passed here is ignored.
     */
    @Override
    public void initEditFunc(ViewGroup root, NewOperateView operateView) {
        this.operateView = operateView;
    }

    @Override
    public void destroyEditFunc() {

    }

    @Override
    public void intoMode() {
        // With no root view, nothing is created and no data is requested, so the panel never
        // appears.
        if (mRootView != null) {
            layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;

            // A new panel is created on each entry, so the hasAddView guard only prevents
            // duplicates within one entry.
            stickerView = new EditFuncStickerView(mRootView.getContext());
            // The reply arrives in containerListener.dataCallback, which checks stickerView; the
            // panel therefore has to exist before this request.
            supportListener.dataNet(containerListener);
            stickerView.setMOnFuncNameActionListener(mOnFuncNameActionListener);
            operateView.newStickerOperate();
        }
    }

    /**
     * Posted to stickerView after addView, so the upward move runs on a later main-thread pass,
     * after the panel has been attached.
     */
    private Runnable upAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            if (stickerView != null) {
                // The lift is the (48+140) dp height converted to pixels minus the (48+58) dp
                // height converted to pixels, a difference of about 82 dp.
                operateView.upAnimation(MateScreenUtil.INSTANCE.dp2px(48f + 140f) - MateScreenUtil.INSTANCE.dp2px(48f + 58f));
            }
        }
    };

    /**
     * The cast throws ClassCastException if supportListener does not implement
     * IStickyEditFuncSupportListener.
     */
    public void onStickerDeleted(int type, String title) {
        ((IStickyEditFuncSupportListener) supportListener).provideStickerOpt().onStickerDeleted(type, title);
    }

    public void onStickerDrag(boolean b) {
        ((IStickyEditFuncSupportListener) supportListener).provideStickerOpt().onStickerDrag(b);
    }

    /**
     * Callbacks to the host about sticker changes; doPasteAnim calls onStickerSelected after each
     * successful add, with the sticker id and tag.
     */
    public interface IOnStickerOpt {
        void onStickerSelected(int type, String title);

        void onStickerDeleted(int type, String title);

        void onStickerDrag(boolean b);
    }

    /**
     * Adds the sticker and expression lookups that dataCallback and the panel's bindData callbacks
     * need on top of the generic support listener.
     */
    public interface IStickyEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void getExpressionById(long packId, UltraPagerAdapter.OnGetExpressionCallBack onGetExpressionCallBack);

        String getExpressionUrl(String packId, String expressionId);

        IOnStickerOpt provideStickerOpt();

        List<EmoticonBag> getEmojBag();

        List<Expression> getExpressions();
    }

    /**
     * 包里面的贴纸类型
     */
    private void getEditStickersByType(int type, final UltraPagerAdapter.OnGetEditStickersCallBack callBack) {
        // The numeric type is sent as a string, and the results go straight to the panel's
        // callback.
        supportListener.downSource(String.valueOf(type), callBack);
    }

    @Override
    public void quitMode(boolean quit) {
        // Clearing this first lets the next dataCallback add a panel again. After it, the panel
        // exits, the operate view slides back to offset 0 and its sticker edit rectangle is
        // cancelled.
        hasAddView = false;
        exitAnimation(stickerView);
        operateView.downAnimation(0);
        operateView.cancelStickerEditReact();
    }

    /**
     * 选择类型，进行填充数据
     */
    private IEditFuncContainerListener containerListener = new IEditFuncContainerListener<EditStickerType>() {
        @Override
        public void dataCallback(List<EditStickerType> editStickerTypes) {

            // Recast on every callback, so the field always refers to the current supportListener.
            localSupportListener = (IStickyEditFuncSupportListener) supportListener;
            List<String> stickTypeIconUrls = new ArrayList<>();
            List<Expression> expressions = localSupportListener.getExpressions();
            List<EmoticonBag> emojBag = localSupportListener.getEmojBag();

            // Icon order is each sticker type's picture, then a single icon for all expressions,
            // then each emoticon bag's icon. For example, 2 types, 3 expressions and 1 bag give 4
            // URLs.
            for (EditStickerType editStickerType : editStickerTypes) {
                stickTypeIconUrls.add(editStickerType.picture);
            }

            // Only the first expression's packUrl is used, because all expressions share one tab.
            if (!ListUtils.isEmpty(expressions)) {
                stickTypeIconUrls.add(expressions.get(0).packUrl);
            }

            for (EmoticonBag bean : emojBag) {
                stickTypeIconUrls.add(bean.packIconUrl);
            }


            // Binding happens once per entry and only when at least one sticker type arrived; an
            // empty type list leaves the panel unshown.
            if (stickerView != null && !hasAddView && !ListUtils.isEmpty(editStickerTypes)) {
                stickerView.bindData(iPasterClick, emojBag, expressions, editStickerTypes, stickTypeIconUrls,

                        (id, onGetExpressionCallBack) -> localSupportListener.getExpressionById(id, onGetExpressionCallBack),
                        (stickerTypeId, expressionId) -> localSupportListener.getExpressionUrl(stickerTypeId, expressionId),
                        (type, callBack) -> getEditStickersByType(type, callBack)
                );
                // The panel is added only after it has data. It then animates in, the upward move
                // is posted, and the guard is set so later callbacks skip this block.
                mRootView.addView(stickerView, layoutParams);
                enterAnimation(stickerView);
                stickerView.post(upAnimatorRunnable);
                hasAddView = true;
            }
        }
    };

    private OnFuncNameActionListener mOnFuncNameActionListener = new SimpleFuncNameActionListener() {

        @Override
        public void onActionClose(int position) {
            // Closing leaves the mode and then discards the sticker currently being edited.
            attachUnit.quitMode(true);

            operateView.clearStickerCurrentOperate();
        }

        @Override
        public void onActionConfirm(int position) {

            // Confirming sets the operate view's paint type to 3 before leaving the mode, and
            // keeps the current sticker instead of clearing it.
            int paintType = 3;
            operateView.setPaintType(paintType);
            attachUnit.quitMode(true);

        }

    };

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }

    //选中贴纸、表情然后添加到视图中
    private UltraPagerAdapter.IPasterClick iPasterClick = new UltraPagerAdapter.IPasterClick() {
        @Override
        public void itemClick(String path, int position, String name) {

            // GIFs are capped by the poster view's canAddPoster; this check comes before the
            // supportGif check, so at the cap the limit toast is shown first.
            if (path.endsWith(".gif") && !operateView.getTextPosterView().canAddPoster()) {//可以添加贴图数量上限
                showToast("最多只能加5个动态贴纸哦~");
                return;
            }


            if (!supportGif && path.endsWith(".gif")) {
                showToast("不支持添加gif哦~");
                return;
            }
            // Analytics fire only after both checks pass, with the pager position sent as a
            // string.
            CameraEventUtilsV3.trackPickPaster();
            CameraEventUtilsV3.trackClickVideoEditStickerSelected(String.valueOf(position));
            // The position becomes the sticker id, the name becomes the tag and the path becomes
            // the image URL used by doPasteAnim.
            StickyTempParam tempParam = new StickyTempParam(position, name, path);
            doPasteAnim(tempParam);

            if (stickerView != null) {
                // After a pick, the panel's bottom behaviour is set to state 4.
                stickerView.setBottomBehaviorState(4);
            }
        }
    };


    /**
     * Decides between local and remote sources and between GIF and bitmap, giving four load
     * routes; each successful route adds one poster item and calls onStickerSelected with the same
     * id and tag.
     */
    public void doPasteAnim(StickyTempParam stickyTempParam) {
        final int id = stickyTempParam.id;
        final String tag = stickyTempParam.tag;
        final String imgUrl = stickyTempParam.imgUrl;
        final TemplateProperty.Property property = stickyTempParam.property;

        IStickyEditFuncSupportListener localSupportListener = (IStickyEditFuncSupportListener) supportListener;
        // A path under the external storage root or the app's files directory is loaded directly;
        // anything else is first fetched as a file through Glide, then decoded from that file.
        if (!(imgUrl.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) &&
                !imgUrl.startsWith(operateView.getContext().getFilesDir().toString())) {
            Glide.with(operateView)
                    .asFile()
                    .load(imgUrl)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Only the file fetch shows a toast on failure; decode failures in the
                            // nested targets and in the local routes show nothing.
                            showToast("贴纸加载失败，请检查网络后重试~");
                        }

                        @Override
                        public void onResourceReady(@NonNull File path, @Nullable Transition<? super File> transition) {
                            // The decode type follows the extension of the original URL, not of
                            // the cached file.
                            if (imgUrl.endsWith(".gif")) {
                                Glide.with(operateView)
                                        .asGif()
                                        .load(path)
                                        .into(new SimpleTarget<GifDrawable>() {
                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                            }

                                            @Override
                                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                                // The item records both the cached file path and the
                                                // original URL; the local routes set only the path.
                                                NewImageObject item = operateUtils.getImageObject(tag, resource, operateView, 5, 150, 100);
                                                item.setId(id);
                                                item.setPath(path.getPath());
                                                item.setNetPath(imgUrl);
                                                operateView.addPosterItem(item);
                                                localSupportListener.provideStickerOpt().onStickerSelected(id, tag);
                                            }
                                        });
                            } else {
                                Glide.with(operateView)
                                        .asBitmap()
                                        .load(path)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // Same add sequence as the GIF route, with a decoded
                                                // bitmap instead of a GifDrawable.
                                                NewImageObject item = operateUtils.getImageObject(tag, resource, operateView, 5, 150, 100);
                                                item.setId(id);
                                                item.setPath(path.getPath());
                                                item.setNetPath(imgUrl);
                                                operateView.addPosterItem(item);
                                                localSupportListener.provideStickerOpt().onStickerSelected(id, tag);
                                            }
                                        });
                            }
                        }
                    });
        } else {
            if (imgUrl.endsWith(".gif")) {
                Glide.with(operateView)
                        .asGif()
                        .load(imgUrl)
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                NewImageObject item = operateUtils.getImageObject(tag, resource, operateView, 5, 150, 100);
                                item.setId(id);
                                // For local GIFs the path is the source path itself, and no
                                // network path is set.
                                item.setPath(imgUrl);
                                operateView.addPosterItem(item);
                                localSupportListener.provideStickerOpt().onStickerSelected(id, tag);
                            }
                        });
            } else {
                Glide.with(operateView)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Only this local bitmap route checks operateUtils and uses the
                                // template property.
                                if (operateUtils != null) {
                                    NewImageObject item;
                                    if (property == null) {
                                        item = operateUtils.getImageObject(tag, resource, operateView, 5, 150, 100);
                                    } else {
                                        // A non-null property means the sticker comes from a
                                        // template, so the template's layout is used instead of
                                        // the default placement.
                                        item = operateUtils.getTemplateImageObject(tag, resource, operateView, property);
                                    }
                                    item.setId(id);
                                    item.setPath(imgUrl);
                                    operateView.addPosterItem(item);
                                    localSupportListener.provideStickerOpt().onStickerSelected(id, tag);
                                }
                            }
                        });
            }
        }
    }

}
