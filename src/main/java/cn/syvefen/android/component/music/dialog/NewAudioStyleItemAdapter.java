/*
 * Binds two kinds of rows into one shared row layout: NewAudioPost rows show a title with a
 * smaller suffix, and NewAudioStyle rows show a style name over a track name. The adapter
 * registers itself with RingMusicPlayer when a row attaches to the window and removes itself when
 * a row detaches. Progress callbacks mark the post whose url matches the playing entity as
 * playing, and the whole list is then rebound so only that row animates. Exposure analytics is
 * gated by `select`: setSelect(true) re-reports every visible post, and each newly attached row is
 * reported once. `currentMusicEntity` and `mCurrentPost` filter out repeated progress ticks, and
 * restPlaying clears them.
 */
package cn.syvefen.android.component.music.dialog;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.square.main.squarepost.body.AudioAnalytics;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewAudioStyleItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule, RingMusicPlayer.MusicPlayListener {


    public NewAudioStyleItemAdapter() {
        super(R.layout.c_ms_new_music_adapter_item);
    }

    private View.OnClickListener mSimilarClickListener;

    private View.OnClickListener mOnlyTaClickListener;


    /**
     * Picks the action button shown on the playing post: 2 shows the only-listen-ta text wired to
     * mOnlyTaClickListener, 4 shows listen-similar wired to mSimilarClickListener, and any other
     * value hides it. The value is also sent as a string in exposure reports.
     */
    private int mItemType;
    /**
     * Last post matched by notifyAudioPlay. Together with currentMusicEntity it lets
     * updateProgress skip work while the same track keeps playing.
     */
    private NewAudioPost mCurrentPost;
    private RecyclerView mRecyclerView;

    public MusicEntity currentMusicEntity;

    /**
     * Exposure reporting runs only while this is true, both in exposeItem and in
     * onViewAttachedToWindow.
     */
    private boolean select;

    @Override
    protected void convert(@NotNull BaseViewHolder helper, T item) {

        AudioMarqueeTextView audioName = helper.getView(R.id.music_or_category_name);
        TextView singer = helper.getView(R.id.music_singer);
        TextView musicName = helper.getView(R.id.music_name);
        LottieAnimationView musicPlay = helper.getView(R.id.music_play_icon);
        musicPlay.setRepeatCount(LottieDrawable.INFINITE);
        View bottomSpace = helper.getView(R.id.bottom_space);
        TextView onlySimilar = helper.getView(R.id.only_similar);
        onlySimilar.setVisibility(View.GONE);
        // The bottom spacer shows only on the last data row, e.g. layout position 9 of 10 items.
        bottomSpace.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.VISIBLE : View.GONE);
        if (item instanceof NewAudioPost) {
            String text = "";
            // colorIndex records which prefix the title starts with: 0 means the audio name, 1
            // means the post content. The span start offsets below depend on it.
            int colorIndex = 0;

            NewAudioPost audioPost = (NewAudioPost) item;
            // Title rules: an existing audio name gives "name - author"; otherwise non-empty post
            // content gives "content - author"; otherwise the result is "name - formatted create
            // time".
            if (audioPost.audioNameExist) {
                text = audioPost.audioName + " - " + audioPost.authorName;

            } else {
                if (!TextUtils.isEmpty(audioPost.postContent)) {
                    colorIndex = 1;
                    text = audioPost.postContent + " - " + audioPost.authorName;
                } else {
                    text = audioPost.audioName + " - " + formatTime(audioPost.createTime);
                }
            }

            singer.setVisibility(View.GONE);
            musicName.setVisibility(View.GONE);  //AUDIO类型隐藏歌手 音乐名称
            // Recycled holders may carry the 5-character filter set for style rows, so post rows
            // reset it to an unbounded length.
            audioName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
            if (audioPost.isPlaying) {
                if (mItemType == 2 || mItemType == 4) {
                    onlySimilar.setText(mItemType == 2 ? getContext().getString(R.string.only_listen_ta) : getContext().getString(R.string.listen_similar));
                    onlySimilar.setVisibility(mItemType == 4 && TextUtils.isEmpty(audioPost.styleName) ? View.INVISIBLE : View.VISIBLE);
                    // The tag hands the bound post to whichever click listener is attached below.
                    onlySimilar.setTag(audioPost);
                    // For type 4 the button is hidden entirely when the post has neither style nor
                    // label; in every other case it ends up visible.
                    if (mItemType == 4 && !audioPost.hasStyle() && !audioPost.hasLabel()) {
                        onlySimilar.setVisibility(View.GONE);
                    } else {
                        onlySimilar.setVisibility(View.VISIBLE);
                    }

                    onlySimilar.setOnClickListener(mItemType == 2 ? mOnlyTaClickListener : mSimilarClickListener);
                } else {
                    onlySimilar.setVisibility(View.GONE);
                }
                audioName.setFocused(true);
                audioName.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                // The spans cover everything after the prefix. For example, audio name "abc" and
                // author "xy" give "abc - xy" of length 8, and the span range 3..8 shrinks " - xy"
                // to 10sp and applies the vertical-center span in the highlight color.
                SpannableString spannableString = new SpannableString(text);
                AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(audioName.getContext(), 10));
                if (colorIndex != 0) {
                    spannableString.setSpan(textSpan, audioPost.postContent.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CustomVerticalCenterSpan verticalCenterSpan = new CustomVerticalCenterSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_01));
                    spannableString.setSpan(verticalCenterSpan, audioPost.postContent.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(textSpan, audioPost.audioName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CustomVerticalCenterSpan verticalCenterSpan = new CustomVerticalCenterSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_01));
                    spannableString.setSpan(verticalCenterSpan, audioPost.audioName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                audioName.setText(spannableString);
                singer.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                // The playing row loops its Lottie animation, since the repeat count was set to
                // INFINITE above.
                musicPlay.playAnimation();
                musicPlay.setVisibility(View.VISIBLE);
            } else {
                audioName.setFocused(false);

                audioName.setTextColor(getContext().getResources().getColor(R.color.color_s_03));
                singer.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                SpannableString spannableString = new SpannableString(text);
                AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(audioName.getContext(), 10));
                if (colorIndex != 0) {
                    spannableString.setSpan(textSpan, audioPost.postContent.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CustomVerticalCenterSpan verticalCenterSpan = new CustomVerticalCenterSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_06));
                    spannableString.setSpan(verticalCenterSpan, audioPost.postContent.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(textSpan, audioPost.audioName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CustomVerticalCenterSpan verticalCenterSpan = new CustomVerticalCenterSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_06));
                    spannableString.setSpan(verticalCenterSpan, audioPost.audioName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                audioName.setText(spannableString);
                singer.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                // Rows that are not playing stop the animation, rewind it to frame 0 and hide it,
                // so a recycled view shows no stale motion.
                musicPlay.pauseAnimation();
                musicPlay.setProgress(0f);
                musicPlay.setVisibility(View.GONE);
            }
        } else if (item instanceof NewAudioStyle) {
            onlySimilar.setVisibility(View.GONE);
            NewAudioStyle style = (NewAudioStyle) item;
            // A selected style highlights both texts and runs the play animation, the same way a
            // playing post does.
            if (style.isSelected) {
                musicName.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                audioName.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                musicPlay.playAnimation();
                musicPlay.setVisibility(View.VISIBLE);
            } else {
                musicName.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                audioName.setTextColor(getContext().getResources().getColor(R.color.color_s_03));
                musicPlay.pauseAnimation();
                musicPlay.setProgress(0f);
                musicPlay.setVisibility(View.GONE);
            }

            // Style names pass through a 5-character length filter, so longer names are cut when
            // set.
            audioName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            musicName.setText(style.audio.audioName);
            musicName.setVisibility(View.VISIBLE);
            singer.setVisibility(View.GONE);
            audioName.setText(style.styleName);
            audioName.setVisibility(View.VISIBLE);


        }
    }


    /**
     * Formats a millisecond timestamp as "year.month.day hour:minute" in the default time zone. A
     * value of zero or less falls back to the current time.
     */
    public String formatTime(long time) {
        if (time <= 0) time = System.currentTimeMillis();
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String year = calendar.get(Calendar.YEAR) + "";
        // Calendar months are zero-based, hence the +1. No field is zero-padded, so minute 5
        // prints as ":5".
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        String minute = calendar.get(Calendar.MINUTE) + "";
        return year + "." + month + "." + day + " " + hour + ":" + minute;
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so exposeItem can walk the visible child views.
        mRecyclerView = recyclerView;
    }

    public void setOnlyTaClickListener(View.OnClickListener mOnlyTaClickListener) {
        this.mOnlyTaClickListener = mOnlyTaClickListener;
    }

    /**
     * Clearing both fields makes the next updateProgress call refresh the list even if the url has
     * not changed.
     */
    public void restPlaying() {
        currentMusicEntity = null;
        mCurrentPost = null;
    }

    public void setItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public void setSimilarClickListener(View.OnClickListener mSimilarClickListener) {
        this.mSimilarClickListener = mSimilarClickListener;
    }

    /**
     * Storing the flag before exposeItem matters, because exposeItem reads it. Any exception
     * thrown while reporting is swallowed.
     */
    public void setSelect(boolean select) {
        this.select = select;
        try {
            exposeItem();
        } catch (Exception e) {

        }

    }

    /**
     * Reports every currently visible post once per call. It first clears all expose flags, then
     * maps each child view to its adapter position through the layout manager and uses that
     * position to index the data list. It runs only when the first item is a NewAudioPost, and the
     * whole list is then treated as posts.
     */
    private void exposeItem() {
        if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
            int visibleCount = mRecyclerView.getChildCount();
            if (getData() != null && getData().size() > 0 && select) {
                List<T> list = getData();
                if (list.get(0) instanceof NewAudioPost) {
                    List<NewAudioPost> postList = (List<NewAudioPost>) getData();
                    for (NewAudioPost mList : postList) {
                        mList.expose = false;
                    }
                    for (int i = 0; i < visibleCount; i++) {
                        View increase = mRecyclerView.getChildAt(i);
                        int position = mRecyclerView.getLayoutManager().getPosition(increase);
                        NewAudioPost visibleBean = postList.get(position);
                        if (!visibleBean.expose) {
                            //单个曝光数据上报
                            visibleBean.expose = true;
                            AudioAnalytics.trackExpoAudioExpose(visibleBean.postId + "", mItemType + "", visibleBean.audioName);
                        }
                    }
                }
            }
        }
    }

    //音频的播放动画控制
    private void notifyAudioPlay(MusicEntity musicEntity) {
        // Every item is cast to NewAudioPost once the first one is a post. A post is marked
        // playing only when its url equals the entity's url; all others are cleared. If several
        // posts match, mCurrentPost ends up as the last of them.
        if (getData() != null && getData().size() > 0 && getData().get(0) instanceof NewAudioPost) {
            List<T> list = getData();
            for (int i = 0; i < list.size(); i++) {
                NewAudioPost visibleBean = (NewAudioPost) list.get(i);
                if (musicEntity.getUrl().equals(visibleBean.url)) {
                    mCurrentPost = visibleBean;
                    visibleBean.isPlaying = true;
                } else {
                    visibleBean.isPlaying = false;
                }
            }
            // A full rebind lets convert start or stop each row's animation according to the new
            // isPlaying flags.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each attach adds this adapter as a player listener, and each detach in
        // onViewDetachedFromWindow removes it.
        RingMusicPlayer.instance().addMusicPlayListener(this);
        try {
            if (getData() != null && getData().size() > 0 && select) {
                List<T> list = getData();
                if (list.get(0) instanceof NewAudioPost) {
                    // The holder's layout position is used as the data index. The expose flag
                    // makes each post report only once until exposeItem clears the flags again.
                    NewAudioPost visibleBean = (NewAudioPost) getData().get(holder.getLayoutPosition());
                    if (!visibleBean.expose) {
                        visibleBean.expose = true;
                        //单个曝光数据上报
                        AudioAnalytics.trackExpoAudioExpose(visibleBean.postId + "", mItemType + "", visibleBean.audioName);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onPrepare(MusicEntity musicEntity) {

    }

    @Override
    public void onPlay(MusicEntity musicEntity) {

    }

    @Override
    public void updateProgress(long position, MusicEntity musicEntity) {
        // Returns early while the same url keeps ticking and mCurrentPost still matches it, so
        // every progress update does not rebind the whole list. A new url, or a call after
        // restPlaying, falls through and refreshes.
        if (currentMusicEntity != null && currentMusicEntity.getUrl().equals(musicEntity.getUrl()) && mCurrentPost != null && musicEntity.getUrl().equals(mCurrentPost.url))
            return;
        currentMusicEntity = musicEntity;
        notifyAudioPlay(musicEntity);
    }

    @Override
    public void onPause(MusicEntity musicEntity) {

    }

    @Override
    public void onStop(boolean finishActivity, MusicEntity musicEntity) {

    }

    @Override
    public void onError(MusicEntity musicEntity) {

    }

    @Override
    public void onCompletion(MusicEntity musicEntity) {

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull @NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        RingMusicPlayer.instance().removeMusicPlayListener(this);
    }
}
