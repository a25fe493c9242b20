/*
 * Binds light-interaction emoji beans to list rows: each row shows the bean's icon, loaded by
 * Glide, and uses the bean's name as its content description. A click posts the bean on the event
 * bus, records it as a recently used emoji and logs a click event with the bean's name. One binder
 * instance holds a single click timestamp, so it throttles clicks across all the rows it serves.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.utils.EmojiRecentlySpUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.bumptech.glide.Glide;

import java.util.List;

public class LightInteractAdapterBinder extends BaseTypeAdapter.AdapterBinder<EmojLightInteractionBean, EasyViewHolder> {
    private String mSource;
    /**
     * Time of the last accepted click in milliseconds, starting at 0; because every row shares it,
     * a click on one row blocks clicks on any other row for one second.
     */
    public long clickTimeStamp;

    public LightInteractAdapterBinder(String source) {
        this.mSource = source;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_emoji_list_light_interact;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View view) {
        EasyViewHolder viewHolder = EasyViewHolder.newInstance(view);
        View imv = viewHolder.obtainView(R.id.imv_emoji);
        // Only the icon height is overridden, to 29 dp in pixels, once for each created holder.
        imv.getLayoutParams().height = dpToPx(29.0F);
        return viewHolder;
    }

    @Override
    public void bindItemClickListener(EasyViewHolder holder, EmojLightInteractionBean bean, int adapterPosition) {
        super.bindItemClickListener(holder, bean, adapterPosition);
        View imv = holder.obtainView(R.id.imv_emoji);
        imv.setOnClickListener(v -> {
            // ignore repeated clicks within one second
            if (Math.abs(System.currentTimeMillis() - clickTimeStamp) < 1000) {
                return;
            }
            // Only accepted clicks update the stamp, so taps at 0, 500 and 1000 ms pass at 0 and
            // 1000: at 500 the gap is below 1000, and at 1000 it is not.
            clickTimeStamp = System.currentTimeMillis();
            MartianEvent.post(bean);
            // Saved as TYPE_LIGHT_INTERACT_EMOJI with name, identity code and both icon paths;
            // symbol and id stay unset.
            EmojiRecentlySpUtils.putRecentlyEmojis(new RecentlySavedEmoji(bean));
            PlatformUBTRecorder.onClickEvent("ChatDetail_Interact", "Interact_nm", bean.getName());
        });
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull EmojLightInteractionBean item,
                            int position, List<Object> payloads) {
        ImageView emoji = viewHolder.obtainImageView(R.id.imv_emoji);
        emoji.setContentDescription(item.getName());
        Glide.with(emoji).load(item.getIconPath()).into(emoji);
    }
}
