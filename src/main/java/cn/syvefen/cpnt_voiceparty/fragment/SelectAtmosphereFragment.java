/*
 * Shows the ambience sounds as a three-column staggered grid. The adapter loads a rounded cover
 * and title for each item, and plays a Lottie animation only on the selected item, and only while
 * mCanPlayAnimation allows it. The animation view of the most recently selected or bound item is
 * remembered, so music pause and play events can pause or resume it. A tap sends the item's name
 * and background URL to the listener's music panel with false as the flag, then reports the item
 * through onAtomSelect. No data request is made here, and initData is empty.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.adapter.BaseRePaddingItemAdapter;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.glide.RoundTransform;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 氛围音选择
 *
 */
public class SelectAtmosphereFragment extends BaseMusicSelectFragment<ClimateModel> {

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        mAdapter = new BaseRePaddingItemAdapter<ClimateModel>(rootView.getContext(), R.layout.c_vp_item_room_music_select_list, null, mSelectedData) {
            // Sizes are turned into pixels once when the adapter is made, not on every bind.
            private int dp11 = Dp2pxUtils.dip2px(11);
            private int dp96 = Dp2pxUtils.dip2px(96);
            // Tracks the animation view of the item last selected or bound as selected; the pause
            // and play callbacks act only on this view.
            private LottieAnimationView mAnimationView;

            @Override
            protected int getPaddingHorizontal() {
                return dp11;
            }

            // The view is remembered even when animation is not allowed, so that a later
            // onMusicPlay can still resume it.
            @Override
            protected void onItemSelected(@NonNull EasyViewHolder holder, int position) {
                mAnimationView = holder.obtainView(R.id.lottie_view);
                if (mCanPlayAnimation) {
                    playAnimation(mAnimationView);
                }
            }


            @Override
            public void onMusicPause() {
                if (mAnimationView != null) {
                    mAnimationView.pauseAnimation();
                }
            }

            @Override
            public void onMusicPlay() {
                if (mAnimationView != null) {
                    mAnimationView.playAnimation();
                }
            }

            // The cover becomes a square of viewWidth, and the animation margins scale by
            // viewWidth / 96dp. For example, a width equal to 120dp gives a rate of 1.25, so an
            // 8dp top margin becomes 10dp. The int cast truncates any fraction of a pixel.
            @Override
            protected void resizeTargetView(EasyViewHolder holder, int viewWidth) {
                View image_view = holder.obtainView(R.id.image_view);
                ViewGroup.LayoutParams layoutParams = image_view.getLayoutParams();
                layoutParams.width = viewWidth;
                layoutParams.height = viewWidth;
                float rate = viewWidth / (float) dp96;
                //播放动画view尺寸对应放大
                LottieAnimationView view = holder.obtainView(R.id.lottie_view);
                FrameLayout.LayoutParams lottieLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                lottieLayoutParams.topMargin = (int) (lottieLayoutParams.topMargin * rate);
                lottieLayoutParams.leftMargin = (int) (lottieLayoutParams.leftMargin * rate);
                lottieLayoutParams.rightMargin = (int) (lottieLayoutParams.rightMargin * rate);
            }

            @Override
            public void onItemViewCreated(EasyViewHolder holder, ViewGroup parent, int viewType) {
                super.onItemViewCreated(holder, parent, viewType);
                // This list shares its item layout with the radio list, but ambience cards have no
                // disc background, so bg_cd is hidden once when the view is created.
                holder.obtainView(R.id.bg_cd).setVisibility(View.GONE);
            }

            @Override
            public void bindView(@NonNull EasyViewHolder holder, ClimateModel data, int position, @NonNull List<Object> payloads) {
                LottieAnimationView view = holder.obtainView(R.id.lottie_view);
                // The else branch hides and pauses the animation because a recycled holder may
                // still show the animation from an item that was selected before.
                if (mSelectedIndex == position && mCanPlayAnimation) {
                    playAnimation(view);
                    mAnimationView = view;
                } else {
                    view.setVisibility(View.GONE);
                    view.pauseAnimation();
                }

                // An empty payload list means a full bind, so the title and cover are loaded. A
                // partial update with payloads only refreshes the animation state above, which
                // avoids reloading the image.
                if (payloads.size() == 0) {
                    holder.setText(R.id.title, data.name);
                    Glide.with(SelectAtmosphereFragment.this)
                            .load(data.coverImageUrl)
                            .transform(new RoundTransform(CornerStone.getContext(),Dp2pxUtils.dip2px(12)))
                            .into((ImageView) holder.obtainView(R.id.image_view));
                }
            }

            private void playAnimation(LottieAnimationView animationView) {
                // Skipping views that are already animating stops a rebind from restarting the
                // animation from its first frame.
                if (!animationView.isAnimating() && mCanPlayAnimation) {
                    animationView.setAnimation("room_atom_animate.json");
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                }
            }
        };
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        int horizentalPadding = Dp2pxUtils.dip2px(15);
        // The grid gets 15dp of padding on each side, on top of the 11dp horizontal padding the
        // adapter applies to each item.
        mRecyclerView.setRecyclerPadding(horizentalPadding, 0, horizentalPadding, 0);
        mAdapter.setOnItemClickListener((atmosphereModel, view, integer) -> {
            if (mOnDialogOperatingListener != null) {
                // A null item ends the click without calling the listener; returning false in
                // every case leaves the click result unchanged.
                if (atmosphereModel == null) {
                    return false;
                }
                mOnDialogOperatingListener.showMusicPanel(atmosphereModel.name, atmosphereModel.backgroundUrl, false);
                mOnDialogOperatingListener.onAtomSelect(atmosphereModel);
            }
            return false;
        });
        // Passes the current playback state to the adapter so a newly built grid starts in step
        // with the music.
        mAdapter.setPlayingStatus(mIsPlaying);
    }
}
