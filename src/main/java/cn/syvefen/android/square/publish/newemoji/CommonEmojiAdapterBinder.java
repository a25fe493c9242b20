/*
 * Binds an EaseEmojicon into a grid cell. It inflates item_new_emoji and shows the icon drawable
 * at 28dp. On click it posts the emoji on the event bus and records it in the recently used list.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.utils.EmojiRecentlySpUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.List;

public class CommonEmojiAdapterBinder extends BaseTypeAdapter.AdapterBinder<EaseEmojicon, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View view) {
        return EasyViewHolder.newInstance(view);
    }

    @Override
    public void bindItemClickListener(EasyViewHolder holder, EaseEmojicon item, int position) {
        super.bindItemClickListener(holder, item, position);
        // The item is posted first, then wrapped in a RecentlySavedEmoji and saved to the recent
        // list.
        holder.obtainView(R.id.emoji).setOnClickListener(v -> {
            //post事件
            MartianEvent.post(item);
            //添加常用表情
            EmojiRecentlySpUtils.putRecentlyEmojis(new RecentlySavedEmoji(item));

        });
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, @NonNull EaseEmojicon item, int position, List<Object> payloads) {
        Drawable drawable = null;
        // A bad resource id throws; it is caught so the cell is shown empty.
        try {
            drawable = context.getDrawable(item.getIcon());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView emoji = holder.obtainImageView(R.id.emoji);
        // The description is set before the null check, so even an empty cell keeps the emoji
        // name.
        emoji.setContentDescription(item.getName());
        // When there is no drawable, the image of the recycled holder is cleared.
        if (drawable == null) {
            emoji.setImageDrawable(null);
            return;
        }
        // The bounds are a 28dp square, converted to pixels with dpToPx.
        drawable.setBounds(0, 0, dpToPx(28), dpToPx(28));
        emoji.setImageDrawable(drawable);
    }
}
