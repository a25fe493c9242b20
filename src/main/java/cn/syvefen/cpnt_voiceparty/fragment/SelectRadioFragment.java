/*
 * Shows the radio stations as a three-column staggered grid. Each card shows a cover, a disc
 * background and a Lottie animation, scaled from a 104dp base size to the measured card width. The
 * selected item plays the radio animation, and the last one shown is paused or resumed as the
 * music pauses or plays. A tap opens the music panel with the station's name and cover, then asks
 * the server for a random song list for that station. An empty list stops the music and shows a
 * toast; a list with songs goes to onRadioSelect together with the station.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.syvefen.android.chatroom.api.RoomApiService;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.adapter.BaseRePaddingItemAdapter;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.RoundTransform;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

/**
 * 电台选择
 *
 */
public class SelectRadioFragment extends BaseMusicSelectFragment<MusicStationModel> {

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // With no context attached, the grid is not built at all, and neither the adapter nor the
        // click handler is set up.
        if (getContext() == null) {
            return;
        }
        int padding = Dp2pxUtils.dip2px(getContext(), 16f);
        mAdapter = new BaseRePaddingItemAdapter<MusicStationModel>(rootView.getContext(), R.layout.c_vp_item_room_music_select_list, null, mSelectedData) {
            // Stored as a float so that viewWidth / dp104 is float division and not integer
            // division.
            private final float dp104 = Dp2pxUtils.dip2px(104);
            private LottieAnimationView mAnimationView;
            @Override
            protected int getPaddingHorizontal() {
                // Returns zero padding when the fragment has no context.
                if (getContext() == null) return 0;
                return (int) ScreenUtils.dpToPx(7);
            }

            // Unlike the ambience list, this method does not check mCanPlayAnimation itself;
            // playAnimation applies that check.
            @Override
            protected void onItemSelected(EasyViewHolder holder, int position) {
                mAnimationView = holder.obtainView(R.id.lottie_view);
                playAnimation(mAnimationView);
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

            // Unlike the ambience version, this scales the image's existing size and does not set
            // it to viewWidth. The *= operator on int fields casts the result back to int and
            // drops the fraction. For example, a rate of 1.25 turns 104 into 130.
            @Override
            protected void resizeTargetView(EasyViewHolder holder, int viewWidth) {
                float rate = viewWidth / dp104;
                View image_view = holder.obtainView(R.id.image_view);
                ViewGroup.LayoutParams layoutParams = image_view.getLayoutParams();
                layoutParams.width *= rate;
                layoutParams.height *= rate;

                //播放动画与播放背景尺寸对应放大
                View bg_cd = holder.obtainView(R.id.bg_cd);
                FrameLayout.LayoutParams cdLayoutParams = (FrameLayout.LayoutParams) bg_cd.getLayoutParams();
                cdLayoutParams.height *= rate;
                cdLayoutParams.width *= rate;
                // Centers the disc vertically against the scaled cover. For a 130px cover and a
                // 100px disc, the top margin is (130 − 100) / 2 = 15px.
                cdLayoutParams.topMargin = (int) ((layoutParams.height - cdLayoutParams.height) / 2f);
                cdLayoutParams.leftMargin *= rate;

                LottieAnimationView view = holder.obtainView(R.id.lottie_view);
                FrameLayout.LayoutParams lottieLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                lottieLayoutParams.topMargin *= rate;
                lottieLayoutParams.leftMargin *= rate;
                lottieLayoutParams.rightMargin *= rate;
            }

            @Override
            public void bindView(@NonNull EasyViewHolder holder, MusicStationModel data, int position, @NonNull List<Object> payloads) {
                LottieAnimationView view = holder.obtainView(R.id.lottie_view);
                // mCanPlayAnimation is not checked here, so the selected item's view is remembered
                // even when playAnimation leaves it untouched.
                if (mSelectedIndex == position) {
                    playAnimation(view);
                    mAnimationView = view;
                } else {
                    view.setVisibility(View.GONE);
                    view.pauseAnimation();
                }

                // An empty payload list means a full bind with title and cover. A partial update
                // only changes the animation state.
                if (payloads.size() == 0) {
                    holder.setText(R.id.title, data.name);
                    Glide.with(SelectRadioFragment.this)
                            .load(data.coverImageUrl)
                            .transform(new RoundTransform(CornerStone.getContext(), ScreenUtils.dpToPx(12)))
                            .into((ImageView) holder.obtainView(R.id.image_view));
                }

            }

            private void playAnimation(LottieAnimationView animationView) {
                // An animation that is already playing is not restarted, so rebinding the selected
                // item keeps its current frame.
                if (!animationView.isAnimating() && mCanPlayAnimation) {
                    animationView.setAnimation("room_radio_animate.json");
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                }
            }
        };
        // The right padding is a quarter of the left padding, because shifting right by two
        // divides by four: 16dp on the left gives 4dp on the right.
        mRecyclerView.getRecyclerView().setPadding(padding,0,padding>>2,0);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((value, view, position) -> {
                    if (mOnDialogOperatingListener != null) {
                        if (value == null) {
                            return false;
                        }
                        // Passes true here, where the ambience list passes false, and uses the
                        // cover URL instead of a background URL.
                        mOnDialogOperatingListener.showMusicPanel(value.name, value.coverImageUrl, true);

                        // The station id picks the list, and the second argument is left empty.
                        // The response arrives later, after the click has already returned false.
                        RoomApiService.getMusicListRandomByStationId(value.id, "", new SimpleHttpCallback<MusicStationBean>() {
                            @Override
                            public void onNext(MusicStationBean musicStationBean) {
                                // A null response does nothing. A list that is null or empty stops
                                // playback and tells the user there is nothing to play, so
                                // onRadioSelect only ever gets a list with at least one song.
                                if (musicStationBean != null) {
                                    if (musicStationBean.musicList == null || musicStationBean.musicList.size() == 0) {
                                        mOnDialogOperatingListener.onMusicStop();
                                        MateToast.showToast(R.string.c_vp_room_music_no_collect);
                                        return;
                                    }
                                    mOnDialogOperatingListener.onRadioSelect(value, musicStationBean);
                                }
                            }
                        });
                    }
                    return false;
                }
        );
        mAdapter.setPlayingStatus(mIsPlaying);
    }

    /**
     * Left empty, so this fragment makes no request for the station list itself.
     */
    @Override
    protected void requestData() { }

    @Override
    protected void initData() {

    }
}
