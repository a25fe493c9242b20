/*
 * Binds avatar-card shop rows in a multi-type list: name, a description with the number of
 * deductions, the price in Ring, and the struck-through original price plus a discount row only
 * when the two prices differ. Each holder gets its layout and looping Lottie animation once in
 * onCreateViewHolder; each bind then restarts the animation and sizes the card background from the
 * screen width. Pressing confirm records a tracking event and posts a GiveGiftsEvent for the card.
 * The badge style follows the user's VIP status from DataCenter.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.event.GiveGiftsEvent;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.syvefen.ringgift.bean.AvatarCard;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class AvatarCardProvider extends ItemProvider<AvatarCard, AvatarCardProvider.CardVH> {

    @Override
    public void onBindViewHolder(Context context, AvatarCard item, CardVH holder, int position) {
        holder.tvCardName.setText(item.name);
        holder.tvDesc.setText(String.format("任意抵扣%d件捏脸道具", item.deductions));
        // Example: price 60 with original price 80 shows both the struck-through 80 and the
        // discount row; equal prices hide both.
        holder.tvOriginPrice.setVisibility(item.originalPrice != item.price ? View.VISIBLE : View.GONE);
        holder.tvOriginPrice.setText(String.format("%d金币", item.originalPrice));
        holder.tvPrice.setText(String.format("%dRing", item.price));
        // Both price fonts are loaded from the app assets on every bind.
        holder.tvPrice.setTypeface(Typeface.createFromAsset(CornerStone.getContext().getAssets(),"DIN-Condensed-Bold-2.ttf"));
        holder.tvOriginPrice.setTypeface(Typeface.createFromAsset(CornerStone.getContext().getAssets(),"DIN-Condensed-Bold-2.ttf"));
        holder.llDiscount.setVisibility(item.originalPrice != item.price ? View.VISIBLE : View.GONE);
        // OR-ing the strike-through flag keeps the paint's other flags and makes repeated binds
        // harmless.
        holder.tvOriginPrice.getPaint().setFlags(holder.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        RxUtils.clicks(o -> {
            UserEventV2Utils.trackSendGiftLayerSend(1, item.itemIdentity);
            MartianEvent.post(new GiveGiftsEvent(1, item));
        }, holder.tvConfirm);
        holder.imageLav.playAnimation();
        // Card height is half of the screen width minus 32dp; for example, a 1080px screen where
        // 32dp is 96px gives (1080 - 96) / 2 = 492px.
        holder.rlBg.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32)) / 2f);
        holder.rlBg.setBackgroundResource(R.drawable.bg_card_red);
        // VIP users get the VIP icon plus the super-price text and its colour; other users get the
        // sale icon and a different colour, and their text is left as it already is.
        if (DataCenter.getVIP()){
            holder.ivSaleIcon.setImageResource(R.drawable.c_ct_icon_vip_small);
            holder.ivDiscount.setText(CornerStone.getContext().getResources().getString(R.string.c_ct_super_price));
            holder.ivDiscount.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_F2C058));
        } else {
            holder.ivSaleIcon.setImageResource(R.drawable.c_ct_icon_sale);
            holder.ivDiscount.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_FF7400));
        }
    }

    @NonNull
    @Override
    public CardVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        CardVH holder = new CardVH(inflater.inflate(R.layout.c_ct_layout_avatar_card, parent, false));
        // Animation assets are attached once per holder and set to repeat without end;
        // onBindViewHolder only starts playback.
        holder.imageLav.setImageAssetsFolder("icon_avatar_card_img/");
        holder.imageLav.setAnimation("lot_avatar_card_img.json");
        holder.imageLav.setRepeatCount(LottieDrawable.INFINITE);
        return holder;
    }

    /**
     * Looks up every view of the card layout once, when the holder is constructed.
     */
    class CardVH extends RecyclerView.ViewHolder {
        TextView tvCardName;
        TextView tvDesc;
        TextView tvLocation;
        TextView tvConfirm;
        TextView tvOriginPrice;
        LottieAnimationView imageLav;
        ImageView ivSaleIcon;
        RelativeLayout rlBg;
        TextView ivDiscount;
        TextView tvPrice;
        LinearLayout llDiscount;

        CardVH(View itemView) {
            super(itemView);
            tvCardName = itemView.findViewById(R.id.tv_cardName);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvConfirm = itemView.findViewById(R.id.tv_confirm);
            tvOriginPrice = itemView.findViewById(R.id.tv_origin_price);
            imageLav = itemView.findViewById(R.id.lav_img);
            ivSaleIcon = itemView.findViewById(R.id.iv_sale_icon);
            rlBg = itemView.findViewById(R.id.rl_bg);
            ivDiscount = itemView.findViewById(R.id.iv_discount);
            tvPrice = itemView.findViewById(R.id.tv_price);
            llDiscount = itemView.findViewById(R.id.ll_discount);
        }
    }
}
