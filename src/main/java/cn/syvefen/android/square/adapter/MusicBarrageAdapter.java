/*
 * Feeds a RecyclerView of music barrage comments. setData frames the comment list with blank
 * spacer rows, addBarrage inserts new comments later, and each row's type comes from the comment's
 * barrageType. Bound rows show an avatar and emoji-processed text coloured by type, and they
 * report clicks together with the post set through setmPost.
 */
package cn.syvefen.android.square.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.utils.EmojiStringUtil;
import cn.syvefen.android.square.view.AudioPhotoPostView;
import cn.syvefen.android.utils.HeadHelper;

import java.util.ArrayList;
import java.util.List;

public class MusicBarrageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values double as RecyclerView view types, read straight from CommentInfo.barrageType.
     */
    public static final int MUSIC_BARRAGE_EMPTY = -1;
    public static final int MUSIC_BARRAGE_NORMAL  = 0;
    public static final int MUSIC_BARRAGE_SEND = 1;

    private List<CommentInfo> mMusicBarrageList = new ArrayList<>();
    private Post mPost;
    private AudioPhotoPostView.OnAudioBarrageClickListener mClickListener;

    /**
     * index must lie between 0 and the list size, or List.add throws, and the extra spacer always
     * goes at the end rather than next to index. Example: after setData with 3 comments the list
     * is spacer, c1, c2, c3, spacer, and addBarrage(x, 4, true) gives spacer, c1, c2, c3, x,
     * spacer, spacer.
     */
    public void addBarrage(CommentInfo barrageInfo, int index, boolean isBarrage) {
        mMusicBarrageList.add(index, barrageInfo);
        if (isBarrage) {
            addSpace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a blank CommentInfo whose type selects the empty layout, and callers refresh the
     * view themselves.
     */
    public void addSpace() {
        CommentInfo empty = new CommentInfo();
        empty.barrageType = MUSIC_BARRAGE_EMPTY;
        mMusicBarrageList.add(empty);
    }

    @Override
    public int getItemCount() {
        return mMusicBarrageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mMusicBarrageList.get(position).barrageType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Spacer rows keep whatever the empty layout shows and get no click handling.
        if (getItemViewType(position) == MUSIC_BARRAGE_EMPTY) {
            return;
        }

        final CommentInfo barrage = mMusicBarrageList.get(position);
        MusicBarrageViewHolder vh = (MusicBarrageViewHolder) holder;
        // The click listener and mPost are read at click time, so values set after binding are
        // still used.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onMusicBarrageClick(mPost, barrage);
                }
            }
        });
        if (barrage == null) {
            return;
        }
        HeadHelper.setNewAvatar(vh.musicAvatarView,barrage.authorAvatarName,barrage.authorAvatarColor);
        vh.musicContent.setText(barrage.content);
        // The content is read back from the view and replaced by EmojiStringUtil's result, so the
        // holder's EmojiTextWatcher runs on both setText calls.
        vh.musicContent.setText(EmojiStringUtil.calcEmoji(vh.musicContent.getText().toString(),10, 1.5f));

        // Only MUSIC_BARRAGE_SEND rows get the colour resource, while normal rows and any other
        // type fall to white.
        switch (barrage.barrageType) {
            case MUSIC_BARRAGE_SEND: {
                vh.musicContent.setTextColor(vh.musicContent.getResources().getColor(R.color.color_25D4D0));
                break;
            }
            default:
                vh.musicContent.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Spacer rows are inflated against the parent, so their layout params come from it.
        if (viewType == MUSIC_BARRAGE_EMPTY) {
            return new MusicBarrageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_music_barrage_item_empty, parent, false));
        }
        // Normal rows are inflated without a parent, and marking the holder not recyclable keeps
        // it out of the recycled pool, so new holders are created as rows scroll in.
        RecyclerView.ViewHolder viewHolder = new MusicBarrageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_music_barrage_item, null, false));
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    /**
     * Empties the list without adding spacers, unlike setData.
     */
    public void resetBarrage() {
        mMusicBarrageList.clear();
        notifyDataSetChanged();
    }

    /**
     * The list is rebuilt as spacer, comments, spacer, so three comments give five rows with the
     * comments at positions 1 to 3.
     */
    public void setData(List<CommentInfo> commentList) {
        mMusicBarrageList.clear();
        addSpace();
        for (int i = 0; i < commentList.size(); i++) {
            mMusicBarrageList.add(commentList.get(i));
        }
        addSpace();
        notifyDataSetChanged();
    }

    public void setmClickListener(AudioPhotoPostView.OnAudioBarrageClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setmPost(Post mPost) {
        this.mPost = mPost;
    }

    /**
     * Holds the avatar and text views, and the text watcher is attached here once per holder
     * rather than on each bind.
     */
    class MusicBarrageViewHolder extends RecyclerView.ViewHolder {
        private RingAvatarView musicAvatarView;
        private TextView musicContent;
        private View itemView;
        public MusicBarrageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            musicAvatarView = itemView.findViewById(R.id.music_barrage_avatar);
            musicContent = itemView.findViewById(R.id.music_barrage_text);
            musicContent.addTextChangedListener(new EmojiTextWatcher(musicContent));
        }
    }
}
