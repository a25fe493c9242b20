/*
 * Lists dialog operations as icon-and-title cells with an optional red dot. When showAnimation is
 * set, new rows are created transparent and 100dp tall. bindView makes only positions above 5
 * opaque, so rows 0 to 5 keep alpha 0 here. Operation 29 gets a dimmed title, and operation 16 can
 * swap its red dot for hidden-content text.
 */
package cn.syvefen.android.square.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.syvefen.android.share.R;

import java.util.List;

public class TypeAdapter extends BaseAdapter<BaseSeedsDialogFragment.Operate, TypeAdapter.TypeHolder> {
    /**
     * This is read when each view and holder is created, so it must be set before rows are
     * created. Changing it later affects only newly created holders.
     */
    private boolean showAnimation;

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public TypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_type, parent, false);
        if (showAnimation) {
            // Each new row starts fully transparent.
            view.setAlpha(0);
        }
        return new TypeHolder(view);
    }

    @Override
    public void bindView(TypeHolder holder, BaseSeedsDialogFragment.Operate data, int position, List<Object> payloads) {
        holder.setDate(data);
        View itemView = holder.itemView;
        // Rows at position 6 or later are forced opaque on every bind, including bound recycled
        // views. Positions 0 to 5 are left at whatever alpha the view already has.
        if (position > 5 && itemView != null && itemView.getAlpha() != 1) {
            itemView.setAlpha(1);
        }
    }

    /**
     * This is an inner class so that its constructor can read showAnimation.
     */
    class TypeHolder extends EasyViewHolder {
        private TextView tvContent;
        private ImageView iv;
        private RingRedDotView redPoint;
        private TextView tvHidden;
        private ColorStateList defaultContentColors;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            // The inflated colours are captured before any bind changes them, so setDate can
            // restore them for ids other than 29.
            defaultContentColors = tvContent.getTextColors();
            iv = (ImageView) itemView.findViewById(R.id.iv);
            redPoint = itemView.findViewById(R.id.red_point);
            tvHidden = itemView.findViewById(R.id.tvHidden);
            if (showAnimation) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // In animation mode each row gets a fixed height of 100dp, converted to pixels.
                layoutParams.height = Dp2pxUtils.dip2px(100.0F);
                itemView.setLayoutParams(layoutParams);
            }
        }

        @SuppressLint("ResourceType")
        public void setDate(BaseSeedsDialogFragment.Operate data) {
            iv.setImageResource(data.topDrawableId);
            tvContent.setText(data.title);
            // Operation 29 gets a dimmed text colour, fixed in night mode and a resource
            // otherwise; other ids restore the inflated colour so a recycled row does not keep it.
            if (data.id == 29) {
                if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    tvContent.setTextColor(Color.parseColor("#4C686881"));
                } else {
                    tvContent.setTextColor(itemView.getContext().getResources().getColor(R.color.color_282828_alpha30));
                }
            } else {
                tvContent.setTextColor(defaultContentColors);
            }
            // INVISIBLE keeps the dot's space in the layout, unlike GONE.
            redPoint.setVisibility(data.showRedDot ? View.VISIBLE : View.INVISIBLE);
            // Operation 16 with non-empty hideContent hides the red dot even when showRedDot is
            // true, and shows the text instead. Every other case hides the text.
            if (data.id == 16 && !TextUtils.isEmpty(data.hideContent)) {
                redPoint.setVisibility(View.INVISIBLE);
                tvHidden.setVisibility(View.VISIBLE);
                tvHidden.setText(data.hideContent);
            } else {
                tvHidden.setVisibility(View.GONE);
            }
        }
    }
}
