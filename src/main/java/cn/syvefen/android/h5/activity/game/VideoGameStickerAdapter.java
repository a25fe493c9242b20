/*
 * Binds avatar and sticker items to list cells, choosing cell size, image source and download or
 * progress indicators from each item's type and download state, and tracks one selected cell. The
 * selection lives in currentPosition, read at bind time, and currentImageView, the icon view
 * currently marked selected. A click on an icon reports the item through OnItemClick and then
 * moves the selection to that cell. Because rows are recycled, each bind resets sizes, backgrounds
 * and visibilities before the type-specific branch changes them.
 */
package cn.syvefen.android.h5.activity.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.RingAvatarData;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.ringglide.transform.GlideRoundTransform;

public class VideoGameStickerAdapter extends RecyclerArrayAdapter<VideoChatAvatarBean> {
    private Drawable drawableLeft;
    /**
     * Adapter index of the selected item; it starts at 0, so the first item shows as selected
     * until a click or setCurrentPosition changes it.
     */
    private int currentPosition;
    /**
     * Icon view of the selected cell, kept so a click on another cell can clear its selected state
     * without rebinding the list.
     */
    private ImageView currentImageView;
    private OnItemClick onItemClick;

    public VideoGameStickerAdapter(Context context) {
        super(context);
        this.drawableLeft = MartianApp.getInstance().getResources().getDrawable(R.drawable.img_avatar_coin_small);
        // The bounds fix the drawable at 10 by 10 dp wherever it is drawn.
        this.drawableLeft.setBounds(0, 0, (int) ScreenUtils.dpToPx(10), (int) ScreenUtils.dpToPx(10));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<VideoChatAvatarBean>(parent, R.layout.item_skicker_videomatch) {
            @Override
            public void setData(final VideoChatAvatarBean item) {
                super.setData(item);
                // The item and its adapter position are stored as tags on the row view, which is
                // the view passed to OnItemClick.
                itemView.setTag(R.id.item_view_tag, item);
                itemView.setTag(R.id.item_view_position, getAdapterPosition());
                ImageView ivDownload = (ImageView) getView(R.id.iconDownload);
                ImageView ivSale = (ImageView) getView(R.id.icon_sale);
                TextView tvFreeTime = (TextView) getView(R.id.tv_free_time);
                getView(R.id.rlProgress).setVisibility(View.GONE);
                View rlProgress = getView(R.id.rlProgress);
                // Type 1 items with metadata count as ready only when a resource URL is set and
                // the file exists with the expected md5; then the download icon hides, otherwise
                // it shows, and progress never shows for this type.
                if (item.type == 1 && item.videoAvatarMetaData != null) {
                    ivDownload.setVisibility(
                            !TextUtils.isEmpty(item.videoAvatarMetaData.resourceUrl) && NetWorkUtils.isFileExist(item.videoAvatarMetaData.resourceUrl, item.videoAvatarMetaData.md5) ?
                                    View.GONE : View.VISIBLE);
                    rlProgress.setVisibility(View.GONE);
                } else if (item.vcAvatarModel != null && item.vcAvatarModel.avatarData != null) {
                    ivDownload.setVisibility(item.vcAvatarModel.avatarData.percent <= 0 && !item.vcAvatarModel.avatarData.isExist ?
                            View.VISIBLE : View.GONE);
                    rlProgress.setVisibility(item.vcAvatarModel.avatarData.percent > 0 && !item.vcAvatarModel.avatarData.isExist ?
                            View.VISIBLE : View.GONE);
                } else {
                    ivDownload.setVisibility(View.GONE);
                    rlProgress.setVisibility(View.GONE);
                }

                ImageView iconSelected = (ImageView) getView(R.id.icon);
                iconSelected.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_sticker));
                // A recycled holder bound to the selected position re-registers its icon here, so
                // currentImageView points at the view now showing that position.
                if (currentPosition == getAdapterPosition()) {
                    currentImageView = iconSelected;
                }
                iconSelected.setSelected(currentPosition == getAdapterPosition());

                // Clears any image left from an earlier binding; this icon view carries only the
                // selection background.
                iconSelected.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Default cell is a 56 dp avatar inside a 56 dp container, which the type branches
                // below shrink or enlarge.
                RelativeLayout.LayoutParams iconSelectedLp = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                iconSelectedLp.width = (int) ScreenUtils.dpToPx(56);
                iconSelectedLp.height = (int) ScreenUtils.dpToPx(56);
                getView(R.id.icon_avatar).setLayoutParams(iconSelectedLp);
                RelativeLayout relativeLayout = (RelativeLayout) getView(R.id.rl_avatar);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.width = (int) ScreenUtils.dpToPx(56);
                layoutParams.height = (int) ScreenUtils.dpToPx(56);
                relativeLayout.setLayoutParams(layoutParams);
                ivSale.setVisibility(View.GONE);
                relativeLayout.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_sticker));
                tvFreeTime.setText(item.resourceName);
                tvFreeTime.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundTransform(8))
                        .error(R.color.gray)
                        .placeholder(R.color.transparent)
                        .priority(Priority.HIGH);

                // Types 2 and 5 shrink the avatar to 49 dp inside the 56 dp container and load the
                // model image only when its URL is non-empty.
                if (item.type == 2 || item.type == 5) {
                    RelativeLayout.LayoutParams iconAvatarLp = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                    iconAvatarLp.width =
                            iconAvatarLp.height =
                                    (int) ScreenUtils.dpToPx(49);
                    getView(R.id.icon_avatar).setLayoutParams(iconAvatarLp);
                    if (item.vcAvatarModel != null && !TextUtils.isEmpty(item.vcAvatarModel.imageUrl)) {
                        Glide.with(getContext())
                                .load(item.vcAvatarModel.imageUrl)
                                .centerInside()
                                .apply(options)
                                .into((ImageView) getView(R.id.icon_avatar));
                    }
                } else if (item.type == 3) {
                    // Type 3 grows both container and avatar to 59 dp, makes both backgrounds
                    // transparent and loads no image in this method.
                    RelativeLayout.LayoutParams layoutParamsDown = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                    layoutParamsDown.width = (int) ScreenUtils.dpToPx(59);
                    layoutParamsDown.height = (int) ScreenUtils.dpToPx(59);
                    relativeLayout.setLayoutParams(layoutParamsDown);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                    layoutParams2.width = (int) ScreenUtils.dpToPx(59);
                    layoutParams2.height = (int) ScreenUtils.dpToPx(59);
                    getView(R.id.icon_avatar).setLayoutParams(layoutParams2);
                    relativeLayout.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                    iconSelected.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                } else if (item.type == -1) {
                    // Type -1 shows a bundled close icon instead of a remote image.
                    Glide.with(getContext())
                            .load(R.drawable.icon_video_match_expression_close)
                            .apply(options)
                            .into((ImageView) getView(R.id.icon_avatar));
                } else {
                    // Any other type loads from videoAvatarMetaData, so such items must carry it.
                    Glide.with(getContext())
                            .load(item.videoAvatarMetaData.imageUrl)
                            .apply(options)
                            .into((ImageView) getView(R.id.icon_avatar));
                }

                getView(R.id.icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is notified on every click, including a click on the icon
                        // that is already selected.
                        if (onItemClick != null) {
                            onItemClick.onItemClick(itemView, item);
                        }
                        // When no cell has registered as selected yet, the clicked icon stands in
                        // so the deselect below has a view to act on.
                        if (currentImageView == null) {
                            currentImageView = (ImageView) getView(R.id.icon);
                        }
                        if (!getView(R.id.icon).isSelected()) {
                            currentImageView.setSelected(false);
                            currentImageView = (ImageView) getView(R.id.icon);
                            // Type 3 cells take the selection index but never show the selected
                            // state from a click.
                            if (item.type != 3) {
                                currentImageView.setSelected(true);
                            }
                            setCurrentPosition(getAdapterPosition());
                        }
                    }
                });
            }
        };
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stores the index only; cells show it the next time they are bound.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(View view, VideoChatAvatarBean item);
    }
}
