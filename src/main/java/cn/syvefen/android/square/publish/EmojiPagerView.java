/*
 * Builds the pages of an emoji keyboard and keeps the recently used block on the first page up to
 * date. setActivity stores the activity and calls fillPages, which builds the standard emoji grid
 * and then, depending on mSource and the chat flags, a custom expression grid, a tuya grid and one
 * grid per expression pack, handing the views to the inner EmojiPagerAdapter. Each page's adapter
 * is collected in the shared adapters list so enable, mutual follow and music story flags can be
 * pushed to every page. The source, room chat, group chat and showRecentEmoji settings are read
 * while pages are built, so they must be set before setActivity. updateEmojiRecently rebuilds the
 * recent block when the static EmojiRecentlySpUtils.viewUpdate flag is set, on page selection and
 * on becoming visible.
 */
package cn.syvefen.android.square.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.post.input.EmojiKeyboardData;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.newemoji.EmojiAdapter;
import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;
import cn.syvefen.android.square.utils.EmojiRecentlySpUtils;
import cn.syvefen.android.utils.ExpressionTool;
import cn.syvefen.android.view.UnNestedScrollRecyclerView;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiPagerView extends NoScrollViewPager {
    /**
     * Callback receiving the visibility value that onVisibilityChanged gets, before the recent
     * block is refreshed.
     */
    public interface onViewVisibilityChanged {
        void onViewVisibilityChanged(int visibility);
    }

    private Activity activity;
    private EmojiPagerAdapter pagerAdapter;
    /**
     * One adapter per page, in page order, rebuilt from empty by each fillPages call; the first
     * slot holds an EmojiconAdapter built with nulls rather than the standard emoji adapter.
     */
    private List<ISubEmotionAdapter<?>> adapters;
    private EmojiconAdapter mTuyaAdapter;
    /**
     * True when the tuya list starts with an add tile; updateTuya uses it as the insert offset so
     * new items land after that tile.
     */
    private boolean mTuyaHasAdd = false;
    private EmojiAdapter<Object> emojiAdapter;
    /**
     * Number of leading items in emojiAdapter's list that form the recent block, header included,
     * e.g. 4 for a header plus three emojis; updateEmojiRecently removes exactly this many.
     */
    private int recentlyEmojiSize = 0;
    private boolean isRoomChat = false;
    private boolean isGroupChat = false;
    private boolean isShowRecentEmoji = true;
    private boolean enable = true;
    /**
     * Standard emojis use seven columns; custom, tuya and expression pack grids use four.
     */
    private final static int emojiconColumns = 7;
    private final static int customEmojiconColumns = 4;
    private onViewVisibilityChanged onViewVisibilityChanged;
    private boolean mutualFollow;
    /**
     * Compared against "Conversation", "Publish", VoiceParty and CommonShare to choose pages and
     * recent items, and passed to EmojiAdapter.
     */
    private String mSource;
    private boolean isMusicStoryMode = false;
    private boolean mFromComment;
    /**
     * For these two sources fillPages builds only the standard emoji page.
     */
    private final String mVoiceParty = "VoiceParty";
    private final String CommonShare = "CommonShare";

    public EmojiPagerView(Context context) {
        super(context);
        adapters = new ArrayList<>();
    }

    public EmojiPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapters = new ArrayList<>();
    }

    public void setmSource(String source) {
        mSource = source;
    }

    public void setFromComment(boolean fromComment) {
        mFromComment = fromComment;
    }

    /**
     * 添加最近使用的表情
     */
    private void addRecentlyEmoji(EmojiAdapter<Object> emojiAdapter) {
        // Appends accepted items in stored order, so it must run before the standard emoji data is
        // added in fillEmojiGrid. Entries with an empty text or name, and interaction entries
        // outside a "Conversation" source, are skipped and not counted. With three accepted items
        // the list starts with the header and three emojis, and recentlyEmojiSize becomes 4; with
        // none, no header is added and recentlyEmojiSize is left unchanged.
        List<RecentlySavedEmoji> recentlySavedEmojis = EmojiRecentlySpUtils.getRecentlyEmoji();
        if (!ListUtils.isEmpty(recentlySavedEmojis)) {
            int count = 0;
            for (RecentlySavedEmoji recentlySavedEmoji : recentlySavedEmojis) {
                if (recentlySavedEmoji.getSaveType() == 1) {//绿泡泡表情
                    if (!TextUtils.isEmpty(recentlySavedEmoji.getEmojiText())) {
                        emojiAdapter.getDataList().add(new EaseEmojicon(recentlySavedEmoji));
                    } else {
                        continue;
                    }
                } else if (recentlySavedEmoji.getSaveType() == 3) {//互动元素
                    // Interaction elements are shown only in a "Conversation" source.
                    if (!"Conversation".equals(mSource)) {
                        continue;
                    }
                    EmojLightInteractionBean emojLightInteractionBean = new EmojLightInteractionBean();
                    emojLightInteractionBean.setName(recentlySavedEmoji.getName());
                    emojLightInteractionBean.setIdentityCode(recentlySavedEmoji.getIdentityCode());
                    emojLightInteractionBean.setIconPath(recentlySavedEmoji.getIconPath());
                    emojLightInteractionBean.setBigIconPath(recentlySavedEmoji.getBigIconPath());
                    emojiAdapter.getDataList().add(emojLightInteractionBean);
                } else {//灰泡泡表情
                    if (!TextUtils.isEmpty(recentlySavedEmoji.getName())) {
                        EmojiDto4UserBean dto4UserBean = new EmojiDto4UserBean();
                        dto4UserBean.setEmojiName(recentlySavedEmoji.getName());
                        dto4UserBean.setId(recentlySavedEmoji.getId());
                        // The resource file is looked up by the stored name; the stored record
                        // itself carries only name and id for this type.
                        dto4UserBean.setEmojiResourceFile(ReflectEmojiManager.Companion.getMInstance().getEmojiResFile(recentlySavedEmoji.getName()));
                        emojiAdapter.getDataList().add(dto4UserBean);
                    } else {
                        continue;
                    }
                }
                count++;
            }
            if (count > 0) {
                emojiAdapter.getDataList().add(0, "最近使用");
                recentlyEmojiSize = count + 1;
            }
        }
    }

    /**
     * 刷新最近使用的表情
     */
    private void addReverseRecentlyEmoji(EmojiAdapter<Object> emojiAdapter) {
        // Rebuilds the block in front of the existing emoji data by walking the stored list
        // backwards and inserting each item at index 0, which leaves them in stored order. For
        // stored A, B, C it inserts C, then B before C, then A before B, giving A, B, C, then the
        // header goes first. The skip rules match addRecentlyEmoji.
        List<RecentlySavedEmoji> recentlySavedEmojis = EmojiRecentlySpUtils.getRecentlyEmoji();
        if (!ListUtils.isEmpty(recentlySavedEmojis)) {
            int count = 0;
            for (int i = recentlySavedEmojis.size() - 1; i >= 0; i--) {
                RecentlySavedEmoji recentlySavedEmoji = recentlySavedEmojis.get(i);
                if (recentlySavedEmoji.getSaveType() == 1) {//绿泡泡表情
                    if (!TextUtils.isEmpty(recentlySavedEmoji.getEmojiText())) {
                        emojiAdapter.getDataList().add(0, new EaseEmojicon(recentlySavedEmoji));
                    } else {
                        continue;
                    }
                } else if (recentlySavedEmoji.getSaveType() == 3) {//互动元素
                    if (!"Conversation".equals(mSource)) {
                        continue;
                    }
                    EmojLightInteractionBean emojLightInteractionBean = new EmojLightInteractionBean();
                    emojLightInteractionBean.setName(recentlySavedEmoji.getName());
                    emojLightInteractionBean.setIdentityCode(recentlySavedEmoji.getIdentityCode());
                    emojLightInteractionBean.setIconPath(recentlySavedEmoji.getIconPath());
                    emojLightInteractionBean.setBigIconPath(recentlySavedEmoji.getBigIconPath());
                    emojiAdapter.getDataList().add(0, emojLightInteractionBean);
                } else {//灰泡泡表情
                    if (!TextUtils.isEmpty(recentlySavedEmoji.getName())) {
                        EmojiDto4UserBean dto4UserBean = new EmojiDto4UserBean();
                        dto4UserBean.setEmojiName(recentlySavedEmoji.getName());
                        dto4UserBean.setId(recentlySavedEmoji.getId());
                        dto4UserBean.setEmojiResourceFile(ReflectEmojiManager.Companion.getMInstance().getEmojiResFile(recentlySavedEmoji.getName()));
                        emojiAdapter.getDataList().add(0, dto4UserBean);
                    } else {
                        continue;
                    }
                }
                count++;
            }
            if (count > 0) {
                emojiAdapter.getDataList().add(0, "最近使用");
                recentlyEmojiSize = count + 1;
            }
        }
    }

    /**
     * 自定义表情
     */
    @SuppressLint("InflateParams")
    public View fillCustomGrid(boolean isFromPublish, boolean isFromComment) {
        // The add tile appears only outside room and group chat and when album expressions are
        // open; dice and finger appear only when not from publish; then the user's expressions
        // follow in the order returned, and a null list leaves only the fixed tiles.
        RecyclerView customRv = (RecyclerView) View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
        customRv.setLayoutManager(new GridLayoutManager(getContext(), customEmojiconColumns));
        EaseEmojicon add = new EaseEmojicon("custom_expression_add", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon dice = new EaseEmojicon("custom_expression_dice", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon finger = new EaseEmojicon("custom_expression_finger", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        List<EaseEmojicon> emojis = new ArrayList<>();
        List<Expression> expressions = ExpressionNet.getMyExpression();
        if (!isRoomChat && !isGroupChat && ExpressionTool.Companion.isOpenAlbumExpression()) {
            emojis.add(add);
        }
        if (!isFromPublish) {
            emojis.add(dice);
            emojis.add(finger);
        }
        if (expressions != null) {
            for (Expression expression : expressions) {
                emojis.add(new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION, expression.packUrl, expression.id, expression.width, expression.height));
            }
        }
        EmojiconAdapter mEaseEmojiconAdapter = new EmojiconAdapter(activity, emojis, EaseEmojicon.Type.CUSTOM_EXPRESSION, isFromComment);
        customRv.setAdapter(mEaseEmojiconAdapter);
        // Registered so enable and mode flags reach this page.
        adapters.add(mEaseEmojiconAdapter);
        return customRv;
    }

    /**
     * 通用emoji
     */
    @SuppressLint("InflateParams")
    public View fillEmojiGrid() {
        // The layout must inflate an UnNestedScrollRecyclerView or this cast throws.
        UnNestedScrollRecyclerView emojiRv = (UnNestedScrollRecyclerView) View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
        emojiRv.setLayoutManager(new GridLayoutManager(getContext(), emojiconColumns));

        EmojiAdapter<Object> adapter = new EmojiAdapter<>(getContext(), mSource);
        emojiRv.setAdapter(adapter);
        // The recent block goes in before the standard data so that it occupies the leading
        // positions that recentlyEmojiSize counts.
        if (isShowRecentEmoji) {
            addRecentlyEmoji(adapter);
        }
        adapter.getDataList().addAll(Arrays.asList(EmojiKeyboardData.DATA));
        adapter.notifyDataSetChanged();

        // Kept so updateEmojiRecently can replace the recent block later.
        emojiAdapter = adapter;
        adapters.add(new EmojiconAdapter(null, null, null));
        return emojiRv;
    }

    /**
     * 绘蛋
     */
    @SuppressLint("InflateParams")
    public View fillTuyaGrid(boolean isFromPublish, boolean isFromComment) {
        // Same four-column grid as the custom page, filled from the user's tuya expressions after
        // an optional add tile.
        RecyclerView tuyaRv = (RecyclerView) View.inflate(getContext(), R.layout.layout_tuya_gridview, null);
        tuyaRv.setLayoutManager(new GridLayoutManager(getContext(), customEmojiconColumns));
        EaseEmojicon add = new EaseEmojicon("tuya_expression_add", EaseEmojicon.Type.TUYA);
        List<EaseEmojicon> emojis = new ArrayList<>();
        List<ExpressionTuyaBean> expressions = ExpressionNet.getMyTuyaExpression();
        // The add tile depends on room chat and the album setting only; this page is built only
        // outside group chat anyway.
        mTuyaHasAdd = !isRoomChat && ExpressionTool.Companion.isOpenAlbumExpression();
        if (mTuyaHasAdd) {
            emojis.add(add);
        }
        if (expressions != null) {
            for (ExpressionTuyaBean expression : expressions) {
                emojis.add(new EaseEmojicon(EaseEmojicon.Type.TUYA, expression.packUrl, expression.id,
                        expression.width, expression.height, expression.reviewState));
            }
        }
        // Stored in mTuyaAdapter so updateTuyaAll and updateTuya can change the list after the
        // page is built.
        mTuyaAdapter = new EmojiconAdapter(activity, emojis, EaseEmojicon.Type.TUYA, isFromComment);
        mTuyaAdapter.setIsFromPublish(isFromPublish);
        tuyaRv.setAdapter(mTuyaAdapter);
        adapters.add(mTuyaAdapter);
        return tuyaRv;
    }

    /**
     * 表情包
     */
    public void fillExpressionPack(List<View> pages) {
        // A null pack list adds no pages; otherwise each bag adds one grid page and one adapter,
        // appended to the caller's page list and to adapters in the same order.
        List<EmoticonBag> expressions = ExpressionNet.getMyExpressionPack();
        if (expressions == null) {
            return;
        }
        for (EmoticonBag expression : expressions) {
            RecyclerView emojiRecyclerView = (RecyclerView) View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
            emojiRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), customEmojiconColumns));
            List<EaseEmojicon> emojicons = new ArrayList<>();
            EmojiconAdapter mAdapter = new EmojiconAdapter(activity, emojicons, EaseEmojicon.Type.CUSTOM_EXPRESSION);
            emojiRecyclerView.setAdapter(mAdapter);
            adapters.add(mAdapter);
            pages.add(emojiRecyclerView);
        }
    }

    /**
     * Clears adapters first, then builds pages in a fixed order: emoji, custom, tuya, packs. For
     * source "Publish" this gives emoji, custom and pack pages; for "Conversation" outside group
     * chat it adds the tuya page third.
     */
    public void fillPages(boolean isFromPublish, boolean isFromComment) {
        adapters.clear();
        List<View> pages = new ArrayList<>();
        pages.add(fillEmojiGrid());
        if (!mVoiceParty.equals(mSource)&&!CommonShare.equals(mSource)) {
            pages.add(fillCustomGrid(isFromPublish, isFromComment));
        }
        if (("Conversation".equals(mSource) || "Publish".equals(mSource)) && !isGroupChat) {
            // Because this test excludes "Publish", the tuya page is only built for a
            // "Conversation" source outside group chat.
            if (!mVoiceParty.equals(mSource) && !CommonShare.equals(mSource) && !"Publish".equals(mSource)) {
                pages.add(fillTuyaGrid(isFromPublish, isFromComment));
            }
        }
        if (!mVoiceParty.equals(mSource) && !CommonShare.equals(mSource)) {
            fillExpressionPack(pages);
        }
        // With the limit equal to the page count, ViewPager keeps every page attached rather than
        // destroying ones out of range.
        setOffscreenPageLimit(pages.size());
        pagerAdapter = new EmojiPagerAdapter(pages);
        setAdapter(pagerAdapter);

        // Applies an enable state set before the pages existed to the newly created adapters.
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.trySetEnable(enable);
        }
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Forced so the recent block is refreshed on any page change, not only when
                // landing on the first page.
                updateEmojiRecently(true);
            }
        });
    }


    /**
     * Replaces the whole tuya list with the add tile, when not in room chat, followed by every
     * current tuya expression. mTuyaAdapter is dereferenced without a check, so the tuya page must
     * have been built first.
     */
    public void updateTuyaAll() {
        EaseEmojicon add = new EaseEmojicon("tuya_expression_add", EaseEmojicon.Type.TUYA);
        List<EaseEmojicon> emojis = new ArrayList<>();
        List<ExpressionTuyaBean> expressions = ExpressionNet.getMyTuyaExpression();
        mTuyaHasAdd = !isRoomChat;
        if (mTuyaHasAdd) {
            emojis.add(add);
        }
        if (expressions != null) {
            for (ExpressionTuyaBean expression : expressions) {
                emojis.add(new EaseEmojicon(EaseEmojicon.Type.TUYA, expression.packUrl, expression.id,
                        expression.width, expression.height, expression.reviewState));
            }
        }
        mTuyaAdapter.getDatas().clear();
        mTuyaAdapter.setData(emojis);
    }

    /**
     * Allows for a leading add tile when the adapter holds one. It inserts only when the source
     * list has grown past the listed expressions, taking the newest item (index 0) and placing it
     * just after the add tile, or first when there is none.
     */
    public void updateTuya() {
        List<ExpressionTuyaBean> expressions = ExpressionNet.getMyTuyaExpression();
        if (ListUtils.isEmpty(expressions) || mTuyaAdapter == null) {
            return;
        }
        int addOffset = mTuyaHasAdd ? 1 : 0;
        // With five expressions and an adapter holding the add tile plus four, 5 <= 4 fails and
        // the newest is inserted; with the add tile plus five it returns. Only one item is added
        // per call.
        if (expressions.size() <= mTuyaAdapter.getDatas().size() - addOffset) {
            return;
        }
        ExpressionTuyaBean expression = expressions.get(0);
        mTuyaAdapter.addData(new EaseEmojicon(EaseEmojicon.Type.TUYA, expression.packUrl, expression.id,
                expression.width, expression.height, expression.reviewState), addOffset);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared static flag so a refresh request pending when this view leaves the
        // window is not applied by a later updateEmojiRecently.
        EmojiRecentlySpUtils.viewUpdate = false;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.onViewVisibilityChanged != null) {
            onViewVisibilityChanged.onViewVisibilityChanged(visibility);
        }
        if (visibility == VISIBLE) {
            // Unforced, so the refresh happens only if the first page is showing.
            updateEmojiRecently(false);
        }
    }

    /**
     * Serves a fixed list of prebuilt views; each view is its own page key, which is why
     * isViewFromObject compares identity.
     */
    class EmojiPagerAdapter extends PagerAdapter {
        private List<View> views;

        EmojiPagerAdapter(List<View> views) {
            this.views = views;
        }

        public List<View> getViews() {
            return views;
        }

        public void addView(View view) {
            views.add(view);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adding a view that already has a parent throws, so a page still attached is returned
            // as is.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position));
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * Entry point for building pages; the activity must be set first because the custom and tuya
     * adapters receive it.
     */
    public void setActivity(Activity activity, boolean isFromPublish, boolean isFromComment) {
        this.activity = activity;
        fillPages(isFromPublish, isFromComment);
    }

    public void setRoomChat(boolean roomChat) {
        isRoomChat = roomChat;
    }

    public boolean isRoomChat() {
        return isRoomChat;
    }

    public void setShowRecentEmoji(boolean showRecentEmoji) {
        isShowRecentEmoji = showRecentEmoji;
    }

    public List<ISubEmotionAdapter<?>> getAdapters() {
        return adapters;
    }

    public void setGroupChat(boolean groupChat) {
        isGroupChat = groupChat;
    }

    /**
     * Runs only when the static flag is set and either the first page is current or the call is
     * forced; the flag is cleared before the work so one request gives one refresh. The list must
     * be longer than the recent block, which holds once standard data exists.
     */
    public void updateEmojiRecently(boolean isForce) {
        if (EmojiRecentlySpUtils.viewUpdate && (getCurrentItem() == 0 || isForce)) {
            EmojiRecentlySpUtils.viewUpdate = false;
            if (emojiAdapter != null && emojiAdapter.getDataList().size() > recentlyEmojiSize) {
                int oldRecentSize = recentlyEmojiSize;
                // Drops the old block, leaving the standard emoji data whose length restSize
                // records.
                emojiAdapter.getDataList().subList(0, recentlyEmojiSize).clear();
                int restSize = emojiAdapter.getDataList().size();
                if (isShowRecentEmoji) {
                    addReverseRecentlyEmoji(emojiAdapter);
                }
                // Derived from the growth of the list, so it counts the header and every inserted
                // item.
                int newRecentSize = emojiAdapter.getDataList().size() - restSize;
                // Small blocks are redrawn in full. Larger ones signal a change to the positions
                // both blocks share, and an insert or removal for the difference in length.
                if (recentlyEmojiSize < 9) {
                    emojiAdapter.notifyDataSetChanged();
                } else {
                    // For an old block of 10 and a new one of 12, positions 0 to 9 change and 2
                    // items are inserted at 10; for old 12 and new 10, positions 0 to 9 change and
                    // 2 are removed at 10.
                    emojiAdapter.notifyItemRangeChanged(0, Math.min(oldRecentSize, newRecentSize));
                    if (newRecentSize > oldRecentSize) {
                        emojiAdapter.notifyItemRangeInserted(oldRecentSize, newRecentSize - oldRecentSize);
                    } else if (newRecentSize < oldRecentSize) {
                        emojiAdapter.notifyItemRangeRemoved(newRecentSize, oldRecentSize - newRecentSize);
                    }
                }

            }
        }
    }

    /**
     * The stored value is also applied to adapters created by a later fillPages.
     */
    public void setEmojEnable(boolean enable) {
        this.enable = enable;
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.trySetEnable(this.enable);
        }
    }

    public void setOnViewVisibilityChanged(EmojiPagerView.onViewVisibilityChanged onViewVisibilityChanged) {
        this.onViewVisibilityChanged = onViewVisibilityChanged;
    }

    /**
     * Stores the value and passes it to each current page adapter; with no adapters it only stores
     * it.
     */
    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
        if (ListUtils.isEmpty(adapters)) {
            return;
        }
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.setMutualFollow(this.mutualFollow);
        }
    }

    /**
     * Stores the value and passes it to each current page adapter.
     */
    public void setMusicStoryMode(boolean musicStoryMode) {
        this.isMusicStoryMode = musicStoryMode;
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.trySetMusicStoryMode(this.isMusicStoryMode);
        }
    }

    public EmojiPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
