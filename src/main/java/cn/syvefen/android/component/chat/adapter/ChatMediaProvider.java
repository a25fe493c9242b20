/*
 * Binds a grid of chat media history where date title items sit among image, gif and video tiles,
 * and keeps a multi-select set while operation mode is on. setData must receive the full list
 * before any tile is tapped: a tap builds the preview list from it into MediaListUtil.medias and
 * opens the image preview route with the tapped uri and the chat's user and group ids. selectList
 * is shared by all tiles: checkmark taps add or remove items, and leaving operation mode clears
 * it. setInOperation changes no views itself, so checkmarks show or hide only when rows bind
 * again.
 */
package cn.syvefen.android.component.chat.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.utils.MediaListUtil;
import cn.syvefen.android.client.component.middle.platform.bean.MediaHistory;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class ChatMediaProvider extends ItemProvider<MediaHistory, ChatMediaProvider.ChatMediaViewHolder> {

    private List<MediaHistory> data;
    /**
     * Membership is tested with contains and remove, so selection follows MediaHistory's equals.
     */
    private List<MediaHistory> selectList = new ArrayList<>();
    private String userIdEcpt;
    private String groupId;
    private boolean isInOperation;
    /**
     * Shared by all tiles, so the 350 ms debounce applies across the whole grid, not per tile.
     */
    private long lastClickTime;
    /**
     * Square tile side is a quarter of the screen width minus 20 dp, computed once. On a 1080 px
     * screen where 20 dp is 60 px, it gives (1080 - 60) / 4 = 255 px.
     */
    private int width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20f)) / 4f);

    public ChatMediaProvider(String userIdEcpt, String groupId) {
        this.userIdEcpt = userIdEcpt;
        this.groupId = groupId;
    }

    /**
     * Needs data to be set, since it sizes the list from data. Titles are skipped, type 2 maps to
     * preview type 1 and every other type to 0, and each entry keeps the message sender.
     */
    private List<PreviewMedia> convertHistoryToPreview (){
        List<PreviewMedia> previewMedias = new ArrayList<>(data.size());
        for (MediaHistory mediaHistory : data){
            if (mediaHistory.isTitle)continue;
            // type 2 is a video
            previewMedias.add(new PreviewMedia(mediaHistory.uri,mediaHistory.type == 2 ? 1 : 0,mediaHistory.imMessage.getFrom()));
        }
        return previewMedias;
    }

    /**
     * Returns an empty list for null or empty data. Otherwise it collects the uris of non-title
     * items that are not type 2.
     */
    private ArrayList<String> convertHistoryToUrls() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (ListUtils.isEmpty(data)){
            return arrayList;
        }
        for (MediaHistory history: data) {
            if (history.isTitle) continue;
            if (history.type != 2) {
                arrayList.add(history.uri);
            }
        }
        return arrayList;
    }

    /**
     * Shrinks the view to 70% on both axes and back within 400 ms, with both animations running
     * together.
     */
    private void showAnimate(View mCheckMarkLayout) {
        AnimatorSet collectAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mCheckMarkLayout, "scaleX", 1, 0.7f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mCheckMarkLayout, "scaleY", 1, 0.7f, 1);
        collectAnimatorSet.setDuration(400);
        collectAnimatorSet.play(scaleX).with(scaleY);
        collectAnimatorSet.start();
    }

    public List<MediaHistory> getSelectList() {
        return selectList;
    }

    public void setData(List<MediaHistory> data) {
        this.data = data;
    }

    /**
     * Turning the mode off empties the selection. Turning it on keeps any existing selection.
     */
    public void setInOperation(boolean inOperation) {
        isInOperation = inOperation;
        if(!isInOperation){
            selectList.clear();
        }
    }

    @Override
    public void onBindViewHolder(Context context, MediaHistory history, ChatMediaViewHolder viewHolder, int i) {
        // Both visibilities are set on every bind because a recycled view may have held the other
        // kind of item.
        viewHolder.mediaLayout.setVisibility(history.isTitle ? View.GONE : View.VISIBLE);
        viewHolder.date.setVisibility(history.isTitle ? View.VISIBLE : View.GONE);
        viewHolder.checkmarkLayout.setVisibility(isInOperation ? View.VISIBLE : View.GONE);
        // Selection state is restored from selectList on every bind, title rows included.
        viewHolder.selectView.setSelected(selectList.contains(history));
        if (history.isTitle) {
            viewHolder.date.setText(history.date);
        } else {
            // Forces the image to the precomputed square size on every bind.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
            viewHolder.photoImageView.setLayoutParams(params);
            // type 2 is a video, type 1 a gif
            viewHolder.videoPlayMark.setVisibility(history.type == 2 ? View.VISIBLE : View.GONE);
            viewHolder.gifMark.setVisibility(history.type == 1 ? View.VISIBLE : View.GONE);
            viewHolder.checkmarkLayout.setOnClickListener(v -> {
                // A tap within 350 ms of the last accepted tap on any tile is ignored. For
                // example, taps at 1000 ms and 1200 ms accept only the first, and a tap at 1400 ms
                // is accepted again.
                if (System.currentTimeMillis() - lastClickTime > 350) {
                    // Animates the whole item view, not just the checkmark.
                    showAnimate(viewHolder.itemView);
                    lastClickTime = System.currentTimeMillis();
                    if (selectList.contains(history)) {
                        selectList.remove(history);
                        viewHolder.selectView.setSelected(false);
                    } else {
                        selectList.add(history);
                        viewHolder.selectView.setSelected(true);
                    }
                }
            });
            // Glide loads the uri center-cropped and shows ic_photo_loading until the image
            // arrives.
            Glide.with(context)
                    .load(history.uri)
                    .centerCrop()
                    .placeholder(R.drawable.ic_photo_loading)
                    .into(viewHolder.photoImageView);

            viewHolder.photoImageView.setOnClickListener(v -> {
                // The static list is filled just before navigation so the preview screen can read
                // it, and it is rebuilt from the whole data list on each tap.
                MediaListUtil.medias = convertHistoryToPreview();
                RingRouter
                        .instance()
                        .build("/image/preview")
                        .withString("KEY_URL", history.uri)
                        .withString("KEY_USER_ID", userIdEcpt)
                        .withString("KEY_GROUP_ID", groupId)
                        .withString("KEY_SOURCE", "history")
                        .navigate();
            });
        }
    }

    @Override
    public ChatMediaViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ChatMediaViewHolder(layoutInflater.inflate(R.layout.c_ct_item_chat_media_history, viewGroup, false));
    }

    class ChatMediaViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout mediaLayout;
        private ImageView photoImageView;
        private TextView videoPlayMark;
        private TextView gifMark;
        private TextView date;
        private TextView selectView;
        private FrameLayout checkmarkLayout;

        ChatMediaViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImageView = itemView.findViewById(R.id.imageview_photo);
            mediaLayout = itemView.findViewById(R.id.media_layout);
            date = itemView.findViewById(R.id.date);
            videoPlayMark = itemView.findViewById(R.id.video_play_mark);
            gifMark = itemView.findViewById(R.id.gif_mark);
            selectView = itemView.findViewById(R.id.checkmark);
            checkmarkLayout = itemView.findViewById(R.id.checkmarkLayout);
        }
    }

}
