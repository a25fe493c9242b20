/*
 * Binds VideoChatAvatarBean items into avatar tiles and keeps a single selection. The selection
 * lives in currentPosition (an adapter position, -1 for none) and currentImageView (the icon view
 * of that row). Views are recycled, so each bind first resets sizes, backgrounds, visibility and
 * any pending image load, then applies the branch for bean.type. A click may first show a
 * confirmation when Presenter.cameraFps is below 15. It then notifies OnItemClick and moves the
 * selected state from the old icon to the new one. setCurrentPosition and clearSelected change the
 * position and rebind the affected rows.
 */
package cn.syvefen.lib.sensetime.adapter;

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

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import org.apache.commons.lang3.StringUtils;

public class FaceStickerAdapter extends RecyclerArrayAdapter<VideoChatAvatarBean> {
    OnItemClick onItemClick;
    /**
     * -1 means nothing is selected. Bind compares it with getAdapterPosition() to draw the
     * selected state.
     */
    int currentPosition = -1;
    private Drawable drawableLeft;
    Context mContext;

    public FaceStickerAdapter(Context context) {
        super(context);
        this.mContext = context;
        drawableLeft = CornerStone.getContext().getResources().getDrawable(
                R.drawable.img_avatar_coin_small);
        drawableLeft.setBounds(0, 0, (int) ScreenUtils.dpToPx(10), (int) ScreenUtils.dpToPx(10));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<VideoChatAvatarBean>(parent, R.layout.item_skicker_face) {
            @Override
            public void setData(VideoChatAvatarBean bean) {
                super.setData(bean);
                // The tags let code that receives itemView, such as the click listener, read the
                // bean and its position. The position is captured at bind time and can go stale if
                // items move without a rebind.
                itemView.setTag(R.id.item_view_tag, bean);
                itemView.setTag(R.id.item_view_position, getAdapterPosition());
                ImageView iconDownload = getView(R.id.iconDownload);
                ImageView iconSale = getView(R.id.icon_sale);
                TextView tv_free_time = getView(R.id.tv_free_time);
                // The progress overlay is hidden on every bind so that a recycled view never shows
                // the progress of another item.
                getView(R.id.rlProgress).setVisibility(View.GONE);
                ImageView icon = getView(R.id.icon);
                icon.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_face));
                // After recycling, the selected row may be drawn by a different view, so rebinding
                // it repoints currentImageView at the icon now on screen.
                if (currentPosition == getAdapterPosition()) {
                    currentImageView = icon;
                }
                icon.setSelected(currentPosition == getAdapterPosition());
                icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Both sizes are reset to 56dp on every bind because the type 2/5/6 and type 3
                // branches change them. Without this, a recycled view would keep 52dp or 59dp.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                layoutParams.width = (int) ScreenUtils.dpToPx(56);
                layoutParams.height = (int) ScreenUtils.dpToPx(56);
                getView(R.id.icon_avatar).setLayoutParams(layoutParams);
                RelativeLayout rl_avatar = getView(R.id.rl_avatar);
                RelativeLayout.LayoutParams rl_avatarLayoutParams = (RelativeLayout.LayoutParams) rl_avatar.getLayoutParams();
                rl_avatarLayoutParams.width = (int) ScreenUtils.dpToPx(56);
                rl_avatarLayoutParams.height = (int) ScreenUtils.dpToPx(56);
                rl_avatar.setLayoutParams(rl_avatarLayoutParams);

                iconSale.setVisibility(View.GONE);

                rl_avatar.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_face));

                //贴纸没下载显示下载标识
                if (bean.type == 1) {
                    if (bean.videoAvatarMetaData != null) {
                        iconDownload.setVisibility(StringUtils.isEmpty(bean.videoAvatarMetaData.resourceUrl)
                                || !NetWorkUtils.isStickerExist(bean.videoAvatarMetaData.resourceUrl, bean.videoAvatarMetaData.md5) ?
                                View.VISIBLE : View.GONE);
                    }
                } else {
                    iconDownload.setVisibility(View.GONE);
                }
                // INVISIBLE keeps the label's space in the layout, so type 1 and other tiles keep
                // the same geometry.
                tv_free_time.setVisibility(bean.type == 1 ? View.VISIBLE : View.INVISIBLE);
                getView(R.id.icon_sale).setVisibility(bean.type == 1 ? View.VISIBLE : View.INVISIBLE);
                // Shared load options: corners rounded by 8, gray on error, transparent while
                // loading, and high priority.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(8)).
                        error(R.color.gray).placeholder(R.color.transparent).
                        priority(Priority.HIGH);
                // Cancels any earlier request aimed at this view, so a slow load from the item it
                // showed before cannot land here after the new image.
                Glide.with(getContext()).clear((ImageView) getView(R.id.icon_avatar));
                ((ImageView) getView(R.id.icon_avatar)).setImageDrawable(null);
                // Types 2, 5 and 6 shrink the avatar to 52dp and center-crop the model image. With
                // no URL nothing loads, and the view stays empty after the clear above.
                if (bean.type == 2
                        || bean.type == 5
                        || bean.type == 6) {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                    layoutParams1.width = layoutParams1.height = (int) ScreenUtils.dpToPx(52);
                    getView(R.id.icon_avatar).setLayoutParams(layoutParams1);
                    if (bean.vcAvatarModel != null && !TextUtils.isEmpty(bean.vcAvatarModel.imageUrl)) {
                        Glide.with(getContext())
                                .load(bean.vcAvatarModel.imageUrl)
                                .centerCrop()
                                .apply(options).into((ImageView) getView(R.id.icon_avatar));
                    }
                } else if (bean.type == 3) {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_avatar.getLayoutParams();
                    layoutParams1.width = (int) ScreenUtils.dpToPx(59);
                    layoutParams1.height = (int) ScreenUtils.dpToPx(59);
                    rl_avatar.setLayoutParams(layoutParams1);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                    layoutParams2.width = (int) ScreenUtils.dpToPx(59);
                    layoutParams2.height = (int) ScreenUtils.dpToPx(59);
                    getView(R.id.icon_avatar).setLayoutParams(layoutParams2);
                    rl_avatar.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                    icon.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                    if (DataCenter.getUser().gender == Gender.MALE) {
                    } else {
                    }
                } else if (bean.type == -1) {
                    Glide.with(getContext())
                            .load(R.drawable.icon_video_match_expression_close)
                            .apply(options).into((ImageView) getView(R.id.icon_avatar));
                } else if (bean.videoAvatarMetaData != null) {
                    Glide.with(getContext())
                            .load(bean.videoAvatarMetaData.imageUrl)
                            .apply(options).into((ImageView) getView(R.id.icon_avatar));
                }
                // The listener is replaced on every bind, so it always captures the bean now shown
                // in this view.
                getView(R.id.icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Below 15 fps a confirmation dialog comes first. The listener and the
                        // selection change happen only in sure(), and cancel() leaves everything
                        // unchanged.
                        if (Presenter.cameraFps < 15) {
                            DialogUtils.D(mContext, "温馨提示", "不用了", "继续使用", "当前手机性能较差使用捏脸功能会产生卡顿，确定使用吗？", new DialogUtils.OnBtnClick() {
                                @Override
                                public void sure() {
                                    if (onItemClick != null) {
                                        onItemClick.onItemClick(itemView, bean);
                                    }
                                    // With nothing tracked yet, this icon stands in, so the
                                    // setSelected(false) below has a target.
                                    if (currentImageView == null) {
                                        currentImageView = ((ImageView) getView(R.id.icon));
                                    }
                                    // Clicking an icon that is already selected only notifies the
                                    // listener. For example, with row 2 selected, clicking row 5
                                    // unselects row 2's icon, selects row 5's icon and sets
                                    // currentPosition to 5.
                                    if (!getView(R.id.icon).isSelected()) {
                                        currentImageView.setSelected(false);
                                        ImageView imageView = getView(R.id.icon);
                                        currentImageView = imageView;
                                        if (bean.type != 3) {
                                            currentImageView.setSelected(true);
                                        }
                                        currentPosition = getAdapterPosition();
                                    }
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        } else {
                            if (onItemClick != null) {
                                onItemClick.onItemClick(itemView, bean);
                            }
                            if (currentImageView == null) {
                                currentImageView = ((ImageView) getView(R.id.icon));
                            }
                            if (!getView(R.id.icon).isSelected()) {
                                currentImageView.setSelected(false);
                                ImageView imageView = getView(R.id.icon);
                                currentImageView = imageView;
                                if (bean.type != 3) {
                                    currentImageView.setSelected(true);
                                }
                                currentPosition = getAdapterPosition();
                            }
                        }

                    }
                });

            }
        };
    }

    /**
     * Points at the icon of the selected row. Because views recycle, it is kept current by the
     * check during bind.
     */
    ImageView currentImageView;

    /**
     * Notifies both the old and the new row so that the old one redraws unselected. For example,
     * going from 3 to 7 rebinds rows 3 and 7.
     */
    public void setCurrentPosition(int currentPosition) {//默认设置
        int cacheCur = this.currentPosition;
        this.currentPosition = currentPosition;
        notifyItemChanged(cacheCur);
        notifyItemChanged(currentPosition);
    }

    /**
     * Only the previously selected row is rebound; currentImageView keeps its reference.
     */
    public void clearSelected() {//取消选择
        int cacheCur = this.currentPosition;
        this.currentPosition = -1;
        notifyItemChanged(cacheCur);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stores the value as the selected position without notifying, so the highlight changes only
     * when rows next rebind.
     */
    public void selectAvatar(int id) {//手动选择数据item的时候
        currentPosition = id;
    }

    /**
     * Called with the clicked row's itemView and bean, before the adapter moves its selection.
     */
    public interface OnItemClick {
        void onItemClick(View view, VideoChatAvatarBean bean);
    }
}
