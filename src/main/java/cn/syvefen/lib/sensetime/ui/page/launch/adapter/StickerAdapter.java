/*
 * Shows sticker thumbnails with badges for music and pending downloads, and keeps one selection
 * drawn on each row's icon_select view. A tap swaps the selected state directly on the remembered
 * indicator view in currentImageView instead of redrawing rows. Meanwhile currentPosition records
 * the selected row so that rebinds reproduce the selection. A bind also checks on disk whether the
 * sticker's music and resource bundles are present. It shows the download badge when the music
 * file is absent or the bundle check returns a nonzero status. It loads the thumbnail
 * asynchronously, guarding against the row being rebound in the meantime.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.FileUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.utils.StickerTools;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StickerAdapter extends RecyclerArrayAdapter<StickerParams> {
	private OnItemClick onItemClick;
	/**
	 * Indicator view of the selected row; it is set when that row binds or is tapped and stays
	 * null until then.
	 */
	private ImageView currentImageView;
	/**
	 * Defaults to 0, so the first row is treated as selected and is eligible for auto-selection.
	 */
	private int currentPosition;
	private boolean canSwitchSticker = true;
	private boolean firstStickerAutoSelected;
	private String stickerId;

	public StickerAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new MartianAdapterViewHolder<StickerParams>(parent, R.layout.item_skicker) {
			@Override
			public void setData(StickerParams stickerParams) {
				super.setData(stickerParams);

				itemView.setTag(R.id.item_view_tag, stickerParams);
				itemView.setTag(R.id.item_view_position, getAdapterPosition());

				ImageView iconDownload = getView(R.id.iconDownload);
				View rlProgress = getView(R.id.rlProgress);
				// Reset on every bind because row views are recycled.
				rlProgress.setVisibility(View.GONE);
				ImageView ivMusic = getView(R.id.iv_music);
				ivMusic.setVisibility(TextUtils.isEmpty(stickerParams.musicUrl) ? View.GONE : View.VISIBLE);
				ImageView icon = getView(R.id.icon);
				ImageView iconSelect = getView(R.id.icon_select);
				if (currentPosition == getAdapterPosition()) {
					currentImageView = iconSelect;
				}

				iconSelect.setSelected(currentPosition == getAdapterPosition());
				// An entry with id stop gets a fixed icon and skips the download badge and the
				// thumbnail load.
				if (!StringUtils.isEmpty(stickerParams.id) && stickerParams.id.equals("stop")) {
					iconDownload.setVisibility(View.GONE);
					icon.setImageResource(R.drawable.icon_camera_expression_colsew);
				} else {
					// Cleared first so a recycled row does not show the previous sticker's
					// thumbnail while the new one loads.
					icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
					boolean isDownloadMusic = false;
					if (!TextUtils.isEmpty(stickerParams.musicUrl)) {
						String maskMusicPath = StoragePathTool.maskMusicPath;
						String[] split = stickerParams.musicUrl.split("\\.");
						// The expected music file is maskMusicPath, then the MD5 of the URL, then
						// the text after the last dot; for example, song.m4a gives m4a, and a URL
						// with no dot uses .mp3. isDownloadMusic is true when that file does not
						// exist.
						isDownloadMusic = !FileUtils.isFileExist(maskMusicPath + MD5Utils.md5String(stickerParams.musicUrl) + (split.length > 1 ? split[split.length - 1] : ".mp3"));
					}
					List<String> ids = new ArrayList<>();

					if (stickerParams.mainResourceUrlList != null) {
						for (String id : stickerParams.mainResourceUrlList) {
							ids.add(id);
						}
					}

					if (stickerParams.afterResourceUrlList != null) {
						for (String id : stickerParams.afterResourceUrlList) {
							ids.add(id);
						}
					}

					// The main and after resource URLs are checked together; any nonzero status
					// shows the download badge.
					int status = StickerTools.checkStickerBundles(ids);
					iconDownload.setVisibility(isDownloadMusic || status != 0 ? View.VISIBLE : View.GONE);

					RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.color.gray).priority(Priority.HIGH);

					Glide.with(getContext()).asBitmap().load(stickerParams.imageUrl).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
							// Compared by reference: if the row was rebound to another sticker
							// before the bitmap arrived, the result is dropped.
							if (itemView.getTag(R.id.item_view_tag) != stickerParams)
								return;
							ImageView icon = getView(R.id.icon);
							icon.setImageBitmap(resource);
						}
					});
				}

				// The first time the first item binds while position 0 is current (again after each
				// setCurrentPosition), it is selected automatically after 300 ms, and the click
				// listener fires as if it were tapped.
				if (!firstStickerAutoSelected && stickerParams.index == 0 && currentPosition == 0 && currentImageView != null) {
					firstStickerAutoSelected = true;
					currentImageView.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (onItemClick != null)
								onItemClick.onItemClick(itemView, stickerParams);
							currentImageView.setSelected(false);
							currentImageView = getView(R.id.icon_select);
							currentImageView.setSelected(true);
							currentPosition = getAdapterPosition();
						}
					}, 300);
				}

				// The listener fires on every tap, even on the row that is already selected; only
				// an unselected row takes over the indicator.
				RxUtils.clicks((v) -> {
					if (onItemClick != null)
						onItemClick.onItemClick(itemView, stickerParams);
					if (!getView(R.id.icon_select).isSelected()) {
						// Null before any selected row has bound.
						if (currentImageView != null)
							currentImageView.setSelected(false);
						currentImageView = getView(R.id.icon_select);
						currentImageView.setSelected(true);
						currentPosition = getAdapterPosition();
					}
				}, new View[]{getView(R.id.icon)});
			}
		};
	}

	public void clearSelected() {
		int p = currentPosition;
		currentPosition = -1;
		notifyItemChanged(p);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCanSwitchSticker(boolean canSwitchSticker, String stickerId) {
		this.canSwitchSticker = canSwitchSticker;
		this.stickerId = stickerId;
	}

	/**
	 * Also rearms the one-time auto-selection of the first sticker.
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		firstStickerAutoSelected = false;
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	public interface OnItemClick {
		void onItemClick(View view, StickerParams dataBean);
	}

}
