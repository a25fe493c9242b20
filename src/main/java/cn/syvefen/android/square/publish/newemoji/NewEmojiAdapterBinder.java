/*
 * Binds user emoji beans to list rows whose image is a drawable looked up through
 * ReflectEmojiManager and sized to a 29 dp square. A click wraps the bean and the constructor's
 * source string in a RingEmojiEvent, posts it on the event bus, then saves the bean as a recently
 * used emoji. Unlike the light-interaction binder, clicks are not throttled.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.utils.EmojiRecentlySpUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.List;

public class NewEmojiAdapterBinder extends BaseTypeAdapter.AdapterBinder<EmojiDto4UserBean, EasyViewHolder> {
    /**
     * Passed into each posted RingEmojiEvent, which turns a null into an empty string.
     */
    private String mSource;

    public NewEmojiAdapterBinder(String source) {
        this.mSource = source;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View view) {
        EasyViewHolder viewHolder = EasyViewHolder.newInstance(view);
        View imv = viewHolder.obtainView(R.id.emoji);
        imv.getLayoutParams().height = dpToPx(29.0F);
        return viewHolder;
    }

    @Override
    public void bindItemClickListener(EasyViewHolder holder, EmojiDto4UserBean bean, int adapterPosition) {
        super.bindItemClickListener(holder, bean, adapterPosition);
        View imv = holder.obtainView(R.id.emoji);
        imv.setOnClickListener(v -> {
            MartianEvent.post(new RingEmojiEvent(bean, mSource));
            // Stored as TYPE_NEW_EMOJI with the origin name as name, the emoji name as symbol, and
            // the id.
            EmojiRecentlySpUtils.putRecentlyEmojis(new RecentlySavedEmoji(bean));
        });
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull EmojiDto4UserBean item, int position, List<Object> payloads) {
        Drawable d = ReflectEmojiManager.Companion.getMInstance().getEmojiDrawable(item);
        ImageView imv = viewHolder.obtainImageView(R.id.emoji);
        // With no drawable the image is cleared and the description set for this item before the
        // method returns early.
        if (d == null) {
            // Clearing the image means a reused view does not keep an earlier item's emoji when
            // this item has no drawable.
            imv.setImageDrawable(null);
            imv.setContentDescription(item.getEmojiOriginName());
            return;
        } else {
            // The bounds form a 29 dp square in pixels, the same size given to the view's height
            // in onCreateViewHolder.
            d.setBounds(0, 0, dpToPx(29.0F), dpToPx(29.0F));
        }
        imv.setContentDescription(item.getEmojiOriginName());
        imv.setImageDrawable(d);
    }
}
