/*
 * Lists camera filters for selection and fills itself from CameraDataProvider once its filter load
 * reports success. Binding a row fills display fields from an attached comic face and shows either
 * the network thumbnail or the bundled resource. It also highlights the row whose position matches
 * currentPosition. An icon tap reports the filter to the listener, then redraws the previous and
 * new selected rows. clearFilter and setCurFilter move the highlight the same way from outside.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraFaceBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import logging.Logger2;


public class FilterAdapter extends RecyclerArrayAdapter<FilterParams> {

	/**
	 * -1 means no filter is highlighted.
	 */
	private int currentPosition = -1;
	private OnItemClick onItemClick;
	private Context context;

	public FilterAdapter(Context context) {
		super(context);
		this.context = context;
		CameraDataProvider provider = new CameraDataProvider();
		provider.initFilter(new CallBackObject() {
			@Override
			public <T> void callSuc(T params) {
				// Items appear only after the provider's callback; a failure leaves the list
				// empty.
				addAll(provider.filters);
			}

			@Override
			public <T> void callFailure(T params) {

			}
		});
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

		return new MartianAdapterViewHolder<FilterParams>(parent, R.layout.item_video_match_beautify_filter) {
			@Override
			public void setData(FilterParams filterParams) {
				super.setData(filterParams);
				CameraFaceBean cameraFaceBean = filterParams.comicFace;
				// Overwrites the bean's own image URL and name with the comic face's, so the
				// change stays in the adapter's data.
				if (cameraFaceBean != null) {
					filterParams.filterImageUrl = cameraFaceBean.coverPicture;
					filterParams.nameCN = cameraFaceBean.nameCN;
				}

				Logger2.d(filterParams + "");

				itemView.setTag(R.id.item_view_tag, filterParams);
				itemView.setTag(R.id.item_view_position, getAdapterPosition());
				RelativeLayout rlAvatar = getView(R.id.rl_avatar);

				TextView text = getView(R.id.text);
				ImageView icon = getView(R.id.icon);
				if (currentPosition == getAdapterPosition()) {
					rlAvatar.setSelected(true);
					text.setTextColor(context.getResources().getColor(R.color.col_25d4d0_sixty));
				} else {
					rlAvatar.setSelected(false);
					text.setTextColor(context.getResources().getColor(R.color.white_sixty));
				}

				icon.setSelected(currentPosition == getAdapterPosition());

				RequestOptions options = new RequestOptions().placeholder(R.color.transparent).transform(new GlideRoundTransform(6));
				// An empty URL falls back to the bundled drawable id.
				Glide.with(context)
						.load(TextUtils.isEmpty(filterParams.filterImageUrl) ? filterParams.resID : filterParams.filterImageUrl)
						.apply(options)
						.into(icon);

				text.setText(filterParams.nameCN);

				RxUtils.clicks((v) -> {
					if (onItemClick != null)
						onItemClick.onItemClick(itemView, filterParams);

					// The old index is saved first so both the row losing the highlight and the
					// row gaining it are redrawn.
					int p = currentPosition;
					currentPosition = getAdapterPosition();
					notifyItemChanged(p);
					notifyItemChanged(currentPosition);
				}, new View[]{getView(R.id.icon)});
			}
		};
	}

	/**
	 * Drops the highlight and redraws only the row that had it.
	 */
	public void clearFilter() {
		int p = currentPosition;
		currentPosition = -1;
		notifyItemChanged(p);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurFilter(int currentPosition) {
		int p = this.currentPosition;
		this.currentPosition = currentPosition;
		notifyItemChanged(p);
		notifyItemChanged(this.currentPosition);
	}

	/**
	 * Stores the index without redrawing; visible rows update on their next bind.
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	public interface OnItemClick {

		void onItemClick(View view, FilterParams dataBean);
	}
}
