/*
 * Binds GuardProp items into grid cells of a LightAdapter list, showing icon, name, price and
 * duration, and greys out cells whose sendStatus is not 2. Selection state lives in this provider:
 * currentPosition marks the selected cell and reasonPosition marks the cell whose disable-reason
 * image is shown. Every change to either triggers a full notifyDataSetChanged. Tapping an
 * available cell selects it and posts PropSelectedEvent, while tapping a cell's time row toggles
 * its reason image and posts GuardDisableEvent with the position or -1.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.event.GuardDisableEvent;
import cn.syvefen.android.component.chat.event.PropSelectedEvent;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.bumptech.glide.Glide;
import com.belnonor.lightadapter.LightAdapter;

import java.util.Date;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class GuardPropProvider extends ItemProvider<GuardProp, GuardPropProvider.SearchVH> {
    /**
     * Used by the setters and the click handler to rebind every row after the selection changes.
     */
    private LightAdapter adapter;

    /**
     * Adapter position of the selected cell; it starts at 0, so the first cell is drawn selected
     * when it is available.
     */
    private int currentPosition = 0;
    /**
     * Position whose disable-reason image is shown; -1 matches no position, so every reason image
     * starts hidden.
     */
    private int reasonPosition = -1;

    public GuardPropProvider(LightAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Leaves adapter null, but setCurrentPosition, setReasonPosition and the item click handler
     * all call it, so those need an instance built with the adapter.
     */
    public GuardPropProvider() {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A full refresh is used because both the previously selected cell and the new one must be
        // rebound.
        adapter.notifyDataSetChanged();
    }

    public void setReasonPosition(int reasonPosition) {
        this.reasonPosition = reasonPosition;
        adapter.notifyDataSetChanged();
    }

    @Override
    public SearchVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new SearchVH(inflater.inflate(R.layout.c_ct_item_guard_prop, container, false));
    }

    @Override
    public void onBindViewHolder(Context context, GuardProp item, SearchVH holder, int position) {
        // Statuses 0 and 1 draw the cell as unavailable with a time, and status 2 is the only
        // selectable state. Any other value runs none of these setters, so a recycled holder keeps
        // whatever look it last had.
        switch (item.sendStatus) {
            case 0:
                // Status 0 shows openTime, while status 1 below shows endTime; both are formatted
                // by DateUtil.dateMMddHHmm and followed by a fixed suffix.
                holder.tvTime.setText(DateUtil.dateMMddHHmm(new Date(item.openTime)) + "开放");
                holder.llBg.setSelected(false);
                holder.tvName.setEnabled(false);
                holder.tvPrice.setEnabled(false);
                holder.tvDuration.setEnabled(false);
                holder.ivIcon.setAlpha(0.4f);

                break;
            case 1:
                holder.llBg.setSelected(false);
                holder.tvName.setEnabled(false);
                holder.tvPrice.setEnabled(false);
                holder.tvDuration.setEnabled(false);
                holder.ivIcon.setAlpha(0.4f);
                holder.tvTime.setText(DateUtil.dateMMddHHmm(new Date(item.endTime)) + "开放");

                break;
            case 2:

                // The selected look follows currentPosition. For example, with currentPosition 2
                // only the cell at position 2 is drawn selected.
                holder.llBg.setSelected(position == currentPosition);
                holder.tvName.setSelected(position == currentPosition);
                holder.tvPrice.setSelected(position == currentPosition);
                holder.tvDuration.setSelected(position == currentPosition);
                holder.tvName.setEnabled(true);
                holder.tvPrice.setEnabled(true);
                holder.tvDuration.setEnabled(true);
                holder.ivIcon.setAlpha(1f);

                break;
            default:
                break;
        }
        // INVISIBLE rather than GONE keeps the time row's space in the layout.
        holder.llTime.setVisibility(item.sendStatus == 2 ? View.INVISIBLE : View.VISIBLE);
        holder.ivDisableReason.setVisibility(position == reasonPosition ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures the position at bind time. Unavailable cells ignore taps; an
        // available cell becomes selected, posts its commodityUrl in PropSelectedEvent, and
        // refreshes all rows.
        holder.itemView.setOnClickListener(v -> {
            if (item.sendStatus != 2) {
                return;
            }
            currentPosition = position;
            MartianEvent.post(new PropSelectedEvent(item.commodityUrl));
            adapter.notifyDataSetChanged();
        });

        // Three cells share the screen width minus 84 dp. For example, on a 1080 px screen where
        // 84 dp is 252 px, (int)(1080 - 252) / 3 gives 276 px per cell, because the cast applies
        // before the integer division.
        holder.rootLay.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(84f)) / 3;
        Glide.with(CornerStone.getContext())
                .load(CDNSwitchUtils.preHandlePendantUrl(item.commodityUrl))
                .into(holder.ivIcon);
        holder.tvName.setText(item.commodityName);
        // %d requires price to be an integer type; the text is the amount followed by a fixed
        // label.
        holder.tvPrice.setText(String.format("%d金币", item.price));
        holder.tvDuration.setText(String.format("%s守护", item.salesUnit));
        // GONE for non-VIP users, so the tip takes no space.
        holder.flSuperDiscountTip.setVisibility(DataCenter.getVIP() ? View.VISIBLE : View.GONE);

        // Toggles the reason image on this holder only. reasonPosition is left unchanged, so the
        // next rebind resets the image from reasonPosition unless setReasonPosition has been
        // called.
        holder.llTime.setOnClickListener(v -> {
            holder.ivDisableReason.setVisibility(holder.ivDisableReason.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            if (holder.ivDisableReason.getVisibility() == View.VISIBLE) {
                // Posts the bind-time position when the image becomes visible, and -1 when it
                // becomes hidden.
                MartianEvent.post(new GuardDisableEvent(position));
            } else {
                MartianEvent.post(new GuardDisableEvent(-1));
            }
        });

    }

    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById.
     */
    static class SearchVH extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName, tvPrice, tvDuration, tvTime;
        LinearLayout llTime, llBg;
        FrameLayout rootLay, flSuperDiscountTip;
        ImageView ivDisableReason;

        SearchVH(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            llTime = itemView.findViewById(R.id.ll_time);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvTime = itemView.findViewById(R.id.tv_time);
            llBg = itemView.findViewById(R.id.ll_bg);
            rootLay = itemView.findViewById(R.id.rootLay);
            flSuperDiscountTip = itemView.findViewById(R.id.fl_super_discount_tip);
            ivDisableReason = itemView.findViewById(R.id.iv_disable_reason);
        }
    }
}
