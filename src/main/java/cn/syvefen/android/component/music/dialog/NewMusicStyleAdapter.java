/*
 * Builds a pager of up to three playlist pages for a floating music player, each page a card
 * holding its own nested list of audio posts. getItemCount is itemSize (3 by default): with 3
 * pages, page 0 shows either similar/category audios or only one author's audios (mode 6), page 1
 * random audios and page 2 liked audios; with 2 pages, page 0 is random and page 1 is liked.
 * onBindViewHolder only sets up each page's header, while MusicViewHolder.head(position) loads the
 * data and wires the click and load-more listeners, so callers are expected to invoke head for a
 * page to fill it. All holders share the outer adapter's cached lists, current post, mode and
 * style/label ids, and every fetch or playback request goes through the musicLevitate field, which
 * is dereferenced without a null check.
 */
package cn.syvefen.android.component.music.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.music.api.MusicApiService;
import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.component.square.main.squarepost.body.AudioAnalytics;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class NewMusicStyleAdapter extends RecyclerView.Adapter<NewMusicStyleAdapter.MusicViewHolder> {
    /**
     * Post the similar, category and only-this-author lists are built around; it is replaced when
     * the user taps the similar or author-only shortcut on a row.
     */
    private NewAudioPost currentPost;
    /**
     * Supplies every fetch (styleAudio, authorAudios, loadAudioWithType, likedAudioList) and every
     * playback call, so it has to be assigned before any header or list is shown.
     */
    public NewMusicLevitate musicLevitate;
    /**
     * Cached pages per list kind, kept on the adapter rather than on a holder, so a list fetched
     * once is reused when head rebuilds the page; setting one to null or clearing it forces a
     * fresh first-page request.
     */
    public List<NewAudioPost> mLikedAudios;
    public List<NewAudioPost> mCategoryAudios;
    public List<NewAudioPost> mOnlyAudios;
    public List<NewAudioPost> mRandomAudios;
    /**
     * Only 2 or 3 are handled by the position switches; 2 drops the similar/category page.
     */
    private int itemSize = 3;
    @NewMusicLevitate.AudioMode
    private int similarAndCategoryHeadMode = 3;
    /**
     * True after a similar tap on a labelled post, which makes category clicks play by label (mode
     * 7) when the tapped post has a label.
     */
    private boolean chooseLabel;

    /**
     * Shown as the current category in the category header; set from the chosen style's name or
     * the post's label name.
     */
    private String mCurrentCategoryText = "";
    /**
     * 是否是第一次进到只看Ta的
     */
    private boolean firstOnlyTa = false;
    //音频生成的风格
    public List<NewAudioStyle> mAudioStyles;
    /**
     * Style picked in the picker; its id and name become mStyleId and mCurrentCategoryText.
     */
    private NewAudioStyle mChangeAudioStyle;
    /**
     * Filters sent with the category request; -1 marks a filter as unused, as the similar-tap
     * handler sets one of them to -1.
     */
    private long mStyleId, mLabelId;

    @Override
    public int getItemCount() {
        // Every page uses the same layout, so the count alone decides which page kinds exist.
        return itemSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The default implementation returns 0 for every position, so one view type and one layout
        // serve all pages.
        return super.getItemViewType(position);
    }

    /**
     * Paging cursor for lists that load older posts: returns the smallest postId, or -1 when the
     * list is null or empty, which the callers treat as asking for the first page. For ids [12, 7,
     * 30] it starts at 12, drops to 7 and keeps 7.
     */
    public long minPostId(List<NewAudioPost> mAudioPostList) {
        long mMinPostId = -1;
        if (mAudioPostList != null && mAudioPostList.size() > 0) {
            mMinPostId = mAudioPostList.get(0).postId;
            //获取列表中最小的ID
            for (NewAudioPost newAudioPost : mAudioPostList) {
                if (newAudioPost.postId < mMinPostId) {
                    mMinPostId = newAudioPost.postId;
                }
            }
        }
        return mMinPostId;
    }

    public void setCategoryText(String mCurrentCategoryText) {
        this.mCurrentCategoryText = mCurrentCategoryText;
    }

    public void setChooseLabel(boolean chooseLabel) {
        this.chooseLabel = chooseLabel;
    }

    public void setCurrentPost(NewAudioPost currentPost) {
        this.currentPost = currentPost;
    }

    public void setFirstOnlyTa(boolean firstOnlyTa) {
        this.firstOnlyTa = firstOnlyTa;
    }

    public void setHeadMode(@NewMusicLevitate.AudioMode int mode) {
        this.similarAndCategoryHeadMode = mode;
    }

    public void setItemSize(int size) {
        this.itemSize = size;
    }

    public void setLabelId(long mLabelId) {
        this.mLabelId = mLabelId;
    }

    public void setStyleId(long mStyleId) {
        this.mStyleId = mStyleId;
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        // Binding only configures the header and the nested adapter's item type; data is loaded
        // later through head. With itemSize 3 and mode 6, position 0 calls
        // musicOnlyTa(!firstOnlyTa), so the author page's back arrow appears only when it was not
        // the first page shown.
        switch (position) {
            case 0:
                // Two pages means there is no similar page, so position 0 becomes the random page
                // and position 1 the liked page.
                if (getItemCount() == 2) {
                    holder.randomHead();
                    holder.setItemType(1);
                } else if (similarAndCategoryHeadMode == 6) {
                    holder.musicOnlyTa(!firstOnlyTa);
                } else {
                    holder.categoryHead();
                }
                break;
            case 1:
                if (getItemCount() == 2) {
                    holder.likeAudioHead();
                    holder.setItemType(3);
                } else {
                    holder.randomHead();
                    holder.setItemType(1);
                }
                break;
            case 2:
                holder.likeAudioHead();
                holder.setItemType(3);
                break;
        }
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item view is inflated against the parent without attaching, so its layout params
        // come from the XML root and are not null.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_ms_new_music_category_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each page is the screen width minus 26 dp, leaving part of the neighbouring page in
        // view; on a 1080 px screen where 26 dp is 78 px, the page is 1002 px wide.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(26f));
        view.setLayoutParams(layoutParams);
        return new MusicViewHolder(view);
    }

    /**
     * One page of the pager; the same header views and nested list are reused for every page kind,
     * and each setup method hides the headers it does not need and replaces the list listeners.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView mOnlyTaBack;
        public RingAvatarView mOnlyTaAvatar;
        public TextView mOnlyTaNameText;
        public ImageView mSimilarBack;
        public TextView mOnlyTaFocus;
        public TextView mChangeText;
        public ImageView mChangeIcon;

        public TextView mCategoryText;
        public TextView mCategoryChangeText;

        public ImageView mCategoryBack;
        public RecyclerView mMusicRv;
        public NewAudioStyleItemAdapter mMusicAdapter;
        public LinearLayoutManager mLinearLayoutManager;
        public View mCategoryLayout;
        public View mRandomLikeLayout;
        public View mSelectCategoryLayout;
        public View mOnlyTaLayout;
        public TextView mHeadText;
        public TextView mCategoryHeadText;
        public int mItemType;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            mOnlyTaLayout = itemView.findViewById(R.id.music_only_layout);
            mOnlyTaBack = itemView.findViewById(R.id.music_only_back);
            mOnlyTaAvatar = itemView.findViewById(R.id.music_user_avatar);
            mOnlyTaNameText = itemView.findViewById(R.id.music_user_name);
            mOnlyTaFocus = itemView.findViewById(R.id.music_focus);

            mRandomLikeLayout = itemView.findViewById(R.id.music_random_like_title_layout);
            mHeadText = mRandomLikeLayout.findViewById(R.id.music_item_title);

            mChangeText = mRandomLikeLayout.findViewById(R.id.music_item_change_txt);
            mChangeIcon = mRandomLikeLayout.findViewById(R.id.music_item_change);

            mCategoryLayout = itemView.findViewById(R.id.music_category_title_layout);
            mCategoryHeadText = mCategoryLayout.findViewById(R.id.music_category_title);

            mCategoryText = mCategoryLayout.findViewById(R.id.music_current_category);
            mCategoryChangeText = mCategoryLayout.findViewById(R.id.music_change_category_txt);

            mSimilarBack = itemView.findViewById(R.id.music_similar_back);

            mSelectCategoryLayout = itemView.findViewById(R.id.music_select_category_layout);
            mCategoryBack = mSelectCategoryLayout.findViewById(R.id.music_category_back);

            mMusicRv = itemView.findViewById(R.id.music_list_rv);
            mLinearLayoutManager = new LinearLayoutManager(itemView.getContext());
            mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            // The nested adapter is created once per holder and keeps its listeners until a later
            // setup method overwrites them.
            mMusicAdapter = new NewAudioStyleItemAdapter<NewAudioPost>();
            // mItemType is still 0 here; setItemType later sets the real type for the page.
            mMusicAdapter.setItemType(mItemType);
            mMusicRv.setLayoutManager(mLinearLayoutManager);

            mMusicRv.setAdapter(mMusicAdapter);
        }

        /**
         * 分类的筛选
         */
        private void categorySelectItem() {
            // Emptying the cached styles means the size check below fails whenever the cache
            // exists, so the style list is requested again each time the picker opens.
            if (mAudioStyles != null) {
                mAudioStyles.clear();
            }
            // Stops the nested list's playing state and empties it before switching the header to
            // the picker.
            mMusicAdapter.restPlaying();
            mMusicAdapter.setNewInstance(new ArrayList<>());
            mSelectCategoryLayout.setVisibility(View.VISIBLE);
            mRandomLikeLayout.setVisibility(View.GONE);
            mCategoryLayout.setVisibility(View.GONE);

            // Back from the picker clears cached category audios and rebuilds the similar list
            // with removeVoice true, so the current post is not inserted at the top.
            mCategoryBack.setOnClickListener(v -> {
                if (mCategoryAudios != null) {
                    mCategoryAudios.clear();
                }
                mMusicAdapter.setNewInstance(new ArrayList<>());
                similarAndCategoryItem(true);
            });

            // Styles arrive in a single response, so a load-more request ends at once with the end
            // view hidden.
            mMusicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                mMusicAdapter.getLoadMoreModule().loadMoreEnd(true);
            });
            if (mAudioStyles != null && mAudioStyles.size() != 0) {
                mMusicAdapter.setNewInstance(mAudioStyles);
            } else {
                PostApiService.audioStyles(new SimpleHttpCallback<List<NewAudioStyle>>() {
                    @Override
                    public void onError(int errCode, String message) {
                        super.onError(errCode, message);
                    }

                    @Override
                    public void onNext(List<NewAudioStyle> newAudioTypes) {
                        if (newAudioTypes != null && newAudioTypes.size() > 0) {
                            mAudioStyles = newAudioTypes;
                            // When a category was chosen earlier, the style matching the player's
                            // current style id is marked selected and all others cleared; a null
                            // or empty response leaves the list empty.
                            if (musicLevitate.chooseCategory) {
                                for (NewAudioStyle newAudioStyle : newAudioTypes) {
                                    if (newAudioStyle.styleId == musicLevitate.getAudioStyleId()) {
                                        newAudioStyle.isSelected = true;
                                    } else {
                                        newAudioStyle.isSelected = false;
                                    }
                                }
                            }
                            mMusicAdapter.setNewInstance(mAudioStyles);
                            mMusicAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }
                });
            }
            mMusicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (ListUtils.isEmpty(mAudioStyles)) {
                        return;
                    }
                    // The picked style becomes the active category and its music starts playing;
                    // tapping the already-selected style changes nothing.
                    mAudioStyles.get(position).toString();
                    mChangeAudioStyle = mAudioStyles.get(position);
                    musicLevitate.chooseCategory = true;
                    //只有选中状态改变了，才会改变
                    if (!mChangeAudioStyle.isSelected) {
                        for (NewAudioStyle newAudioStyle : mAudioStyles) {
                            // Selection is exclusive: only the style with the tapped id stays
                            // selected.
                            newAudioStyle.isSelected = newAudioStyle.styleId == mChangeAudioStyle.styleId;
                        }
                        mStyleId = mChangeAudioStyle.styleId;
                        mCurrentCategoryText = mChangeAudioStyle.styleName;
                        if (mCategoryAudios != null) {
                            // Dropping the cached category audios makes the next similar/category
                            // setup fetch the new style's first page.
                            mCategoryAudios.clear();
                        }
                        similarAndCategoryHeadMode = 4;
                        musicLevitate.playStyleMusic(4, mChangeAudioStyle.styleId, mChangeAudioStyle.audio);
                        mMusicAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Requests 20 similar or category audios older than the cached ones; removeVoice true
         * keeps the current post out of the first page.
         */
        private void audioCategory(boolean removeVoice) {
            long id = -1;
            //最早的一首分类的音频id
            long currentMinId = minPostId(mCategoryAudios);
            //有分类或者有标签，并且列表是空的时带上当前音频
            if (currentPost != null && (!TextUtils.isEmpty(currentPost.styleName) || currentPost.showLabel())) {
                // The current post is sent for insertion only on the first page and only when it
                // has a style name or a label; for a post with id 500 and a style name and an
                // empty cache, id becomes 500, while a later page keeps id at -1.
                if (currentMinId == -1 && !removeVoice) {
                    id = currentPost.postId;
                }
            }
            long styleId = mStyleId;
            long labelId = mLabelId;
            // Style 7 filters by label only; style 5 filters by label when the current post shows
            // one and by style otherwise; other styles send both mStyleId and mLabelId unchanged.
            if (musicLevitate.getAudioStyle() == 7) {
                styleId = -1;
            } else if (musicLevitate.getAudioStyle() == 5) {
                if (currentPost.showLabel()) {
                    styleId = -1;
                } else {
                    labelId = -1;
                }
            }
            musicLevitate.styleAudio(20, styleId, labelId, currentMinId, id, new SimpleHttpCallback<List<NewAudioPost>>() {
                @Override
                public void onError(int errCode, String message) {
                    super.onError(errCode, message);
                    mMusicAdapter.getLoadMoreModule().loadMoreFail();
                }

                @Override
                public void onNext(List<NewAudioPost> newAudioPosts) {
                    // The first non-empty page replaces the list with a new instance, later pages
                    // are appended to the same list and the adapter refreshed.
                    if (newAudioPosts != null && newAudioPosts.size() > 0) {
                        mMusicAdapter.getLoadMoreModule().loadMoreComplete();
                        if (mCategoryAudios == null || mCategoryAudios.size() == 0) {
                            mCategoryAudios = newAudioPosts;
                            mMusicAdapter.setNewInstance(mCategoryAudios);
                        } else {
                            mCategoryAudios.addAll(newAudioPosts);
                            mMusicAdapter.notifyDataSetChanged();
                        }
                    }
                    // An empty page ends paging; a null response updates neither the list nor the
                    // load-more state.
                    if (newAudioPosts != null && newAudioPosts.size() == 0) {
                        mMusicAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }
            });
        }

        /**
         * 只显示当前用户的作品
         */
        private void onlyTaAudio(boolean isHotPlaylist) {
            // Index 0 of mOnlyAudios is the current post added by hand, so the cursor skips it:
            // for [900, 40, 35] the cursor is 35, and with a current post of id 10 the cursor
            // stays at the fetched minimum instead of 10. A one-item list is passed whole, so its
            // only id is used.
            long currentMinId = minPostId(mOnlyAudios != null && mOnlyAudios.size() > 1
                    ? mOnlyAudios.subList(1, mOnlyAudios.size()) : mOnlyAudios);
            long postId = -1;
            if (currentPost != null) {
                postId = currentPost.postId;
            }
            musicLevitate.authorAudios(20, currentMinId, postId, new SimpleHttpCallback<List<NewAudioPost>>() {
                @Override
                public void onError(int errCode, String message) {
                    super.onError(errCode, message);
                    mMusicAdapter.getLoadMoreModule().loadMoreFail();
                }

                @Override
                public void onNext(List<NewAudioPost> newAudioPosts) {
                    // Load-more is marked complete before the response is inspected, so even a
                    // null result releases the loading state.
                    mMusicAdapter.getLoadMoreModule().loadMoreComplete();
                    if (newAudioPosts != null && newAudioPosts.size() > 0) {
                        if (mOnlyAudios == null || mOnlyAudios.size() == 0) {
                            // The follow button takes the follow state of the first returned post,
                            // then the current post is put at index 0 so the list starts with it.
                            changeFocus(newAudioPosts.get(0).followed);
                            mOnlyAudios = newAudioPosts;
                            mOnlyAudios.add(0, currentPost);
                            mMusicAdapter.setNewInstance(mOnlyAudios);
                        } else {
                            mOnlyAudios.addAll(newAudioPosts);
                            mMusicAdapter.notifyDataSetChanged();
                        }
                    }
                    if (newAudioPosts != null && newAudioPosts.size() == 0) {
                        // When the author has no other audios, the list still shows the current
                        // post alone.
                        if (mOnlyAudios == null || mOnlyAudios.isEmpty()) {
                            mOnlyAudios = new ArrayList<>();
                            mOnlyAudios.add(currentPost);
                            mMusicAdapter.setNewInstance(mOnlyAudios);
                        }
                        mMusicAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    // While the player is in author mode, it gets the refreshed list with index
                    // -1.
                    if (musicLevitate.mAudioStyle == 6) {
                        musicLevitate.setMusicPostList(mOnlyAudios, -1);
                    }
                }
            });
        }


        /**
         * Shows chat when followed and follow otherwise, and swaps the click action to match; the
         * button's selected state mirrors followed.
         */
        private void changeFocus(boolean followed) {
            mOnlyTaFocus.setSelected(followed);
            if (followed) {
                mOnlyTaFocus.setText(R.string.audio_chat);
                mOnlyTaFocus.setOnClickListener(v -> {
                    AudioAnalytics.trackClickPlaylistAuthorFollow("0", "1", currentPost.authorIdEcpt);
                    // Opens a conversation with the post's author via the router path with
                    // chatType 1.
                    RingRouter.instance()
                            .build("/chat/conversationActivity")
                            .withInt("chatType", 1)
                            .withString("userIdEcpt", currentPost.authorIdEcpt)
                            .withString("source", "AudioDialog")
                            .navigate();
                });
            } else {
                mOnlyTaFocus.setText(R.string.audio_focus);
                mOnlyTaFocus.setOnClickListener(v -> {
                    AudioAnalytics.trackClickPlaylistAuthorFollow("1", "0", currentPost.authorIdEcpt);
                    // On success the current post and every cached author audio are marked
                    // followed and the button is redrawn through changeFocus(true), which replaces
                    // this listener with the chat action; on failure the server message is shown
                    // in a toast.
                    MusicApiService.followUser(currentPost.authorIdEcpt, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int errCode, String message) {
                            super.onError(errCode, message);
                            MateToast.showToast(message);
                        }

                        @Override
                        public void onNext(Object o) {
                            currentPost.followed = true;
                            changeFocus(true);
                            if (mOnlyAudios != null && !mOnlyAudios.isEmpty()) {
                                for (int i = 0; i < mOnlyAudios.size(); i++) {
                                    NewAudioPost post = mOnlyAudios.get(i);
                                    post.followed = true;
                                }
                            }
                        }
                    });
                });
            }

        }

        /**
         * Shows the author page, reuses cached author audios or requests the first page, and wires
         * the nested list's click, similar-tap and load-more listeners for this page.
         */
        private void onlyTaItem(boolean isHotPlaylist) {
            musicOnlyTa(isHotPlaylist);

            mMusicAdapter.restPlaying();
            if (mOnlyAudios != null && mOnlyAudios.size() != 0) {
                mMusicAdapter.setNewInstance(mOnlyAudios);
            } else {
                onlyTaAudio(isHotPlaylist);
            }

            mMusicAdapter.setSimilarClickListener(view -> {
                // Rows carry their post as the view tag; tapping similar switches to the similar
                // list for that post.
                NewAudioPost newAudioPost = (NewAudioPost) view.getTag();
                currentPost = newAudioPost;
                // A labelled post plays by label (mode 7) and clears the style filter; otherwise
                // it plays by style (mode 4) and clears the label filter.
                if (currentPost.showLabel()) {
                    similarAndCategoryHeadMode = 7;
                    musicLevitate.playStyleMusic(7, currentPost.label.getLabelId().intValue(), currentPost);
                    mCurrentCategoryText = currentPost.labelName();
                    mLabelId = currentPost.label.getLabelId().intValue();
                    chooseLabel = true;
                    mStyleId = -1;
                } else {
                    similarAndCategoryHeadMode = 4;
                    musicLevitate.playStyleMusic(4, currentPost.styleId, currentPost);
                    mCurrentCategoryText = currentPost.styleName;
                    mStyleId = currentPost.styleId;
                    chooseLabel = false;
                    mLabelId = -1;
                }
                // Clearing the category cache and calling head(0) with a mode other than 6
                // rebuilds page 0 as a freshly fetched similar list when there are three pages.
                mCategoryAudios = null;
                head(0);
                AudioAnalytics.trackClickPlaylistSimilarOnly(currentPost.styleName);
            });
            mMusicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                onlyTaAudio(isHotPlaylist);
            });
            mMusicAdapter.setOnItemClickListener((adapter, view, position) -> {
                onlyTaItemClick(adapter, view, position);
            });
        }

        /**
         * 只看Ta列表中每个音频的点击
         */
        private void onlyTaItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A position past the cached list only refreshes the adapter; tapping the audio
            // already playing does nothing.
            if (mOnlyAudios != null && mOnlyAudios.size() > position) {
                mOnlyAudios.get(position).toString();
                NewAudioPost newAudioPost = mOnlyAudios.get(position);
                AudioAnalytics.trackClickPlaylistAudioClick(newAudioPost.audioName);
                if (!newAudioPost.isPlaying) {
                    // The player gets the whole list and start index before playback starts in
                    // author mode 6.
                    musicLevitate.setMusicPostList(mOnlyAudios, position);
                    musicLevitate.playStyleMusic(6, mOnlyAudios.get(position).styleId, mOnlyAudios.get(position));
                }
            } else {
                mMusicAdapter.notifyDataSetChanged();
            }
        }

        /**
         * isHotPlaylist decides whether the back arrow to the similar list is shown; currentPost
         * must be non-null since its avatar and name fill the header.
         */
        private void musicOnlyTa(boolean isHotPlaylist) {
            mMusicAdapter.setItemType(4);
            mOnlyTaLayout.setVisibility(View.VISIBLE);
            mOnlyTaBack.setVisibility(isHotPlaylist ? View.VISIBLE : View.GONE);
            mOnlyTaBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back sets mode 4 so head(0) rebuilds page 0 as the similar list rather
                    // than the author list.
                    similarAndCategoryHeadMode = 4;
                    head(0);
                    AudioAnalytics.trackClickPlaylistBack("1");
                }
            });
            HeadHelper.setNewAvatar(mOnlyTaAvatar, currentPost.avatarName, currentPost.avatarColor);
            mOnlyTaNameText.setText(currentPost.authorName);

            mRandomLikeLayout.setVisibility(View.GONE);
            mCategoryLayout.setVisibility(View.GONE);
            mSelectCategoryLayout.setVisibility(View.GONE);
            mChangeText.setVisibility(View.GONE);
            mChangeIcon.setVisibility(View.GONE);

            // The follow button is hidden on the user's own posts; INVISIBLE keeps its space so
            // the header layout does not shift.
            if (DataCenter.getUserIdEcpt().equals(currentPost.authorIdEcpt)) {
                mOnlyTaFocus.setVisibility(View.INVISIBLE);
            } else {
                mOnlyTaFocus.setVisibility(View.VISIBLE);
                changeFocus(currentPost.followed);
            }
        }

        /**
         * 相似和分类的音频每个item点击
         */
        private void similarAndCategoryAudioClick(BaseQuickAdapter adapter, View view, int position) {
            // Rows in range start playback unless already playing; out-of-range positions only
            // refresh the adapter.
            if (mCategoryAudios != null && mCategoryAudios.size() > position) {
                mCategoryAudios.get(position).toString();
                NewAudioPost newAudioPost = mCategoryAudios.get(position);
                AudioAnalytics.trackClickPlaylistAudioClick(newAudioPost.audioName);
                if (!newAudioPost.isPlaying) {
                    musicLevitate.setMusicPostList(mCategoryAudios, position);
                    // Mode choice: a chosen category plays mode 4 by style id, else a label choice
                    // with a labelled post plays mode 7 by label id, else mode 3 by style id.
                    if (musicLevitate.chooseCategory) {
                        musicLevitate.playStyleMusic(4, mCategoryAudios.get(position).styleId, mCategoryAudios.get(position));
                    } else if (chooseLabel && mCategoryAudios.get(position).hasLabel()) {
                        musicLevitate.playStyleMusic(7, mCategoryAudios.get(position).label.getLabelId().intValue(), mCategoryAudios.get(position));
                    } else {
                        musicLevitate.playStyleMusic(3, mCategoryAudios.get(position).styleId, mCategoryAudios.get(position));
                    }
                }
            } else {
                mMusicAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Header of the similar/category page, showing a fixed title and the current category
         * name.
         */
        private void categoryHead() {
            mMusicAdapter.setItemType(2);
            mOnlyTaLayout.setVisibility(View.GONE);
            mRandomLikeLayout.setVisibility(View.GONE);
            mSelectCategoryLayout.setVisibility(View.GONE);
            mCategoryLayout.setVisibility(View.VISIBLE);
            mCategoryHeadText.setText("相似推荐");
            mCategoryText.setText(mCurrentCategoryText);
            // The back arrow to the author page appears only when the author page was shown first;
            // going back calls onlyTaItem(false), so that page hides its own back arrow.
            mSimilarBack.setVisibility(firstOnlyTa ? View.VISIBLE : View.GONE);
            mSimilarBack.setOnClickListener(v -> {
                similarAndCategoryHeadMode = 6;
                onlyTaItem(false);
                AudioAnalytics.trackClickPlaylistBack("2");
            });
        }

        /**
         * Shows the similar/category page, reuses cached audios or requests the first page, and
         * wires all of its listeners; removeVoice is kept by the load-more listener for later
         * pages.
         */
        private void similarAndCategoryItem(boolean removeVoice) {
            categoryHead();

            mMusicAdapter.restPlaying();
            if (mCategoryAudios != null && mCategoryAudios.size() != 0) {
                mMusicAdapter.setNewInstance(mCategoryAudios);
            } else {
                audioCategory(removeVoice);
            }

            // Tapping a row's author shortcut sets mode 6 and clears the author cache, so head(0)
            // rebuilds page 0 as a freshly fetched author list starting with that post.
            mMusicAdapter.setOnlyTaClickListener(view -> {
                NewAudioPost newAudioPost = (NewAudioPost) view.getTag();
                currentPost = newAudioPost;
                similarAndCategoryHeadMode = 6;
                musicLevitate.playStyleMusic(6, currentPost.styleId, currentPost);
                mOnlyAudios = null;
                head(0);
                AudioAnalytics.trackClickPlaylistAuthorOnly(currentPost.authorIdEcpt);
            });
            mMusicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                audioCategory(removeVoice);
            });
            // Both the change label and the category name open the style picker.
            mCategoryChangeText.setOnClickListener(v -> {
                AudioAnalytics.trackClickChangePlaylist();
                categorySelectItem();
            });
            mCategoryText.setOnClickListener(v -> {
                AudioAnalytics.trackClickChangePlaylist();
                categorySelectItem();
            });
            mMusicAdapter.setOnItemClickListener((adapter, view, position) -> {
                similarAndCategoryAudioClick(adapter, view, position);
            });
        }

        /**
         * Shows the random page, fetching only when nothing is cached, and wires its click and
         * load-more listeners.
         */
        private void randomAudioItem() {
            randomHead();
            if (mRandomAudios == null || mRandomAudios.size() == 0) {
                audiowithType();
            }

            mMusicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    mRandomAudios.get(position).toString();
                    // In mode 3, tapping the audio already playing is ignored.
                    if (similarAndCategoryHeadMode == 3 && mRandomAudios.get(position).isPlaying) {
                        return;
                    }
                    resetCategory(mRandomAudios.get(position));

                    NewAudioPost newAudioPost = mRandomAudios.get(position);
                    AudioAnalytics.trackClickPlaylistAudioClick(newAudioPost.audioName);
                    // Posts with a style name play in mode 1 with id 1, others in mode 5 with id
                    // -1; any category choice is cleared first.
                    if (!TextUtils.isEmpty(newAudioPost.styleName)) {
                        musicLevitate.playStyleMusic(1, 1, mRandomAudios.get(position));
                    } else {
                        musicLevitate.playStyleMusic(5, -1, mRandomAudios.get(position));
                    }
                    musicLevitate.setMusicPostList(mRandomAudios, position);
                }
            });
            mMusicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    audiowithType();
                }
            });
        }

        /**
         * Header of the liked page; it has no change controls.
         */
        private void likeAudioHead() {
            mOnlyTaLayout.setVisibility(View.GONE);
            mRandomLikeLayout.setVisibility(View.VISIBLE);
            mCategoryLayout.setVisibility(View.GONE);
            mSelectCategoryLayout.setVisibility(View.GONE);
            mChangeText.setVisibility(View.GONE);
            mChangeIcon.setVisibility(View.GONE);
            mHeadText.setText("我赞过的");
        }

        /**
         * Shows the liked page, fetching only when nothing is cached, and wires its paging and
         * click listeners.
         */
        private void likeAudioItem() {
            likeAudioHead();
            if (mLikedAudios == null || mLikedAudios.size() == 0) {
                audioLike();
            }
            mMusicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    audioLike();
                }
            });
            mMusicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    mLikedAudios.get(position).toString();
                    // Any exception from the tracking or playback calls is caught and dropped, so
                    // the click then has no further effect.
                    try {
                        AudioAnalytics.trackClickPlaylistAudioClick(mLikedAudios.get(position).audioName);
                        if (similarAndCategoryHeadMode == 3 && mLikedAudios.get(position).isPlaying) {
                            return;
                        }
                        resetCategory(mLikedAudios.get(position));
                        musicLevitate.setMusicPostList(mLikedAudios, position);
                        musicLevitate.playStyleMusic(2, -1, mLikedAudios.get(position));
                    } catch (Exception exception) {

                    }
                }
            });
        }

        /**
         * mRandomChange is a field initializer, so it is set before the constructor body runs and
         * is never null here.
         */
        public void randomHead() {
            mOnlyTaLayout.setVisibility(View.GONE);
            mRandomLikeLayout.setVisibility(View.VISIBLE);
            mCategoryLayout.setVisibility(View.GONE);
            mSelectCategoryLayout.setVisibility(View.GONE);
            mChangeText.setVisibility(View.VISIBLE);
            mChangeIcon.setVisibility(View.VISIBLE);
            mHeadText.setText("随心听");

            mChangeIcon.setOnClickListener(mRandomChange);
            mChangeText.setOnClickListener(mRandomChange);
        }

        /**
         * Requests 9 random audios of type 1, using the minimum id of the shown batch as the
         * cursor so a change brings a different batch.
         */
        private void audiowithType() {
            long currentMinId = minPostId(mRandomAudios);
            long postId = -1;
            // The current post is inserted only into the first batch, and not when it is a music
            // story.
            if (currentMinId == -1 && currentPost != null && currentPost.type != Media.MUSIC_STORY) {
                //音乐故事详情进不用插入
                postId = currentPost.postId;
            }
            musicLevitate.loadAudioWithType(1, 9, postId, currentMinId, new SimpleHttpCallback<List<NewAudioPost>>() {

                @Override
                public void onNext(List<NewAudioPost> newAudioPosts) {
                    // Each non-empty batch replaces the whole list instead of appending, and
                    // paging always ends with the end view hidden, so the random page never grows
                    // past one batch.
                    if (newAudioPosts != null && newAudioPosts.size() > 0) {
                        mRandomAudios = newAudioPosts;
                        mMusicAdapter.setNewInstance(mRandomAudios);
                    }
                    mMusicAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            });
        }

        public View.OnClickListener mRandomChange = v -> {
            AudioAnalytics.trackClickPlaylistShuffle_Change();
            audiowithType();
        };

        /**
         * Clears chooseCategory so category clicks stop playing in mode 4, and deselects every
         * cached style.
         */
        private void resetCategory(NewAudioPost currentPost) {
            musicLevitate.chooseCategory = false;
            //有分类选中的，要取消掉
            if (mAudioStyles != null) {
                for (NewAudioStyle newAudioStyle : mAudioStyles) {
                    newAudioStyle.isSelected = false;
                }
            }
        }

        /**
         * Pages the liked list by the postId of its last item rather than by the minimum id, 20
         * per request.
         */
        private void audioLike() {
            long lastPostId = -1;
            if (mLikedAudios != null && mLikedAudios.size() > 0) {
                NewAudioPost queueItem = mLikedAudios.get(mLikedAudios.size() - 1);
                lastPostId = queueItem.postId;
            }
            musicLevitate.likedAudioList(20, lastPostId, new SimpleHttpCallback<List<NewAudioPost>>() {
                @Override
                public void onError(int errCode, String message) {
                    super.onError(errCode, message);
                    mMusicAdapter.getLoadMoreModule().loadMoreFail();
                }

                @Override
                public void onNext(List<NewAudioPost> newAudioPosts) {
                    if (newAudioPosts != null && newAudioPosts.size() > 0) {
                        if (mLikedAudios == null || mLikedAudios.size() == 0) {
                            mLikedAudios = newAudioPosts;
                            mMusicAdapter.setNewInstance(mLikedAudios);
                        } else {
                            mLikedAudios.addAll(newAudioPosts);
                            mMusicAdapter.notifyDataSetChanged();
                        }
                        mMusicAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // An empty first page shows the empty layout with an empty list; an empty
                    // later page only ends paging.
                    if (newAudioPosts != null && newAudioPosts.size() == 0) {
                        if (mLikedAudios == null || mLikedAudios.size() == 0) {
                            mMusicAdapter.setEmptyView(R.layout.c_ms_audio_empty);
                            mMusicAdapter.setNewInstance(newAudioPosts);
                        }
                        mMusicAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }
            });
        }


        /**
         * Fills page type with data and listeners; the branches match onBindViewHolder so a page's
         * content agrees with its header. Exposure is tracked with 1 for random, 2 for similar, 3
         * for liked and 4 for the author page.
         */
        public void head(int type) {
            mMusicAdapter.setSelect(true);
            switch (type) {
                case 0:
                    if (getItemCount() == 2) {
                        randomAudioItem();
                        AudioAnalytics.trackExpoAudioPlaylistAll(1);
                    } else if (similarAndCategoryHeadMode == 6) {
                        onlyTaItem(!firstOnlyTa);
                        AudioAnalytics.trackExpoAudioPlaylistAll(4);
                    } else {
                        similarAndCategoryItem(false);
                        AudioAnalytics.trackExpoAudioPlaylistAll(2);
                    }
                    break;
                case 1:
                    if (getItemCount() == 2) {
                        likeAudioItem();
                        AudioAnalytics.trackExpoAudioPlaylistAll(3);
                    } else {
                        randomAudioItem();
                        AudioAnalytics.trackExpoAudioPlaylistAll(1);
                    }
                    break;
                case 2:
                    likeAudioItem();
                    AudioAnalytics.trackExpoAudioPlaylistAll(3);
                    break;
            }
        }

        /**
         * Stores the type and passes it to the nested adapter, which decides how rows are drawn.
         */
        public void setItemType(int itemType) {
            mItemType = itemType;
            if (mMusicAdapter != null) {
                mMusicAdapter.setItemType(itemType);
            }
        }
    }
}
