/*
 * Shows one page of heartfelt gifts as a four-column grid, lets the user pick one, and keeps each
 * card's price and sold-out state current from countdown events. newInstance packs the config,
 * page index and gift list into arguments, and requestData later unpacks them through
 * loadArguments into the adapter built in initViewsAndEvents. bindGiftCard draws a whole card,
 * while EventBus TimeGiftCountEvent messages become paired notifyItemChanged payloads that
 * bindView applies as partial updates. A click must pass several checks before it selects a gift,
 * and both the click and the selection are reported to the callback with this page's index.
 * onDestroy drops the adapter and configs, and after that the event handler returns at once.
 */
package com.syvefen.ringgift.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.widget.image.CDNHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.extension.GlideApp;
import com.quarolor.ringglide.extension.GlideRequest;
import com.syvefen.ringgift.R;
import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.callback.GiftSelectedCallBack;
import com.syvefen.ringgift.util.GiftSp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;

import event.TimeGiftCountEvent;

/**
 * @Title: HeartfeltGiftNewFragment
 * @Description: 心动礼物
 */
@RegisterEventBus
public class HeartfeltGiftNewFragment extends BaseGiftGifDrawableFragment {

    /**
     * First payload of a countdown update; bindView matches it and rewrites only the price text
     * with the remaining time.
     */
    private final String notifyTag = "TIME_GIFT_COUNTDOWN_NOTIFY";
    /**
     * First payload of a sold-out update; bindView matches it to dim the card and show the corner
     * mark.
     */
    private final String usedOutTag = "TIME_GIFT_COUNTDOWN_USED_OUT";
    /**
     * Under source 94, gifts whose firstCategory equals this id are treated like blind boxes: they
     * cannot be sent when the room has more than one user.
     */
    public final String specialCategoryId = "970";

    private RecyclerView recyclerView;
    /**
     * Read from the same "key_params" argument as paramsConfig; the click checks test paramsConfig
     * for null and then read this field.
     */
    public GiftDialogConfig dialogConfig;

    /**
     * 控制数据的正常显示、刷新
     */
    protected BaseSingleSelectAdapter<GiftInfo, ? extends EasyViewHolder> adapter;
    /**
     * Set from outside through setGiftSelectedCallback and may stay null, so every use is guarded.
     */
    private GiftSelectedCallBack<GiftInfo> giftSelectedCallback;
    //  当前子页的索引值
    private int index;
    /**
     * Decides whether corner marks use the special URL; set to null in onDestroy.
     */
    private GiftDialogConfig paramsConfig;
    /**
     * Unpacks the bundle written by newInstance, so the keys here must match it. The adapter must
     * already exist, because a non-empty list is pushed straight into it. An empty or missing list
     * leaves the adapter's data as it was. With no activity or no arguments nothing is read, and
     * index and both configs keep their old values.
     */
    private void loadArguments() {
        if (getActivity() == null || getArguments() == null) {
            return;
        }
        index = getArguments().getInt("INDEX");
        paramsConfig = (GiftDialogConfig) getArguments().getSerializable("key_params");
        ArrayList<GiftInfo> giftInfoList = (ArrayList<GiftInfo>) getArguments().getSerializable("KEY_LIST");
        dialogConfig = (GiftDialogConfig) getArguments().getSerializable("key_params");
        if (ListUtils.isEmpty(giftInfoList)) {
            return;
        }
        adapter.updateDataSet(giftInfoList);
    }

    private void loadCornerMark(final GiftInfo giftInfo, final ImageView imageView) {
        // When the config asks for the special corner mark, the mark URL comes from
        // getExtMapObj(). Otherwise newCornerMarkUrl is used. An empty URL hides the tag view.
        String markUrl = (paramsConfig!=null && paramsConfig.useSpCornerMark()) ? giftInfo.getExtMapObj().SPcornerMarkUrl : giftInfo.newCornerMarkUrl;
        if (!TextUtils.isEmpty(markUrl)) {
            imageView.setVisibility(View.VISIBLE);
            // Memory cache is skipped and the result is set by hand in the custom target; clearing
            // this load leaves the current mark image in place.
            GlideApp.with(imageView)
                    .load(markUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Keys written here are read back by loadArguments; the list is an ArrayList so it can be
     * stored as a Serializable.
     */
    public static HeartfeltGiftNewFragment newInstance(GiftDialogConfig config, ArrayList<GiftInfo> dataList, int index) {
        Bundle bundle = new Bundle();
        HeartfeltGiftNewFragment fragment = new HeartfeltGiftNewFragment();
        bundle.putSerializable("key_params", config);
        bundle.putInt("INDEX", index);
        bundle.putSerializable("KEY_LIST", dataList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Full bind of one card: image, name, price, free-times label, corner mark and knock badge.
     * Setting the card background to none removes any highlight left by onItemSelected when a view
     * holder is reused.
     */
    private void bindGiftCard(EasyViewHolder vh, final GiftInfo info) {

        View giftCard = vh.obtainView(R.id.new_gift_card);
        giftCard.setBackgroundResource(0);
        FrameLayout flItem = (FrameLayout) vh.obtainView(R.id.fl_item);
        TextView price = (TextView) vh.obtainView(R.id.price);
        TextView name = (TextView) vh.obtainView(R.id.name);
        TextView tvDH = (TextView) vh.obtainView(R.id.tv_dh);
        final ImageView tagView = (ImageView) vh.obtainView(R.id.gift_tag);
        TextView tvFreePriceTimes = (TextView) vh.obtainView(R.id.free_price_times);
        String url;
        name.setText(info.commodityName);
        final ImageView imageView = vh.obtainImageView(R.id.image);

        // The image URL asks the CDN for a 61dp square version; the CDN switch test decides which
        // helper builds it.
        url = CDNSwitchUtils.isCutTestA()?CDNHelper.getAvatarUrl(info.commodityUrl, Dp2pxUtils.dip2px(61)):
                CDNSwitchUtils.getImgParamUrl(info.commodityUrl,Dp2pxUtils.dip2px(61),Dp2pxUtils.dip2px(61));


        // asGif2 lets the result arrive as an animated drawable. It goes into a custom target
        // instead of the view, so the code can start or stop the animation itself.
        GlideRequest<Drawable> load = GlideApp.with(imageView)
                .asGif2()
                .load(url)
                .skipMemoryCache(true);

        int bg = R.drawable.bg_new_dark_gift_pendant_item;
        load
                .placeholder(bg)
                .error(bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(
                        new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable drawable) {

                                // Setting the drawable Glide passes on clear takes the released
                                // image off the view.
                                imageView.setImageDrawable(drawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {

                                // Animated results are handed to addDrawable. They play only while
                                // this page is visible to the user inside a visible
                                // HeartFeltGiftParentFragment; otherwise they are stopped, so a
                                // hidden page does not animate.
                                if (drawable instanceof GifDrawable) {
                                    final GifDrawable wfg = (GifDrawable) drawable;
                                    addDrawable(wfg);

                                    imageView.setImageDrawable(drawable);

                                    if (getUserVisible()
                                            && getParentFragment() instanceof HeartFeltGiftParentFragment
                                            && getParentFragment().isVisible()) {
                                        if (!wfg.isRunning()) {
                                            wfg.start();
                                        }
                                    } else {
                                        wfg.stop();
                                    }

                                }else if (drawable instanceof WebpDrawable) {

                                    // Same start and stop rule as the GIF branch, applied to
                                    // animated WebP.
                                    final WebpDrawable wfg = (WebpDrawable) drawable;
                                    addDrawable(wfg);

                                    imageView.setImageDrawable(drawable);

                                    if (getUserVisible()
                                            && getParentFragment() instanceof HeartFeltGiftParentFragment
                                            && getParentFragment().isVisible()) {
                                        if (!wfg.isRunning()) {
                                            wfg.start();
                                        }
                                    } else {
                                        wfg.stop();
                                    }

                                } else {
                                    // Static images are shown as they are.
                                    imageView.setImageDrawable(drawable);
                                }

                            }
                        }
                );


        // Cards that cannot be bought are drawn at half opacity.
        flItem.setAlpha(info.canBuy ? 1f : 0.5f);

        // A generated gift whose generator has finished shows its plain price. labelType 1 shows
        // the free label. Any other gift shows its price, struck through when free uses remain.
        // Example: price 520 with freeTimes 2 gives a struck-through "520 金币".
        if (info.genCommodity && GiftSp.Instance.isGeneratorFinished()) {
            setPriceText(price, (int) info.price, 0);
        } else if (info.labelType == 1) {
            price.setText("免费");
        } else {
            setPriceText(price, (int) info.price, info.freeTimes);
        }
        int freeTimes = info.freeTimes;
        // With free uses left, e.g. freeTimes 3, the label reads "3次免费" and the corner mark is
        // hidden. With none, the label keeps its space as INVISIBLE and the corner mark is loaded.
        if (freeTimes > 0) {
            tvFreePriceTimes.setText(String.format("%s次免费", String.valueOf(freeTimes)));
            tvFreePriceTimes.setVisibility(View.VISIBLE);
            tagView.setVisibility(View.GONE);
        } else {
            tvFreePriceTimes.setVisibility(View.INVISIBLE);
            loadCornerMark(info, tagView);
        }
        // 判断有没有敲敲
        tvDH.setVisibility(info.supportKnock == 1 ? View.VISIBLE : View.GONE);

        // VIP-exclusive gifts load the corner mark even when the free-times branch hid it, so the
        // mark can appear next to the free-times label.
        if (info.vipExclusive) {
            loadCornerMark(info,tagView);
        }
    }

    // 价格和动态价格
    private void setPriceText(TextView price, int p, int freeTimes) {
        // Builds text such as "520 金币" from the integer price.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(p));
        builder.append(" 金");
        builder.append("币");
        price.setText(builder);
        // A price with free uses left is struck through to show that it will not be charged now.
        // Otherwise the strike-through is cleared.
        if (freeTimes > 0) {
            price.getPaint().setAntiAlias(true);
            // setFlags replaces all of the paint's flags with anti-alias plus strike-through.
            price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Only the strike-through bit is cleared, so a recycled view that was struck through
            // earlier is drawn plain.
            price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // This page uses no presenter.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.dialog_new_gift_heartfelt_new;
    }

    /**
     * 特殊礼物剩余时间数据更新
     */
    @Subscribe
    public void handleTimeGiftCountEvent(TimeGiftCountEvent event) {

        // Events can arrive after onDestroy has set the adapter to null; they are ignored then.
        if (adapter == null) {
            return;
        }

        try {
            // Gifts are matched by itemIdentity; only the first match is updated, then the method
            // returns.
            for (int i = 0; i < adapter.getDataList().size(); i++) {

                if (adapter.getDataList().get(i).itemIdentity.equals(event.gift.itemIdentity)) {
                    if (event.usedOut){

                        // Sold out: the item is marked unbuyable and given the sold-out text. Then
                        // two changes are posted back to back for the same item. The next bind
                        // gets them as one payload list, [usedOutTag, 0L], so bindView takes its
                        // two-item branch.
                        adapter.getDataList().get(i).canBuy = false;

                        adapter.getDataList().get(i).cornerMarkText = getString(R.string.today_sell_over_only);

                        adapter.notifyItemChanged(i, usedOutTag);
                        adapter.notifyItemChanged(i, 0L);
                        return;
                    }else{

                        // dayCanBuyTimes only goes down here. With 5 stored, an event with 3 sets
                        // it to 3; an event with 7 leaves it at 5.
                        if (adapter.getDataList().get(i).dayCanBuyTimes > event.gift.dayCanBuyTimes ){
                            adapter.getDataList().get(i).dayCanBuyTimes = event.gift.dayCanBuyTimes;
                        }

                        // The countdown goes as the Long second payload, so bindView receives
                        // [notifyTag, countdown].
                        adapter.notifyItemChanged(i, notifyTag);
                        adapter.notifyItemChanged(i, event.countdown);
                        return;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler);
        // The adapter starts with no data; loadArguments fills it later.
        adapter = new BaseSingleSelectAdapter<GiftInfo, EasyViewHolder>(getContext(), R.layout.item_new_gift_heartfelt_new, null) {
            @Override
            public void bindView(EasyViewHolder viewHolder, GiftInfo giftInfo, int position, @NonNull List<Object> payloads) {

                // No payload means a full bind.
                if (payloads.isEmpty()) {
                    bindGiftCard(viewHolder, giftInfo);

                } else {
                    // The payload count chooses the path. One payload that is an empty string
                    // rebinds the whole card. Two payloads must be a String tag followed by a
                    // Long, or nothing changes. Any other count updates nothing.
                    switch (payloads.size()) {
                        // 局部刷新
                        case 1:
                            if (payloads.get(0) instanceof String && "".equals(payloads.get(0))) {
                                bindGiftCard(viewHolder, giftInfo);
                            }
                            break;
                        case 2:
                            if (!(payloads.get(0) instanceof String)) {
                                return;
                            }
                            if (!(payloads.get(1) instanceof Long)) {
                                return;
                            }
                            if (notifyTag.equals(payloads.get(0))) {
                                long time = (long) payloads.get(1);
                                TextView price = (TextView) viewHolder.obtainView(R.id.price);
                                // A time of 1 or more shows the countdown text, formatted with the
                                // time and the gift's genUnit. At 0 or below, the plain price
                                // returns without strike-through.
                                if (time >= (long) 1) {
                                    price.setText(String.format(getString(R.string.time_gift_des), time, giftInfo.genConfig.genUnit));
                                } else {
                                    setPriceText(price, (int) giftInfo.price, 0);
                                }
                            } else if (usedOutTag.equals(payloads.get(0))) {
                                // Sold-out partial update: re-applies the alpha from canBuy, hides
                                // the free-times label and shows the corner mark through
                                // loadCornerMark, which hides it again if the URL is empty.
                                FrameLayout flItem = (FrameLayout) viewHolder.obtainView(R.id.fl_item);
                                flItem.setAlpha(giftInfo.canBuy ? 1f : 0.5f);

                                final ImageView tagView = (ImageView) viewHolder.obtainView(R.id.gift_tag);

                                // This goes through the viewHolder passed in to hide the
                                // free-times label.
                                viewHolder.obtainView(R.id.free_price_times).setVisibility(View.INVISIBLE);
                                tagView.setVisibility(View.VISIBLE);
                                loadCornerMark(giftInfo, tagView);
                            }

                            break;
                    }
                }
            }

            @Override
            protected void onSingleItemClick(View v, EasyViewHolder vh, GiftInfo giftInfo, int position) {
//                  判断当前房间是否有用户  没有用户不能赠送
                if (paramsConfig!=null) {
                    // Under source 94 or 41, a gift can only be chosen when the room user list is
                    // not empty.
                    int source = dialogConfig.getSource();
                    if(source==
                            94 || source== 41) {
                        if (ListUtils.isEmpty(dialogConfig.getCurrentRoomUserList())) {
                            ToastUtils.show(R.string.please_select_user_to_send);
                            return;
                        }
                    }
                }
                // Sold-out gifts cannot be chosen.
                if (!giftInfo.canBuy) {
                    ToastUtils.show(getString(R.string.today_sell_over_only));
                    return;
                }

                // Generated gifts can be chosen only after the generator has finished.
                if (giftInfo.genCommodity && !GiftSp.Instance.isGeneratorFinished()) {
                    ToastUtils.show(getString(R.string.time_gift_not_generate));
                    return;
                }

                // 盲盒等礼物不支持群赠
                if (paramsConfig!=null && dialogConfig.getSource() == 94
                        && (giftInfo.blindBox || giftInfo.genCommodity || specialCategoryId.equals(giftInfo.firstCategory))) {
                    // The click is blocked only when more than one room user would receive the
                    // gift.
                    if(!ListUtils.isEmpty(dialogConfig.getCurrentRoomUserList()) && dialogConfig.getCurrentRoomUserList().size()>1){
                        ToastUtils.show(R.string.cannot_send_multity);
                        return;
                    }
                }

                // Base-adapter selection runs only after every check passes; the click is then
                // reported with this page's index.
                super.onSingleItemClick(v, vh, giftInfo, position);
                if (giftSelectedCallback != null) {
                    giftSelectedCallback.onGiftClick(giftInfo,index);
                }
            }

            @Override
            protected EasyViewHolder onCreateViewHolder(View itemView) {
                return EasyViewHolder.newInstance(itemView);
            }

            @Override
            protected void onItemSelected(EasyViewHolder vHolder, int position) {
                // Highlights the chosen card; bindGiftCard removes the highlight on a full rebind.
                vHolder.obtainView(R.id.new_gift_card).setBackgroundResource(R.drawable.shape_round_ff36a0_r8);
                GiftInfo info = getDataList().get(position);
                if (giftSelectedCallback != null) {
                    giftSelectedCallback.onGiftSelected(info,index);
                }
                final ImageView imageView = vHolder.obtainImageView(R.id.image);
                AnimatorSet animatorSet = new AnimatorSet();

                // 选中时缩放动画
                ObjectAnimator sx = ObjectAnimator.ofFloat(
                        imageView,
                        "scaleX",
                        1f, 1.2f, 1.0f, 1.05f, 1.0f
                );

                ObjectAnimator sy = ObjectAnimator.ofFloat(
                        imageView,
                        "scaleY",
                        1f, 1.2f, 1.0f, 1.05f, 1.0f
                );

                // Both axes follow the same keyframes, 1 → 1.2 → 1.0 → 1.05 → 1.0, in one 800 ms
                // decelerating pass, so the icon pops and then settles.
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.setDuration(800);
                animatorSet.play(sx).with(sy);
                animatorSet.start();

            }
        };

        // Four gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // onChanged fires for whole-list changes. The item-level notifyItemChanged calls from the
        // event handler go to other observer methods, so they do not trigger onGiftDataChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                onGiftDataChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void clearSelection() {
        // Does nothing before initViewsAndEvents builds the adapter or after onDestroy clears it.
        if (adapter != null) {
            adapter.clearSelectedState();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and setting it to null makes handleTimeGiftCountEvent and
        // clearSelection return early from then on.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        adapter = null;
        dialogConfig = null;
        paramsConfig =null;
    }

    @Override
    protected void requestData() {
        // All data comes from the arguments; nothing is fetched.
        loadArguments();
    }

    public void setGiftSelectedCallback(GiftSelectedCallBack<GiftInfo> giftSelectedCallback) {
        // Can be set before or after the views exist, because the callback is read at each click
        // and each selection.
        this.giftSelectedCallback = giftSelectedCallback;
    }

}
