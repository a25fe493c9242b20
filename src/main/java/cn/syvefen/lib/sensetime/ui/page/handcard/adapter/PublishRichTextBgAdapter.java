/*
 * Binds PublishRichTextBean items into a list of 34dp rounded thumbnails loaded with Glide. Each
 * cover is loaded as a GIF, as one of two bundled drawables picked by sentinel strings, or as a
 * remote still image. A tag on each ImageView records the last requested cover, so rebinding the
 * same item skips reloading. Selection is shown by comparing each item's id with selectedId. For
 * type 2 items, a music badge is shown when the item has its own music or the video bean maps its
 * musicSubtype to a non-empty list. Both setters only store state, so the host must refresh the
 * adapter for changes to show.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_entity.publish.PublishRichAudio;
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PublishRichTextBgAdapter extends BaseQuickAdapter<PublishRichTextBean, BaseViewHolder> {

    /**
     * Stays null until setPublishRichVideoBean runs. It is read only for type 2 items that have no
     * music URL of their own.
     */
    private PublishRichVideoBean mPublishRichVideoBean;
    /**
     * When an item's coverUrl exactly equals one of these keys, convert shows a bundled drawable
     * instead of loading a URL.
     */
    public static String KEY_ADD_PHOTO = "add_photo";
    public static String KEY_ANSWER_CARD = "key_answer_card";
    /**
     * Shared by all loads. PREFER_RGB_565 asks for 2 bytes per pixel rather than 4, and the same
     * drawable serves as both placeholder and error image.
     */
    private final RequestOptions requestOptions;
    private final GlideRoundTransform glideRoundTransform;
    /**
     * Starts at 0, so before setSelectedId is called an item whose id is 0 shows as selected.
     */
    private int selectedId;

    public PublishRichTextBgAdapter(@Nullable List<PublishRichTextBean> data) {
        super(R.layout.item_publish_rich_text_bg, data);
        this.requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.publish_rich_text_color_loading)
                .error(R.drawable.publish_rich_text_color_loading);
        this.glideRoundTransform = new GlideRoundTransform(8);
    }


    /**
     * 加载gif类型图片
     */
    private void loadGifImage(@NonNull Context context, @NonNull String mUrl, @NonNull ImageView mIv, int ivWidth, int ivHeight) {
        // Skips the disk cache entirely, so a GIF whose cover changes is fetched again from its
        // URL.
        Glide.with(context)
                .asGif()
                .load(mUrl)
                .apply(requestOptions)
                // 加载自定义圆角控件
                .transform(glideRoundTransform)
                .override(ivWidth, ivHeight)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIv);
    }

    /**
     * 加载静图
     */
    private void loadImage(@NonNull Context context, @NonNull String mUrl, @NonNull ImageView mIv, int ivWidth, int ivHeight) {
        // The RESOURCE strategy caches the transformed 34dp result on disk rather than the
        // original source.
        Glide.with(context)
                .load(mUrl)
                .apply(requestOptions)
                .centerCrop()
                // 加载自定义圆角控件
                .transform(glideRoundTransform)
                .override(ivWidth, ivHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(mIv);
    }

    /**
     * 加载本地图片
     */
    private void loadLocalImage(@NonNull Context context, int drawableRes, @NonNull ImageView mIv, int ivWidth, int ivHeight) {
        // Runs the same pipeline as loadImage, but for a bundled drawable id.
        Glide.with(context)
                .load(drawableRes)
                .apply(requestOptions)
                .centerCrop()
                // 加载自定义圆角控件
                .transform(glideRoundTransform)
                .override(ivWidth, ivHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(mIv);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PublishRichTextBean publishRichTextBean) {
        ImageView bgIv = helper.getView(R.id.iv_text_bg);
        View ivSelect = helper.getView(R.id.select_state);
        // coverUrl must not be null, since equals is called on it directly.
        String imageUrl = publishRichTextBean.coverUrl;
        // 封面地址变化时才重新加载
        if (!imageUrl.equals(bgIv.getTag())) {
            bgIv.setTag(null);
            // The match is case-insensitive and can occur anywhere in the string. For example,
            // "a.GIF?x=1" takes the GIF path.
            if (imageUrl.toLowerCase().contains(".gif")) {
                loadGifImage(bgIv.getContext(), imageUrl, bgIv, (int) ScreenUtils.dpToPx(34),
                        (int) ScreenUtils.dpToPx(34));
            } else if (KEY_ADD_PHOTO.equals(imageUrl)) {
                loadLocalImage(bgIv.getContext(), R.drawable.icon_publish_rich_album, bgIv, (int) ScreenUtils.dpToPx(34),
                        (int) ScreenUtils.dpToPx(34));
            } else if (KEY_ANSWER_CARD.equals(imageUrl)) {
                loadLocalImage(bgIv.getContext(), R.drawable.icon_writecard_qa, bgIv, (int) ScreenUtils.dpToPx(34),
                        (int) ScreenUtils.dpToPx(34));
            } else {
                loadImage(bgIv.getContext(), imageUrl, bgIv, (int) ScreenUtils.dpToPx(34),
                        (int) ScreenUtils.dpToPx(34));
            }
            bgIv.setTag(imageUrl);
        }

        // The add-photo tile always shows its indicator in the unselected state.
        if (KEY_ADD_PHOTO.equals(imageUrl)) {
            ivSelect.setSelected(false);
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setSelected(publishRichTextBean.id == selectedId);
        }
        Integer type = publishRichTextBean.type;
        // A null type is treated like any type other than 2, and the badge is hidden.
        if (type != null && type == 2) {
            PublishRichAudio musicDTO = publishRichTextBean.musicDTO;
            // 设置了背景音乐
            if (musicDTO != null && !TextUtils.isEmpty(musicDTO.url)) {
                helper.setGone(R.id.iv_music, false);
                return;
            }
            // 未设置背景音乐
            if (mPublishRichVideoBean == null) {
                helper.setGone(R.id.iv_music, true);
                return;
            }
            Map<Integer, List<PublishRichAudio>> musicMapping = mPublishRichVideoBean.musicMapping;
            // The badge shows only when the mapping has a non-empty list for this musicSubtype.
            // For example, {3: [a]} with subtype 3 shows it, while {3: []} or a missing key hides
            // it.
            if (musicMapping == null || ListUtils.isEmpty(musicMapping.get(publishRichTextBean.musicSubtype)))
                helper.setGone(R.id.iv_music, true);
            else
                helper.setGone(R.id.iv_music, false);
        } else {
            helper.setGone(R.id.iv_music, true);
        }
    }

    /**
     * A linear scan that returns the first item whose id equals selectedId, so with duplicate ids
     * the earliest wins. It returns null when nothing matches.
     */
    public PublishRichTextBean getSelectRichText() {
        List<PublishRichTextBean> data = getData();
        for (PublishRichTextBean publishRichTextBean : data) {
            if (publishRichTextBean.id == selectedId) {
                return publishRichTextBean;
            }
        }
        return null;
    }

    /**
     * Stores the bean without notifying, so badges update only on the next bind.
     */
    public void setPublishRichVideoBean(PublishRichVideoBean publishRichVideoBean) {
        this.mPublishRichVideoBean = publishRichVideoBean;
    }

    /**
     * Only stores the id. Selection indicators change after the host calls a notify method.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

}
