/*
 * Provides one item type for a multi-type list of detail-page notices. Each entry becomes a card
 * with a background image, an optional ranking title, up to three ranked topic rows and a "new"
 * badge. The holder constructor sets the card width once to half the screen minus spacing.
 * onBindViewHolder fills the content, sizes the inner content view and starts the image load. A
 * click with an empty or web jumpUrl goes straight to jump, which picks the H5 page or topic
 * square by jump type. Other URLs go through the router, with jump as the fallback when the route
 * is lost or errors.
 */
package cn.syvefen.android.component.bell.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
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
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.bean.OfficialNoticeDetailInfoBean;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.component.bell.sytemnotice.SystemPhotoUtil;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class  SystemSheetDetialAdapter extends ItemProvider<OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO, SystemSheetDetialAdapter.SheetViewHolder> {


    /**
     * Wraps the bitmap in a BitmapDrawable using the given context's resources, so the drawable
     * takes that context's display density.
     */
    public static Drawable BitmapToDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap, using RGB_565 only when the
     * drawable is opaque and ARGB_8888 otherwise. Intrinsic width and height must be positive, as
     * Bitmap.createBitmap rejects the -1 reported by drawables without an intrinsic size.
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
     * Chooses the fallback destination by jump type. Types 1 and 3 open the H5 page, type 2 opens
     * the topic square, and any other type does nothing. An empty jump object returns before any
     * navigation.
     */
    private void jump(OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO contentListDTO) {

        if (contentListDTO.getJumpType() == 1 || contentListDTO.getJumpType() == 3) {
            if (TextUtils.isEmpty(contentListDTO.getJumpObject())) {
                return;
            }
            H5IntentOther other = new H5IntentOther();
            other.bannerId = String.valueOf(contentListDTO.getId());
            other.from = "off_txt";

            // The H5 page receives a URL built from the jump object, with share and back both
            // enabled. It also receives an extra carrying the item id as banner id and a fixed
            // source tag.
            RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(contentListDTO.getJumpObject(), null)).withBoolean("isShare", true).withBoolean("support_back", true)
                    .withSerializable("key_intent_other", other)
                    .navigate();

        } else if (contentListDTO.getJumpType() == 2) {//2-话题跳转
            if (TextUtils.isEmpty(contentListDTO.getJumpObject())) {
                return;
            }
            // The topic is passed with a leading "#", so a jump object of abc arrives as #abc.
            RingRouter.instance().route("/square/tagSquareActivity")
                    .withString("topic", "#" + contentListDTO.getJumpObject())
                    .navigate();
        }
    }

    public static class SheetViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTitle;
        private LinearLayout mSubContent;
        /**
         * Inner view that receives the fixed card size and the loaded image as its background,
         * separate from the outer item view.
         */
        private View itemContent;
        private View[] subItemView = new View[3];

        private ImageView iconNew;
        private  View gradientBg;

        public SheetViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemTitle = itemView.findViewById(R.id.system_sheet_title);
            mSubContent = itemView.findViewById(R.id.system_sub_item);
            itemContent = itemView.findViewById(R.id.item_detail_content);
            iconNew = itemView.findViewById(R.id.icon_new);
            gradientBg = itemView.findViewById(R.id.system_sheet_bg);
            subItemView[0] = itemView.findViewById(R.id.system_sub_item_one);
            subItemView[1] = itemView.findViewById(R.id.system_sub_item_two);
            subItemView[2] = itemView.findViewById(R.id.system_sub_item_three);

            // Sizes the card once per holder for two columns: half the screen width after 40 dp of
            // spacing, cast to int before the integer division. On a 1080 px screen at density 3,
            // 40 dp is 120 px, so each card is (1080 - 120) / 2 = 480 px wide.
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            // getLayoutParams is non-null here because onCreateViewHolder inflates with the
            // parent, which supplies the root view's layout params.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ((int) (screenWidth - ScreenUtils.dpToPx(40f))) / 2;
            itemView.setLayoutParams(layoutParams);

        }
    }

    /**
     * Fills one ranked topic row with a one-based position, so index 2 shows 3. The topic name, a
     * rounded centre-cropped image and the hot-number string with a fixed suffix complete the row.
     * The image shows the corner placeholder while loading and on error, and a blank picture is
     * loaded as an empty string.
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
                .placeholder(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                .error(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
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
    public void onBindViewHolder(Context context, final OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO data, SheetViewHolder holder, int position) {
        // A null entry returns at once, leaving whatever a previous bind showed in the holder.
        if (data == null) {
            return;
        }
        // The title appears only when a ranking list exists and the jump type is not 0; otherwise
        // it is cleared.
        if (data.rankingList == null || data.getJumpType() == 0) {
            holder.mItemTitle.setText("");
        } else {
            holder.mItemTitle.setText(data.rankingList.title);
        }
        if (data.newLabel) {
            holder.iconNew.setVisibility(View.VISIBLE);
        } else {
            holder.iconNew.setVisibility(View.GONE);
        }

        // The fixed 160 by 183 dp size goes to the inner content view, not the outer item whose
        // width the constructor set. The gradient overlay copies this size.
        ViewGroup.LayoutParams layoutParams = holder.itemContent.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.dpToPx(160f);
        layoutParams.height = (int) ScreenUtils.dpToPx(183f);
        holder.itemContent.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams gradientLayoutParams = holder.gradientBg.getLayoutParams();
        gradientLayoutParams.width = layoutParams.width;
        gradientLayoutParams.height = layoutParams.height;
        holder.gradientBg.setLayoutParams(gradientLayoutParams);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                .error(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                .transform(new GlideRoundTransform( 8));

        // A load starts only when the image URL is non-null. Its decode size matches the 160 by
        // 183 dp content view.
        if (data.getShowImage() != null) {
            Glide.with(holder.itemView)
                    .load(data.getShowImage())
                    .apply(options)
                    .override((int) ScreenUtils.dpToPx(160f), (int) ScreenUtils.dpToPx(183f))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The image becomes the inner content view's background.
                            holder.itemContent.setBackground(resource);
                            if (data.getJumpType() == 3) {
                                int color = SystemPhotoUtil.changBackground(DrawableToBitmap(resource));
                                // For jump type 3, SystemPhotoUtil picks a color from the
                                // bitmapped image. The gradient then goes bottom to top from that
                                // color, held for two stops, to the same RGB at alpha 216. For
                                // 0xFF336699 the top stop is 0xD8336699. Corners are rounded with
                                // radius 16.
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                        new int[]{color, color,Color.argb(216, (color & 0x00ff0000) >> 16, (color & 0x0000ff00) >> 8, (color & 0x000000ff))});
                                gradientDrawable.setCornerRadius(16f);
                                holder.gradientBg.setBackground(gradientDrawable);
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        OfficialNoticeInfoBean.RingRankList rankingList = data.rankingList;
        // Unlike the title check, jump type 0 does not hide the rows here. Only a missing or empty
        // topic list hides them.
        if (rankingList == null || rankingList.topTopicList == null
                || rankingList.topTopicList.size() <= 0) {
            for (View view : holder.subItemView) {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            List<OfficialNoticeInfoBean.TopTopic> topTopicList = data.rankingList.topTopicList;
            View[] subItemTopic = holder.subItemView;
            // All rows are reset so a recycled holder shows no rows from an earlier item. Only the
            // first three topics fit the three-slot array.
            for (View view : subItemTopic) {
                view.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < Math.min(topTopicList.size(), subItemTopic.length); i++) {
                OfficialNoticeInfoBean.TopTopic topTopic = topTopicList.get(i);
                subItemView(holder.subItemView[i], i, topTopic);
            }
        }


        // Each bind installs a new listener that captures this entry and context. After either
        // branch, the click is recorded as an event with the item id as reach_strategy_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty jumpUrl, or one starting with "http", skips the router and goes
                // straight to jump, which then decides by jump type.
                if (TextUtils.isEmpty(data.jumpUrl) || data.jumpUrl.startsWith("http")) {
                    jump(data);
                } else {
                    // Navigates with request code 0 and casts the bind context to Activity. That
                    // context must be an Activity, or the cast throws ClassCastException when the
                    // card is clicked. If the route is lost or fails, jump runs instead.
                    RingRouter.instance().build(data.jumpUrl).navigate(0, (Activity) context, new RingRouter.NavigateCallback() {
                        @Override
                        public void onFound(RouterNode node) {

                        }

                        @Override
                        public void onLost(String request) {
                            jump(data);
                        }

                        @Override
                        public void onError(RouterNode node, Exception resultState) {
                            jump(data);
                        }
                    });
                }

                //埋点
                PlatformUBTRecorder.onEvent(
                        "clk",
                        "RingOfficial_ViewMore_ClickBanner",
                        "reach_strategy_id", String.valueOf(data.getId())
                );
            }
        });

    }

    @Override
    public SheetViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates the detail layout against the parent without attaching it. This gives the root
        // view the layout params that the holder constructor resizes.
        return new SheetViewHolder(inflater.inflate(R.layout.c_bl_item_system_sheet_child_detail, parent, false));
    }
}
