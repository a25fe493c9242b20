/*
 * Binds a list of notice content items into fixed-size cards, each showing a background image
 * loaded with Glide, an optional ranking title, up to three ranked topic rows and a "new" badge.
 * onBindViewHolder does all the work: it sizes the card, restarts the image load, fills the rows
 * through subItemView and installs a click listener. A click first tries the item's jumpUrl as a
 * router path. Only when the router reports that path lost or failing does jump fall back to the
 * H5 page or the topic square, chosen by jump type. The holder keeps its current image target so
 * the next bind can cancel it.
 */
package cn.syvefen.android.component.bell.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.node.RouterNode;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.component.bell.sytemnotice.SystemPhotoUtil;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

public class SystemSheetAdapter extends RecyclerView.Adapter<SystemSheetAdapter.SheetViewHolder> {
    /**
     * Stored as passed in and read directly by getItemCount and onBindViewHolder, so it must not
     * be null.
     */
    private List<OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO> mContentList;

    public SystemSheetAdapter(List<OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO> contentList) {
        mContentList = contentList;
    }


    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. It uses ARGB_8888 when the
     * drawable reports any transparency and the smaller RGB_565 when it is opaque. Intrinsic width
     * and height must be positive, because Bitmap.createBitmap rejects the -1 that drawables
     * without an intrinsic size report.
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }


    /**
     * Fallback navigation keyed on jump type. Types 1 and 3 open the H5 page using the jump object
     * as the URL, type 2 opens the topic square with the object prefixed by "#", and any other
     * type does nothing. An empty jump object also returns without navigating.
     */
    private void jump(OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO contentListDTO) {

        if (contentListDTO.getJumpType() == 1 || contentListDTO.getJumpType() == 3) {
            if (TextUtils.isEmpty(contentListDTO.getJumpObject())) {
                return;
            }
            H5IntentOther other = new H5IntentOther();
            other.bannerId = String.valueOf(contentListDTO.getId());
            other.from = "off_txt";
            RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(contentListDTO.getJumpObject(), null)).withBoolean("isShare", true).withBoolean("support_back", true)
                    .withSerializable("key_intent_other", other)
                    .navigate();
        } else if (contentListDTO.getJumpType() == 2) {//2-话题跳转
            if (TextUtils.isEmpty(contentListDTO.getJumpObject())) {
                return;
            }
            RingRouter.instance().route("/square/tagSquareActivity")
                    .withString("topic", "#" + contentListDTO.getJumpObject())
                    .navigate();
        }
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    public static class SheetViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTitle;
        private LinearLayout mSubContent;
        /**
         * Exactly three row slots exist, so the bind loop shows at most three topics.
         */
        private View[] subItemView = new View[3];
        private ImageView iconNew;
        private View gradientBg;
        /**
         * The Glide target last started for this holder, kept so the next bind can clear it before
         * the views are reused for another item.
         */
        private CustomTarget<Drawable> imageTarget;

        public SheetViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemTitle = itemView.findViewById(R.id.system_sheet_title);
            mSubContent = itemView.findViewById(R.id.system_sub_item);
            iconNew = itemView.findViewById(R.id.icon_new);
            gradientBg = itemView.findViewById(R.id.system_sheet_bg);
            subItemView[0] = itemView.findViewById(R.id.system_sub_item_one);
            subItemView[1] = itemView.findViewById(R.id.system_sub_item_two);
            subItemView[2] = itemView.findViewById(R.id.system_sub_item_three);

        }
    }

    /**
     * Fills one ranked topic row. The shown position is one-based, so index 0 displays 1. The
     * topic image is centre-cropped and rounded with a radius argument of 2, and a blank picture
     * is passed to Glide as an empty string. The subtitle is the hot-number string followed by a
     * fixed suffix.
     */
    public void subItemView(View itemView, int index, OfficialNoticeInfoBean.TopTopic topTopic) {
        itemView.setVisibility(View.VISIBLE);
        TextView index_view = itemView.findViewById(R.id.system_sheet_item_index);
        index_view.setText("" + (index + 1));
        TextView title = itemView.findViewById(R.id.system_sheet_item_title);
        title.setText(topTopic.getTopicName());
        ImageView img = itemView.findViewById(R.id.system_sheet_item_icon);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(2));
        Glide.with(itemView)
                .asDrawable()
                .apply(options)
                .load(TextUtils.isEmpty(topTopic.picture) ? "" : topTopic.picture)
                .into(img);
        TextView subTitle = itemView.findViewById(R.id.system_sheet_item_subtitle);
        subTitle.setText(topTopic.hotNumberStr + "热度");
    }

    @Override
    public void onBindViewHolder(@NonNull SheetViewHolder holder, int position) {

        final OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO contentListDTO = mContentList.get(position);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Every card is forced to 160 by 183 dp whatever the inflated layout says. The gradient
        // overlay is then given the same size so it covers the whole card.
        layoutParams.width = (int) ScreenUtils.dpToPx(160f);
        layoutParams.height = (int) ScreenUtils.dpToPx(183f);
        holder.itemView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams gradientLayoutParams = holder.gradientBg.getLayoutParams();
        gradientLayoutParams.width = layoutParams.width;
        gradientLayoutParams.height = layoutParams.height;
        holder.gradientBg.setLayoutParams(gradientLayoutParams);
        // Only jump type 3 sets a gradient later, so clearing it here stops a recycled holder from
        // keeping an earlier item's gradient.
        holder.gradientBg.setBackground(null);


        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                .error(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                .transform(new GlideRoundTransform(8));

        // Clearing the previous target first stops a slower, earlier load from setting this
        // holder's background after it has been rebound to another item.
        Glide.with(holder.itemView).clear(holder.imageTarget);
        holder.imageTarget = Glide.with(holder.itemView)
                .load(contentListDTO.getShowImage())
                .apply(options)
                .override((int) ScreenUtils.dpToPx(160f), (int) ScreenUtils.dpToPx(198f))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The loaded image becomes the card's own background instead of being
                        // shown in an ImageView.
                        holder.itemView.setBackground(resource);
                        if (contentListDTO.getJumpType() == 3) {
                            int color = SystemPhotoUtil.changBackground(DrawableToBitmap(resource));
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                    new int[]{color, color, Color.argb(216, (color & 0x00ff0000) >> 16, (color & 0x0000ff00) >> 8, (color & 0x000000ff))});
                            gradientDrawable.setCornerRadius(18f);
                            holder.gradientBg.setBackground(gradientDrawable);
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        // The title appears only when a ranking list exists and the jump type is not 0. Otherwise
        // it is blanked so a recycled holder does not keep old text.
        if (contentListDTO.rankingList == null || contentListDTO.getJumpType() == 0) {
            holder.mItemTitle.setText("");
        } else {
            holder.mItemTitle.setText(contentListDTO.rankingList.title);
        }


        OfficialNoticeInfoBean.RingRankList rankingList = contentListDTO.rankingList;
        // Jump type 0 hides every row even when topics exist, matching the blank title above.
        if (rankingList == null || rankingList.topTopicList == null
                || rankingList.topTopicList.size() <= 0 || contentListDTO.getJumpType() == 0) {
            for (View view : holder.subItemView) {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            List<OfficialNoticeInfoBean.TopTopic> topTopicList = contentListDTO.rankingList.topTopicList;
            View[] subItemTopic = holder.subItemView;
            for (View view : subItemTopic) {
                view.setVisibility(View.INVISIBLE);
            }
            // This indexes the three-slot row array, so only the first three topics are shown.
            for (int i = 0; i < Math.min(topTopicList.size(), subItemTopic.length); i++) {
                OfficialNoticeInfoBean.TopTopic topTopic = topTopicList.get(i);
                subItemView(holder.subItemView[i], i, topTopic);
            }
        }
        if (contentListDTO.newLabel) {
            holder.iconNew.setVisibility(View.VISIBLE);
        } else {
            holder.iconNew.setVisibility(View.GONE);
        }
        // Each bind replaces the listener, and the lambda captures this position's item, so a
        // click acts on the item bound last. After either branch, the click is recorded as an
        // event with the item id as reach_strategy_id, whether or not navigation succeeds.
        holder.itemView.setOnClickListener(v -> {
            // An empty jumpUrl, or one starting with "http", is only logged with the item
            // serialized as JSON. This path neither navigates nor calls jump.
            if (TextUtils.isEmpty(contentListDTO.jumpUrl) || contentListDTO.jumpUrl.startsWith("http")) {
                SLogKt.SLogApi.e("cpnt-bell", "jumpUrl 为空"+new Gson().toJson(contentListDTO));
            } else {
                // jump runs only from onLost or onError. A route the router finds needs no further
                // work here, so onFound is empty.
                RingRouter.instance().build(contentListDTO.jumpUrl).navigate(holder.itemView.getContext(), new RingRouter.NavigateCallback() {
                    @Override
                    public void onFound(RouterNode node) {

                    }

                    @Override
                    public void onLost(String request) {
                        jump(contentListDTO);
                    }

                    @Override
                    public void onError(RouterNode node, Exception resultState) {
                        jump(contentListDTO);
                    }
                });
            }

            //埋点
            PlatformUBTRecorder.onEvent(
                    "clk",
                    "RingOfficial_Main_ClickBanner",
                    "reach_strategy_id", String.valueOf(contentListDTO.getId())
            );

        });

    }

    @NonNull
    @Override
    public SheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the root view layout params, which
        // onBindViewHolder reads and resizes. The RecyclerView attaches the view itself.
        return new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c_bl_item_system_sheet_child, parent, false));
    }
}
