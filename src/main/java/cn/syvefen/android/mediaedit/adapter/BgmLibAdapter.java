/*
 * Lists library background music with a cover, title, duration and a play/pause control, and
 * reports use and pause actions to a BgmLibListener given through setUseClickListener. bindView
 * draws each row stopped, with the play icon. For rows other than the selected one it also hides
 * the use button and wave and widens the title. onItemSelected then turns the selected row into
 * its playing form, with the pause icon, a looping wave and the use button. Tapping the play
 * control on the selected row clears the selection and reports a pause; tapping it on another row
 * selects that row through the base click path.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmSelectTitleIndex;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.VideoUtils;
import cn.syvefen.android.mediaedit.views.BgmLibListener;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BgmLibAdapter extends BaseSingleSelectAdapter<Bgm, BgmLibAdapter.ViewHolder> {

    /**
     * Receives use and pause events. While it is null, both events are dropped.
     */
    private BgmLibListener useClickListener;

    public BgmLibAdapter(Context context, int layoutId, List<Bgm> dataList, int duration,
                         BgmSelectTitleIndex selectedIndex) {
        super(context, layoutId, dataList);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void setUseClickListener(BgmLibListener useClickListener) {
        this.useClickListener = useClickListener;
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, Bgm bgm, int position, @NonNull List<Object> payloads) {
        //显示封面
        final RequestOptions options = new RequestOptions().centerCrop().error(R.color.gray).placeholder(R.color.transparent).priority(Priority.HIGH).transform(new GlideRoundTransform(4));
        // Covers are centre-cropped and rounded by GlideRoundTransform(4), shown transparent while
        // loading and gray on error, and loaded at high priority.
        Glide.with(getContext()).load(bgm.ext.imageUrl).apply(options).into(holder.cover);

        // Every row starts unselected here, and onItemSelected sets the selected row back to true.
        holder.itemView.setSelected(false);

        //显示播放暂停按钮
        if (bgm.isDownloading) {
            // While isDownloading is true the play control is hidden and the download animation
            // shows instead, so the track cannot be toggled until the flag clears.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.playState.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.playAnimation();
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.playState.setVisibility(View.VISIBLE);
            holder.playState.setImageResource(R.drawable.edit_icon_music_play);
        }
        //显示title
        holder.bgmTitle.setText(bgm.getName());

        //显示时长
        holder.duration.setText(VideoUtils.formatTime(bgm.ext.duration));

        //未选中时隐藏使用按钮和动画
        if (position != getSelectedIndex()) {
            // Unselected layout: 8 dp duration margin and a title capped at screen width minus 89
            // dp. For example, if 89 dp converts to 267 px on a 1080 px screen, the title may span
            // 813 px.
            holder.useBgm.setVisibility(View.GONE);
            holder.bgmWave.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.duration.getLayoutParams();
            mlp.leftMargin = (int) ScreenUtils.dpToPx(8);
            holder.duration.setLayoutParams(mlp);
            int width = (int) (ScreenUtils.getScreenWidth(holder.bgmTitle.getContext()) - ScreenUtils.dpToPx(89));
            holder.bgmTitle.setMaxWidth(width);
        }

        // The listener is set again on every bind, so it captures this row's bgm and position. The
        // button is only visible on the selected row.
        holder.useBgm.setOnClickListener(v -> {
            if (useClickListener != null) {
                useClickListener.onBgmUseClick(bgm, position);
            }
        });

        //播放暂停按钮
        holder.playState.setOnClickListener(v -> {
            // The position captured at bind time is compared with the current selected index, so
            // the same control pauses the playing row and starts any other row.
            if (position == getSelectedIndex()) {
                //暂停播放
                clearSelectedState();

                if (useClickListener != null) {
                    useClickListener.onBgmPauseClick();
                }
            } else {
                //开始播放
                onSingleItemClick(v, holder, bgm, position);
            }
        });
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        // A null entry falls to the else branch and shows the pause icon like a track that is not
        // downloading.
        Bgm bgm = mDataList.get(position);
        holder.itemView.setSelected(true);
        //显示播放暂停按钮
        if (bgm != null && bgm.isDownloading) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.playState.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.playState.setVisibility(View.VISIBLE);
            holder.playState.setImageResource(R.drawable.edit_icon_music_pause);
        }

        holder.bgmWave.setVisibility(View.VISIBLE);
        // INFINITE keeps the wave looping until the row is hidden or bound again.
        holder.bgmWave.setRepeatCount(LottieDrawable.INFINITE);
        holder.bgmWave.playAnimation();
        holder.useBgm.setVisibility(View.VISIBLE);
        // Selected layout: 4 dp duration margin and a title capped at screen width minus 165 dp,
        // which is 76 dp narrower than in the unselected layout.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.duration.getLayoutParams();
        mlp.leftMargin = (int) ScreenUtils.dpToPx(4);
        holder.duration.setLayoutParams(mlp);
        int width = (int) (ScreenUtils.getScreenWidth(holder.bgmTitle.getContext()) - ScreenUtils.dpToPx(165));
        holder.bgmTitle.setMaxWidth(width);
    }

    static class ViewHolder extends EasyViewHolder {

        ImageView cover = obtainView(R.id.bgmCover);
        ImageView playState = obtainView(R.id.bgmState);
        LottieAnimationView bgmWave = obtainView(R.id.bgmWave);
        TextView bgmTitle = obtainView(R.id.bgmTitle);
        TextView duration = obtainView(R.id.bgmDuration);
        TextView useBgm = obtainView(R.id.useBgm);
        LottieAnimationView progressBar = obtainView(R.id.downloadProgress);

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }
}
