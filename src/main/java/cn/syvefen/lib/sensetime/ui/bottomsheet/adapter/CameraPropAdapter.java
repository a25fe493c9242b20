/*
 * Binds camera prop rows in a BaseQuickAdapter list, where each CameraPropItemMo carries an
 * avatar, a sticker, or neither. convert sets the selection state first, then hands off to
 * bindAvatarView when avatarMo is set, or else to bindStickerView when sticker is set. Both paths
 * drive the same PropViewHolder views: an image loaded through Glide with a 256 width URL and
 * rounded corners, a download icon shown before any progress, and a Lottie animation while a
 * download runs. Rows are recycled, so each path sets the visibility of the badges it owns before
 * binding new content.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

/**
 * 相机道具
 */
public class CameraPropAdapter extends BaseQuickAdapter<CameraPropItemMo, CameraPropAdapter.PropViewHolder> {

    /**
     * layoutResId and data go straight to BaseQuickAdapter; the layout must contain every id that
     * PropViewHolder looks up.
     */
    public CameraPropAdapter(int layoutResId, List<CameraPropItemMo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull PropViewHolder holder, CameraPropItemMo item) {
        // Avatars of type 3 skip the selection state entirely and are always shown unselected.
        if (item.avatarMo == null || item.avatarMo.getType() != 3) {
            holder.iconSelect.setSelected(item.isSelected);
            holder.tvName.setSelected(item.isSelected);
        } else {
            holder.iconSelect.setSelected(false);
            holder.tvName.setSelected(false);
        }
        // Avatar data wins when an item has both; an item with neither gets only its selection
        // state, so its other views keep what the recycled row last showed.
        if (item.avatarMo != null) {
            bindAvatarView(holder,item);
        } else if (item.sticker != null) {
            bindStickerView(holder,item);
        }
    }

    /**
     * Hides the sticker-only badges (new, pet, music) first, since a recycled row may have shown
     * them for a sticker.
     */
    private void bindAvatarView(@NonNull PropViewHolder holder, CameraPropItemMo item) {
        holder.ivNew.setVisibility(View.GONE);
        holder.iconPet.setVisibility(View.GONE);
        holder.iconMusic.setVisibility(View.GONE);

        if (item.avatarMo != null && item.avatarMo.getUserOwnAvatarInfo() != null) {
            holder.tvName.setText(item.avatarMo.getUserOwnAvatarInfo().getAvatarName());
        } else {
            holder.tvName.setText("");
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .placeholder(R.drawable.img_camera_sticker_empty)
                .priority(Priority.HIGH);
        // Rounds the corners with radius 8 on top of the center crop; the placeholder shows while
        // loading and gray shows on error.
        RequestOptions transform = options.transform(new GlideRoundTransform(8));

        // Type 3 shows no download or progress state and loads no image here.
        if (item.avatarMo.getType() == 3) {
            holder.iconDownload.setVisibility(View.GONE);
            holder.rlProgress.setVisibility(View.GONE);
        } else {
            // Without avatar info, the image, download icon and progress are cleared.
            if (item.avatarMo.getUserOwnAvatarInfo() == null) {
                Glide.with(getContext()).clear(holder.iconResource);
                holder.iconResource.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                holder.iconDownload.setVisibility(View.GONE);
                holder.rlProgress.cancelAnimation();
                holder.rlProgress.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(item.avatarMo.getUserOwnAvatarInfo().getAvatarIcon())) {
                String avatarIcon = item.avatarMo.getUserOwnAvatarInfo().getAvatarIcon();
                // The icon URL is rewritten by CDNSwitchUtils for width 256 before loading.
                avatarIcon = CDNSwitchUtils.getImgParamUrlByWidthFormat(avatarIcon, 256);

                Glide.with(getContext()).load(avatarIcon).apply(transform).into(holder.iconResource);
            }

            if (item.avatarMo.getUserOwnAvatarInfo() != null) {
                // The download icon appears only before any progress and when isExist is not TRUE,
                // so null counts as not on disk: percent 0 with isExist null shows it, and percent
                // 0 with TRUE hides it.
                holder.iconDownload.setVisibility(item.avatarMo.getUserOwnAvatarInfo().getPercent() <= 0 && item.avatarMo.getUserOwnAvatarInfo().isExist() != Boolean.TRUE ? View.VISIBLE : View.GONE);

                // Downloading needs isExist to be exactly FALSE: percent 40 with FALSE plays the
                // animation, while percent 40 with null shows neither the icon nor the progress.
                boolean isDownloading = item.avatarMo.getUserOwnAvatarInfo().getPercent() > 0 && item.avatarMo.getUserOwnAvatarInfo().isExist() == Boolean.FALSE;
                // Stops any animation left over from a recycled row before deciding whether to
                // start a new one.
                holder.rlProgress.cancelAnimation();
                if (isDownloading) {
                    holder.rlProgress.setAnimation(R.raw.lot_sticker_download);
                    holder.rlProgress.playAnimation();
                }
                holder.rlProgress.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void bindStickerView(@NonNull PropViewHolder holder, CameraPropItemMo item) {
        //小贴纸的处理
        holder.ivNew.setVisibility(item.sticker.showUpdate == 1 ? View.VISIBLE : View.GONE);
        holder.iconPet.setVisibility(item.sticker.bizType == 1 ? View.VISIBLE : View.GONE);
        holder.iconMusic.setVisibility(TextUtils.isEmpty(item.sticker.musicUrl) ? View.GONE : View.VISIBLE);
        // Any id other than "stop", including an empty or null one, is bound as a normal sticker;
        // "stop" is the close entry.
        if (TextUtils.isEmpty(item.sticker.id) || !item.sticker.id.equals("stop")) {
            // Clears the previous row's image before the new request starts.
            holder.iconResource.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            // isExist is a plain boolean here: percent 0 and not on disk shows the download icon,
            // while percent 25 and not on disk shows the progress animation instead.
            holder.iconDownload.setVisibility(item.sticker.percent <= 0 && !item.sticker.isExist ? View.VISIBLE : View.GONE);
            boolean isDownloading = item.sticker.percent > 0 && !item.sticker.isExist;
            holder.rlProgress.cancelAnimation();
            if (isDownloading) {
                holder.rlProgress.setAnimation(R.raw.lot_sticker_download);
                holder.rlProgress.playAnimation();
            }
            holder.rlProgress.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(R.color.gray)
                    .placeholder(R.drawable.img_camera_sticker_empty)
                    .priority(Priority.HIGH);
            RequestOptions transform = options.transform(new GlideRoundTransform(8));
            String url = item.sticker.imageUrl;
            url = CDNSwitchUtils.getImgParamUrlByWidthFormat(url, 256);
            Glide.with(getContext()).load(url).apply(transform).into(holder.iconResource);
        } else {
            holder.iconDownload.setVisibility(View.GONE);
            holder.rlProgress.cancelAnimation();
            holder.rlProgress.setVisibility(View.GONE);
            // Cancels any pending sticker load so a late result can't replace the close icon set
            // below.
            Glide.with(getContext()).clear(holder.iconResource);
            holder.iconResource.setImageResource(R.drawable.icon_camera_expression_colsew);
        }

        // An empty English name shows no text.
        if (!TextUtils.isEmpty(item.sticker.nameEN)) {
            holder.tvName.setText(item.sticker.nameEN);
        } else {
            holder.tvName.setText("");
        }
    }

    /**
     * Looks up every child view once by id when the row is created; the bind methods only read
     * these fields.
     */
    public static class PropViewHolder extends BaseViewHolder {

        ImageView ivNew;
        ImageView iconSelect;
        TextView tvName;
        ImageView iconResource;
        ImageView iconDownload;
        ImageView iconMusic;
        ImageView iconPet;
        LottieAnimationView rlProgress;

        public PropViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNew = itemView.findViewById(R.id.iv_new);
            tvName = itemView.findViewById(R.id.tv_name);
            rlProgress = itemView.findViewById(R.id.rlProgress);
            iconDownload = itemView.findViewById(R.id.iconDownload);
            iconSelect = itemView.findViewById(R.id.icon_select);
            iconMusic = itemView.findViewById(R.id.iv_music);
            iconPet = itemView.findViewById(R.id.iv_pet);
            iconResource = itemView.findViewById(R.id.icon);
        }
    }

}
