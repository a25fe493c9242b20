/*
 * Adapts a list of modules into a grid with one extra spacer item after the data. Item widths come
 * from the parent's inner width, minus each item's horizontal padding, divided by three. The first
 * posted item computes that width into mWidth, and every later item reuses it. After layout, the
 * spacer's height is set so that it also covers an incomplete last row. A pending selection from
 * the constructor is matched by id on the next data update, and stopping music clears the
 * selection.
 */
package cn.syvefen.cpnt_voiceparty.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.chatroom.bean.BaseModule;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.callback.MusicStatusChangedListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseRePaddingItemAdapter<T extends BaseModule> extends BaseSingleSelectAdapter<T, EasyViewHolder>
		implements MusicStatusChangedListener {

	/**
	 * Shared by all item views: set once by the first posted layout pass, then read directly by
	 * items created later.
	 */
	private boolean mIsCalculated = false;
	private int mWidth;
	private boolean mIsPlaying = true;
	/**
	 * Pending selection, consumed by the first updateDataSet whose list holds an item with the
	 * same id, then set to null so it applies once.
	 */
	private T selectedData;

	public BaseRePaddingItemAdapter(Context context, int layoutId, List<T> dataList, T selectedData) {
		super(context, layoutId, dataList);
		this.selectedData = selectedData;
	}

	@Override
	public int getItemCount() {
		// One slot more than the data: positions 0 to n-1 are data and position n is the spacer.
		return super.getItemCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// With 5 data items getItemCount() is 6, so positions 0 to 4 use mLayoutId and position 5
		// gets the empty layout.
		if (position < getItemCount() - 1) {
			return mLayoutId;
		}
		return R.layout.c_vp_item_empty_view;
	}

	public @NonNull EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
		EasyViewHolder viewHolder = EasyViewHolder.newInstance(view);
		if (viewType != R.layout.c_vp_item_empty_view) {
			onItemViewCreated(viewHolder, parent, viewType);
		} else {
			// Deferred with post so it runs after the parent has laid out its children and the
			// first child has a height to copy.
			view.post(() -> {
				int dp = Dp2pxUtils.dip2px(mContext, 88);
				//最后一行未排满时再补上一行的高度
				if ((getItemCount() - 1) % 3 != 0) {
					// getItemCount() - 1 is the data count: with 7 items 7 % 3 = 1, so one row's
					// height is added. With 0 or 6 items only the 88dp base remains, so no child
					// is read when there is no data.
					dp += parent.getChildAt(0).getHeight();
				}
				// The height is written to the existing params, which are then set back on the view.
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.height = dp;
				view.setLayoutParams(layoutParams);
			});
		}
		return viewHolder;
	}

	@Override
	protected EasyViewHolder onCreateViewHolder(View view) {
		return EasyViewHolder.newInstance(view);
	}

	protected abstract int getPaddingHorizontal();

	protected abstract void resizeTargetView(EasyViewHolder viewHolder, int width);


	public void onItemViewCreated(EasyViewHolder viewHolder, ViewGroup parent, int viewType) {
		View root = viewHolder.itemView;
		// Once the width is known, new items are sized at once without waiting for layout.
		if (mIsCalculated) {
			//先设置好padding
			root.setPadding(getPaddingHorizontal(), root.getPaddingTop(), getPaddingHorizontal(), root.getPaddingBottom());
			resizeTargetView(viewHolder, mWidth);
		} else {
			root.post(() -> {
				// Several items may post before the first runnable runs; this check lets only the
				// first one compute the width.
				if (!mIsCalculated) {
					//父容器除去padding的宽度
					int realWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
					//子view预留的padding
					int paddingTotal = 2 * getPaddingHorizontal() * 3;
					mWidth = (int) ((realWidth - paddingTotal) / 3.0F);
					mIsCalculated = true;
				}

				//先设置好padding
				root.setPadding(getPaddingHorizontal(), root.getPaddingTop(), getPaddingHorizontal(), root.getPaddingBottom());
				resizeTargetView(viewHolder, mWidth);
			});
		}
	}

	@Override
	public void onMusicStop() {
		// Stopping music drops the current selection; play and pause leave it unchanged here.
		clearSelectedState();
	}

	@Override
	public void onMusicPlay() {

	}

	@Override
	public void onMusicPause() {

	}

	public void release() {
		mContext = null;
		if(mDataList != null) {
			mDataList.clear();
			mDataList = null;
		}
	}

	public void setPlayingStatus(boolean isPlaying) {
		// Read only in updateDataSet, where false triggers onMusicPause after a restored
		// selection.
		mIsPlaying = isPlaying;
	}

	public void updateDataSet(List<T> dataSet) {
		super.updateDataSet(dataSet);
		if(selectedData == null) {
			return;
		}
		int size = dataSet.size();
		for(int i = 0; i < size; i++) {
			T model = dataSet.get(i);
			if(selectedData.id == model.id) {
				// Cleared before selecting, so later updates leave the user's own selection alone.
				selectedData = null;
				setSelectionIndex(i);
				if(!mIsPlaying) {
					 Handler handler = new Handler(Looper.getMainLooper());
					 // Posted to the main thread; onMusicPause is empty in this class, so any
					 // effect comes from an overriding subclass.
					 handler.post(this::onMusicPause);
				}
				break;
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull EasyViewHolder holder, int position, @NotNull List<Object> payloads) {
		// The last position is the spacer and has no data to bind.
		if (position == getItemCount() - 1) {
			//末尾占位项不绑定数据
			return;
		}
		super.onBindViewHolder(holder, position, payloads);
	}
}
