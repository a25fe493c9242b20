/*
 * Shows a row of makeup options that starts with a reset item, tracking one selected position by
 * index. Each bound row is tagged with its data and position, and it highlights itself when its
 * position equals the selected one. On an icon tap, the row reports the item to the listener and
 * then moves the highlight by redrawing the old and new rows. setDataUiRefresh swaps the reset
 * item's icon and the text colors between light and dark backgrounds.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.MakeupParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;
import logging.Logger2;


public class BeautifyAdapter extends RecyclerArrayAdapter<MakeupParams> {

	/**
	 * Defaults to 0, so the reset item starts highlighted.
	 */
	private int currentPosition;

	private boolean isWhiteBg;
	private Context mContext;
	private List<MakeupParams> datas = new ArrayList<>();
	private OnItemClick onItemClick;

	public BeautifyAdapter(Context context) {
		super(context);
		mContext = context;

		// Seeded with the dark-background icon, matching isWhiteBg starting out false.
		datas.add(new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_b));
		addAll(datas);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

		return new MartianAdapterViewHolder<MakeupParams>(parent, R.layout.item_beautify_makeup) {
			@Override
			public void setData(MakeupParams beautifyParams) {
				super.setData(beautifyParams);
				Logger2.d(beautifyParams + "");

				itemView.setTag(R.id.item_view_tag, beautifyParams);
				// Tagging the view with the item and its row lets code holding the view read which
				// entry it shows.
				itemView.setTag(R.id.item_view_position, getAdapterPosition());

				ImageView icon = getView(R.id.icon);

				TextView text = getView(R.id.text);
				View vSelect = getView(R.id.v_select);
				vSelect.setSelected(currentPosition == getAdapterPosition());

				text.setTextColor(mContext.getResources().getColorStateList(isWhiteBg ? R.color.selector_makeup_type : R.color.selector_makeup_type_black));
				text.setSelected(currentPosition == getAdapterPosition());
				RequestOptions options = new RequestOptions().placeholder(R.color.transparent).transform(new GlideRoundTransform(6));

				Glide.with(mContext).load(beautifyParams.resId).apply(options).into(icon);

				text.setText(beautifyParams.nameCN);

				RxUtils.clicks((v) -> {
					if (onItemClick != null)
						onItemClick.onItemClick(itemView, beautifyParams);

					// The listener runs before the highlight moves, so during the callback
					// getCurrentPosition still returns the old row.
					int p = currentPosition;
					currentPosition = getAdapterPosition();
					notifyItemChanged(p);
					notifyItemChanged(currentPosition);
				}, new View[]{getView(R.id.icon)});
			}
		};
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * p is the row that held the highlight before; both it and the new row cp are redrawn.
	 */
	public void refreshIcon(int p,int cp) {
		this.currentPosition = cp;
		notifyItemChanged(p);
		notifyItemChanged(currentPosition);
	}

	public void setCurPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the index; rows show it on their next bind, unlike setCurPosition, which redraws
	 * everything.
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	/**
	 * Returns early when the background kind is unchanged. Otherwise the reset item in the local
	 * list is replaced with the matching icon variant. The adapter's first item is then removed
	 * and reinserted from it, and a full redraw applies the new text colors to every row.
	 */
	public void setDataUiRefresh(boolean isWhiteBg) {
		if (this.isWhiteBg == isWhiteBg)
			return;

		this.isWhiteBg = isWhiteBg;
		if (isWhiteBg) {
			if (getAllData().size() > 0) {
				datas.set(0, new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_w));
			}
		} else {
			if (getAllData().size() > 0) {
				datas.set(0, new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_b));
			}
		}
		if (datas.size() > 0) {
			remove(0);
			insert(datas.get(0), 0);
			notifyDataSetChanged();
		}
	}

	public void setOnItemClick(OnItemClick onItemClick) {

		this.onItemClick = onItemClick;
	}

	public interface OnItemClick {
		void onItemClick(View view, MakeupParams dataBean);
	}
}
