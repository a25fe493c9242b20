/*
 * Shows light interaction emojis as cells four to a screen width, each with a Glide-loaded image
 * and a name. A click goes through a debounce shared by all cells and looks the item up by adapter
 * position. For interactive items it records the cell's window position and size on the item, then
 * posts the item on MartianEvent and logs a tracking click. The list is shared by reference:
 * getDatas hands it out and setData stores the caller's list, so outside changes must be followed
 * by a notify call.
 */
package cn.syvefen.lib_input.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.bean.LightInteractionEmojicon;
import cn.syvefen.lib_input.util.LightInteractionEmojiUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EmojiconLightInteractionAdapter extends RecyclerView.Adapter<EmojiconLightInteractionAdapter.EmojiVH> {
    private List<LightInteractionEmojicon> data;
    private boolean enable = true;
    private LayoutInflater inflater;
    /**
     * Time of the last accepted click in milliseconds; it lives on the adapter, so the debounce
     * spans every cell rather than each holder.
     */
    private long clickTimeStamp;
    public Activity activity;
    /**
     * Cell width is the screen width minus 35dp, split four ways and truncated: at 1080 px and
     * density 3, 35dp is 105 px, giving (1080 - 105) / 4 = 243 px.
     */
    private int width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(35.0f)) / 4.0f);

    public EmojiconLightInteractionAdapter(Activity activity, List<LightInteractionEmojicon> data) {
        this.data = data;
        this.activity = activity;
        this.inflater = LayoutInflater.from(CornerStone.getContext());
    }

    /**
     * n must lie between 0 and the current size or List.add throws; when ListUtils.isEmpty reports
     * the list empty it is first replaced by a fresh ArrayList, so only n = 0 works then.
     */
    public void addData(LightInteractionEmojicon expressItem, int n) {
        if (ListUtils.isEmpty(this.data)) {
            this.data = new ArrayList();
        }
        this.data.add(n, expressItem);
        notifyItemInserted(n);
    }

    public List<LightInteractionEmojicon> getDatas() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public void setData(@NotNull List<LightInteractionEmojicon> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Skips the full rebind when the flag is unchanged.
     */
    public void setEnable(boolean enable) {
        if (this.enable == enable) {
            return;
        }
        this.enable = enable;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(EmojiVH holder, int i) {
        // The cast requires ivExpression to sit directly inside a ConstraintLayout; its width is
        // forced to the computed cell width on every bind.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ivExpression.getLayoutParams();
        layoutParams.width = this.width;
        LightInteractionEmojicon item = this.data.get(i);
        holder.tvExpression.setText(item.getName());
        Glide.with(holder.ivExpression).load(item.getIconPath()).into(holder.ivExpression);
        holder.ivExpression.setLayoutParams(layoutParams);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the cell is a fixed width and as tall as
        // its content.
        holder.clExpression.setLayoutParams(new ViewGroup.LayoutParams(this.width, -2));
    }

    @Override
    public EmojiVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root drops the layout root's XML layout params, which is why
        // onBindViewHolder sets clExpression's params itself.
        return new EmojiVH(this.inflater.inflate(R.layout.layout_item_light_interaction, null, false));
    }

    class EmojiVH extends RecyclerView.ViewHolder {
        ConstraintLayout clExpression;
        ImageView ivExpression;
        TextView tvExpression;

        EmojiVH(View view) {
            super(view);
            this.ivExpression = (ImageView) view.findViewById(R.id.iv_expression);
            this.tvExpression = (TextView) view.findViewById(R.id.tv_expression);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_expression);
            this.clExpression = constraintLayout;
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    EmojiconLightInteractionAdapter.EmojiVH.this.onExpressionClick(v);
                }
            });
        }

        private void onExpressionClick(View view) {
            // ignore repeated clicks within 300 ms
            if (Math.abs(System.currentTimeMillis() - EmojiconLightInteractionAdapter.this.clickTimeStamp) < 300) {
                return;
            }
            EmojiconLightInteractionAdapter.this.clickTimeStamp = System.currentTimeMillis();
            // getAdapterPosition returns -1 while a layout is pending or after removal, and the
            // list may have shrunk since binding, so both bounds are checked before get.
            int adapterPosition = getAdapterPosition();
            if (EmojiconLightInteractionAdapter.this.data == null || adapterPosition < 0 || EmojiconLightInteractionAdapter.this.data.size() <= adapterPosition) {
                return;
            }
            LightInteractionEmojicon lightInteractionEmojicon = EmojiconLightInteractionAdapter.this.data.get(adapterPosition);
            if (lightInteractionEmojicon != null) {
                // Only interactive items get the cell's window coordinates and size written onto
                // them; every non-null item is posted and tracked either way.
                if (lightInteractionEmojicon.isShowInteraction()) {
                    LightInteractionEmojiUtils.setLightInteractionMsgByType(lightInteractionEmojicon);
                    int[] location = new int[2];
                    this.clExpression.getLocationInWindow(location);
                    lightInteractionEmojicon.setImageX(location[0]);
                    lightInteractionEmojicon.setImageY(location[1]);
                    lightInteractionEmojicon.setViewWidth(this.clExpression.getWidth());
                    lightInteractionEmojicon.setViewHeight(this.clExpression.getHeight());
                }
                MartianEvent.post(lightInteractionEmojicon);
                PlatformUBTRecorder.onClickEvent("ChatDetail_Interact", "Interact_nm", lightInteractionEmojicon.getName());
            }
        }
    }
}
