/*
 * Builds and runs the sticker panel of an editor. initEditFunc inflates the panel, binds its views
 * and the OperateView, and then asks the support listener for data through dataNet; the listener
 * answers by calling containerListener with the built-in sticker types. containerListener fills a
 * horizontal strip with one icon per page and builds the pager, keeping icon index and page
 * position in step. Picking a sticker runs the gif checks, hides the panel and calls doPasteAnim.
 * doPasteAnim loads the image with Glide, adds an ImageObject to the OperateView and reports the
 * pick through IOnStickerOpt.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.StickerViewpager;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.GlideRoundTransform;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickyEditFunc extends AbsEditFuc<StickyEditFuncPresenter, OperateView> {
    /**
     * Pager of sticker pages; the page position is used as the child index in
     * stickerCoverContainer.
     */
    StickerViewpager ultraViewPager;
    /**
     * Holds one cover icon per page, in the same order as the data list built in
     * containerListener.
     */
    LinearLayout stickerCoverContainer;
    /**
     * Scroll view around stickerCoverContainer; onPageSelected scrolls it so the selected icon is
     * in view.
     */
    HorizontalScrollView horizontalSv;
    private RelativeLayout rlProcessPaster;
    private ImageView ivTip;
    private OperateView operateView;
    /**
     * Set from the "supportGif" argument; when false, any picked URL ending in ".gif" is rejected
     * with a toast.
     */
    private boolean supportGif;
    /**
     * Both values are read again at the start of each onPageSelected; offset then tracks the
     * scroll position the smooth scrolls are heading to.
     */
    private int scrollViewWidth;
    private int offset;

    public StickyEditFunc(OperateUtils operateUtils) {
        super(operateUtils);
    }

    /**
     * Called by the support listener with the built-in sticker types once dataNet has data. It
     * returns early if the views are not bound yet, since everything below uses them.
     */
    private AbsEditFuc.IEditFuncContainerListener containerListener = transformList -> {
        if (ultraViewPager == null) {
            return;
        }
        final Context context = ultraViewPager.getContext();
        if (context == null) {
            return;
        }
        // supportListener must implement IStickyEditFuncSupportListener or this cast throws
        // ClassCastException.
        final IStickyEditFuncSupportListener listener = (IStickyEditFuncSupportListener) supportListener;
        // Order is each type picture, then the first expression's packUrl if there are
        // expressions, then each emoticon bag icon; the code uses an index into this list as both
        // the strip child index and the pager position.
        List<String> data = new ArrayList<>();

        List<Expression> expressions = listener.getExpressions();
        List<EmoticonBag> emoticonBags = listener.getEmojBag();
        for (EditStickerType editStickerType : (List<EditStickerType>) transformList) {
            data.add(editStickerType.picture);
        }
        if (!ListUtils.isEmpty(expressions)) {
            Expression e = expressions.get(0);
            data.add(e.packUrl);
        }
        for (EmoticonBag emoticonBag : emoticonBags) {
            data.add(emoticonBag.packIconUrl);
        }

        // Each entry gets a 44dp icon with an 8dp left margin; tapping it moves the pager to that
        // same index.
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(operateView.getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) ScreenUtils.dpToPx(44), (int) ScreenUtils.dpToPx(44));
            param.leftMargin = (int) ScreenUtils.dpToPx(8);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final int index = i;
            imageView.setOnClickListener(v -> ultraViewPager.setCurrentItem(index));
            // The slot right after the built-in types is the expression pack when one exists. For
            // example, with 3 types and expressions present, index 3 shows the fixed collection
            // drawable and packUrl is not loaded for it.
            if (i == transformList.size() && !ListUtils.isEmpty(expressions)) {
                imageView.setImageResource(R.drawable.icon_camera_edit_sticker_collection);
            } else {
                // Other icons are loaded into a 32dp box with a rounded transform and a
                // transparent placeholder.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.color.transparent).transform(new GlideRoundTransform(6));
                Glide.with(imageView).load(data.get(i)).centerInside().override((int) ScreenUtils.dpToPx(32), (int) ScreenUtils.dpToPx(32)).apply(requestOptions).into(imageView);
            }
            stickerCoverContainer.addView(imageView, param);
            imageView.setSelected(false);
        }
        // Only the first icon gets the highlight background at start; onPageSelected moves it from
        // then on.
        int childCount = stickerCoverContainer.getChildCount();
        if (childCount > 0) {
            stickerCoverContainer.getChildAt(0).setBackgroundResource(R.drawable.bg_sticker_type);
        }
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        final UltraPagerAdapter adapter = new UltraPagerAdapter(operateView.getContext(), new UltraPagerAdapter.IPasterClick() {
            @Override
            public void itemClick(String imgUrl, int position, String name) {
                // The animated poster limit is checked before supportGif. So a gif picked while at
                // the limit shows the limit toast even when gifs are not supported.
                if (imgUrl.endsWith(".gif")) {
                    if (!operateView.getTextPosterView().canAddPoster()) {
                        showToast("最多只能加5个动态贴纸哦~");
                        return;
                    }
                }
                if (!supportGif && imgUrl.endsWith(".gif")) {
                    showToast("不支持添加gif哦~");
                    return;
                }
                // Analytics events; the page position is sent as a string.
                CameraEventUtilsV3.trackPickPaster();
                CameraEventUtilsV3.trackClickVideoEditStickerSelected(String.valueOf(position));
                // The panel is hidden before the paste starts; the sticker itself is added later
                // by the Glide callback.
                attachUnit.showPosterAnim(rlProcessPaster, false);
                StickyTempParam param = new StickyTempParam(position, name, imgUrl);
                doPasteAnim(param);
            }
        }, listener.getEmojBag(), listener.getExpressions(), transformList, data);
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Brings the icon into view. Example: width 300, scrollX 100 and icon right 450
                // gives a scroll of 50 and offset 150. Example: scrollX 200 and icon left 100
                // gives a scroll of -100 and offset 100. offset is updated by hand because
                // smoothScrollBy animates, so getScrollX would still hold the old value.
                View childAt = stickerCoverContainer.getChildAt(position);
                scrollViewWidth = horizontalSv.getWidth();
                offset = horizontalSv.getScrollX();
                if ((scrollViewWidth + offset) < childAt.getRight()) {
                    horizontalSv.smoothScrollBy(childAt.getRight() - (scrollViewWidth + offset), 0);
                    offset += childAt.getRight() - (scrollViewWidth + offset);
                }
                if (offset > childAt.getLeft()) {
                    horizontalSv.smoothScrollBy(childAt.getLeft() - offset, 0);
                    offset += childAt.getLeft() - offset;
                }
                // Clears every icon's background and then highlights only the selected one.
                for (int i = 0; i < stickerCoverContainer.getChildCount(); i++) {
                    stickerCoverContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_trans);
                }
                stickerCoverContainer.getChildAt(position).setBackgroundResource(R.drawable.bg_sticker_type);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter's expression lookups go back to the support listener, and its lookups by
        // sticker type go through downSource.
        adapter.setOnGetExpressionById((id, back) -> listener.getExpressionById(id, back));
        adapter.setOnGetExpressionUrl((serverUrl, storePath) -> listener.getExpressionUrl(serverUrl, storePath));
        adapter.setOnGetEditStickersByType((type, back) -> getEditStickersByType(type, back));
        ultraViewPager.setAdapter(adapter);
    };

    /**
     * Passes the type as a string to downSource; the callback receives the stickers.
     */
    private void getEditStickersByType(int type, UltraPagerAdapter.OnGetEditStickersCallBack back) {
        supportListener.downSource(String.valueOf(type), back);
    }

    private void showToast(String content) {
        ToastUtils.show(content);
    }

    /**
     * Adds the picked sticker to the OperateView once its image has loaded. param.property is used
     * only in the local bitmap branch; the remote branches always use the default placement.
     */
    public void doPasteAnim(final StickyTempParam param) {
        final int position = param.id;
        final String name = param.tag;
        final String imgUrl = param.imgUrl;
        TemplateProperty.Property property = param.property;
        final IStickyEditFuncSupportListener listener = (IStickyEditFuncSupportListener) supportListener;
        // Local files are loaded directly; anything else is downloaded to a file first
        if (imgUrl.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())
                || imgUrl.startsWith(operateView.getContext().getFilesDir().toString())) {
            // Local gif: decoded as a GifDrawable and added with its local path as the path.
            if (imgUrl.endsWith(".gif")) {
                Glide.with(operateView).asGif().load(imgUrl).into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        // Uses the same fixed placement arguments as the other non-template
                        // branches.
                        ImageObject object = operateUtils.getImageObject(name, resource, operateView, 5, 150, 100);
                        object.setId(position);
                        object.setPath(imgUrl);
                        operateView.addPosterItem(object);
                        listener.provideStickerOpt().onStickerSelected(position, name);
                    }
                });
            } else {
                Glide.with(operateView).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // If operateUtils is null when the bitmap arrives, nothing is added and no
                        // selection is reported.
                        if (operateUtils == null) {
                            return;
                        }
                        ImageObject object = null;
                        // With no template property the default placement is used; otherwise the
                        // property decides where the sticker goes.
                        if (property == null) {
                            object = operateUtils.getImageObject(name, resource, operateView, 5, 150, 100);
                        } else {
                            object = operateUtils.getTemplateImageObject(name, resource, operateView, property);
                        }
                        object.setId(position);
                        object.setPath(imgUrl);
                        operateView.addPosterItem(object);
                        listener.provideStickerOpt().onStickerSelected(position, name);
                    }
                });
            }
        } else {
            // Remote: Glide first downloads to a cached file, then decodes that file as a gif or a
            // bitmap, chosen by the URL suffix. The object's path is the local file and its net
            // path is the original URL.
            Glide.with(operateView).asFile().load(imgUrl).into(new SimpleTarget<File>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    if (imgUrl.endsWith(".gif")) {
                        Glide.with(operateView).asGif().load(resource).into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull GifDrawable drawable, @Nullable Transition<? super GifDrawable> transition) {
                                ImageObject object = operateUtils.getImageObject(name, drawable, operateView, 5, 150, 100);
                                object.setId(position);
                                object.setPath(resource.getPath());
                                object.setNetPath(imgUrl);
                                operateView.addPosterItem(object);
                                listener.provideStickerOpt().onStickerSelected(position, name);
                            }
                        });
                    } else {
                        Glide.with(operateView).asBitmap().load(resource).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                ImageObject object = operateUtils.getImageObject(name, bitmap, operateView, 5, 150, 100);
                                object.setId(position);
                                object.setPath(resource.getPath());
                                object.setNetPath(imgUrl);
                                operateView.addPosterItem(object);
                                listener.provideStickerOpt().onStickerSelected(position, name);
                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public FuncName funName() {
        return FuncName.StickerMode;
    }

    @Override
    protected void initArgsFunc(Bundle args) {
        // Bundle.getBoolean returns false when the key is absent, so gifs are off unless the
        // caller passes true.
        supportGif = args.getBoolean("supportGif");
    }

    @Override
    protected void intoMode() {
        // Marks the tip icon selected and brings the panel into view.
        ivTip.setSelected(true);
        attachUnit.showPosterAnim(rlProcessPaster, true);
    }

    /**
     * Forwards a deletion to the host's IOnStickerOpt.
     */
    protected void onStickerDeleted(int position, String name) {
        ((IStickyEditFuncSupportListener) supportListener).provideStickerOpt().onStickerDeleted(position, name);
    }

    /**
     * Forwards drag start or end to the host's IOnStickerOpt.
     */
    protected void onStickerDrag(boolean isDrag) {
        ((IStickyEditFuncSupportListener) supportListener).provideStickerOpt().onStickerDrag(isDrag);
    }

    @Override
    protected void quitMode(boolean finish) {
        // Hides the panel whatever the value of finish.
        attachUnit.showPosterAnim(rlProcessPaster, false);
    }


    @Override
    StickyEditFuncPresenter getPresenter() {
        // Creates a new presenter on each call.
        return new StickyEditFuncPresenter();
    }


    @Override
    protected void initEditFunc(ViewGroup container, OperateView operateView) {
        Context context = container.getContext();
        this.operateView = operateView;
        // Inflated without a root and added at index 0, so the panel sits below the container's
        // other children in drawing order.
        View child = LayoutInflater.from(context).inflate(R.layout.edit_lib_sticky_layout, null);
        container.addView(child, 0);
        ultraViewPager = child.findViewById(R.id.ultraVp);
        stickerCoverContainer = child.findViewById(R.id.stickerCoverContainer);
        horizontalSv = child.findViewById(R.id.horizontalSv);
        rlProcessPaster = child.findViewById(R.id.rlProcessPaster);
        ivTip = child.findViewById(R.id.ivTip);
        // The panel starts moved down off screen and stays hidden until showPosterAnim is called.
        rlProcessPaster.setTranslationY(ScreenUtils.dpToPx(ScreenUtils.getScreenHeight(context)));
        // Tapping the panel's own area hides it and quits the mode with finish set to true.
        rlProcessPaster.setOnClickListener(v -> {
            attachUnit.showPosterAnim(rlProcessPaster, false);
            attachUnit.quitMode(true);
        });
        // Must come last, because containerListener reads the views and operateView set above.
        supportListener.dataNet(containerListener);
    }

    @Override
    protected void destroyEditFunc() {

    }

    /**
     * Callbacks the host gets for sticker selection, deletion and dragging.
     */
    public interface IOnStickerOpt {
        void onStickerSelected(int position, String name);

        void onStickerDeleted(int position, String name);

        void onStickerDrag(boolean isDrag);
    }

    /**
     * The host must implement this. It supplies expressions, emoticon bags, expression lookups and
     * the IOnStickerOpt sink.
     */
    public interface IStickyEditFuncSupportListener<T> extends AbsEditFuc.IEditFuncSupportListener<T> {
        IOnStickerOpt provideStickerOpt();

        List<Expression> getExpressions();

        void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack back);

        String getExpressionUrl(String serverUrl, String storePath);

        List<EmoticonBag> getEmojBag();
    }
}
