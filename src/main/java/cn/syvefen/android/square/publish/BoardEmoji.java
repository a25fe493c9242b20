/*
 * Builds an emoji keyboard as a Fragment: a row of tab icons sits above an EmojiPagerView, and the
 * position of each icon in tabViews is the index of the page it shows. Besides the built-in tabs,
 * one tab is appended for each expression pack returned by ExpressionNet. Tapping a tab or swiping
 * the pager keeps the tab selection and the delete and manage buttons in step. A pack page whose
 * list is still empty fetches its contents when it is selected. Most setters only store flags,
 * which onCreateView then pushes into the pager, so they count only if called before the view is
 * built or rebuilt. Event-bus subscriptions switch to the custom tab or refresh the Tuya pages.
 */
package cn.syvefen.android.square.publish;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.photopicker.utils.ImageLoader;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.bean.RefreshTuyaEvent;
import cn.syvefen.android.square.publish.pop.TuyaBottomGuidePop;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ViewUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.bean.TakeExpressionFinishEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class BoardEmoji extends Fragment implements EventHandler<TakeExpressionFinishEvent> {
    private View viewEmoji;
    private View viewEmojiCustom;
    private EmojiPagerView emojiPagerView;
    private View viewEmojiTuya;

    private LinearLayout iconContainer;
    private View bottomLayout;
    private ImageView emoticomManage;
    private LinearLayout llFaceContainer;
    private ImageView emojiDelete;
    private ViewGroup mask;
    private View rootView;

    /**
     * Source values for which initExpressionPack adds no pack tabs, and notifyEmojChanged adds
     * neither the custom nor the Tuya tab.
     */
    private final String mVoiceParty = "VoiceParty";
    private final String CommonShare = "CommonShare";
    private boolean isCanDelete;
    private boolean isPublish = false;
    /**
     * Ordered tab icons; an icon's index here is its pager page. A view not in the list gives
     * indexOf -1, which never equals a page position, so that view's branch in onPageSelected
     * never matches.
     */
    List<View> tabViews = new ArrayList<>();
    /**
     * Only the pack tabs, kept apart so notifyEmojChanged can remove exactly these from
     * iconContainer before rebuilding them.
     */
    List<View> tabExpPackViews = new ArrayList<>();
    /**
     * Set as the root view's tag on every onCreateView; the no-argument constructor leaves it at
     * 3.
     */
    int tag = 3;
    private boolean isGroupChat = false;
    /**
     * Page last chosen through a tab; notifyEmojChanged restores it, clamped to the new page
     * count.
     */
    int currentPosition = 0;
    /**
     * Pack image URLs that are left out when a pack page is filled. The field is reread at the end
     * of each onCreateView, and fetch callbacks read it when they run.
     */
    private Set<String> errorUrls;
    List<Photo> list;
    boolean mutualFollow = true;
    /**
     * -1 means not set. onCreateView reapplies only values above 0, while setPaddingBottom also
     * accepts 0.
     */
    private int paddingBottom = -1;

    private boolean isRoomChat = false;
    private boolean isShowRecentEmoji = true;
    private boolean hideBottomNav = false;
    private boolean hideAddBtn = false;
    private boolean enable = true;
    private boolean isMusicStoryMode = false;
    private String mSource;
    private boolean mFromComment;
    /**
     * Called with null on every onResume, not just the first.
     */
    private Consumer<Void> mOnReadyListener;

    /**
     * Despite the name, setParam uses this as the full height of llFaceContainer; it is 0 until
     * setMarginTop is called.
     */
    int marginTop;

    public BoardEmoji() {

    }

    public BoardEmoji(boolean isPublish, int tag) {
        this.isPublish = isPublish;
        this.tag = tag;
    }

    public BoardEmoji(boolean isPublish, int tag, String source) {
        this.isPublish = isPublish;
        this.tag = tag;
        this.mSource = source;
    }

    public BoardEmoji(boolean isPublish, int tag, boolean fromComment) {
        this.isPublish = isPublish;
        this.tag = tag;
        this.mFromComment = fromComment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts LightInteractEmojiUtils loading its emojis once per fragment creation, before any
        // view exists.
        LightInteractEmojiUtils.INSTANCE.loadEmojis();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The hierarchy is inflated only once and kept in rootView, so a later onCreateView
        // returns the same views. Click listeners are set up again on top of that reused
        // hierarchy, while the page listener and existing tab entries are kept.
        boolean reused = rootView != null;
        if (rootView == null) rootView = inflater.inflate(R.layout.board_emoji, container, false);
        ButterKnife.bind(this, rootView);
        viewEmoji = rootView.findViewById(R.id.img_emoji);
        viewEmojiCustom = rootView.findViewById(R.id.img_emoji_custom);
        viewEmojiTuya = rootView.findViewById(R.id.img_emoji_tuya);
        emojiPagerView = rootView.findViewById(R.id.pager_view);
        iconContainer = rootView.findViewById(R.id.iconContainer);
        bottomLayout = rootView.findViewById(R.id.bottomLay);
        emoticomManage = rootView.findViewById(R.id.emoticom_manage);

        llFaceContainer = rootView.findViewById(R.id.ll_face_container);
        emojiDelete = rootView.findViewById(R.id.emoji_delete);

        viewEmoji.setOnClickListener(this::onTabClick);
        viewEmojiCustom.setOnClickListener(this::onTabClick);
        rootView.findViewById(R.id.emoticom_add).setOnClickListener(this::onTabClick);
        emoticomManage.setOnClickListener(this::onTabClick);
        emojiDelete.setOnClickListener(this::onTabClick);
        viewEmojiTuya.setOnClickListener(this::onTabClick);

        // Comes from the host activity's layout, not this fragment's; dismissMask checks it for
        // null before clearing it.
        mask = getActivity().findViewById(R.id.fl_mask);
        MartianEvent.register(this);
        // The contains check keeps viewEmoji from being added twice when the hierarchy is reused.
        if (!tabViews.contains(viewEmoji)) tabViews.add(viewEmoji);
        viewEmojiCustom.setVisibility(View.GONE);
        rootView.findViewById(R.id.scroll_view).setVisibility(hideBottomNav ? View.INVISIBLE : View.VISIBLE);
        rootView.findViewById(R.id.emoticom_add).setVisibility(View.GONE);
        emojiDelete.setEnabled(isCanDelete);
        // Pack tabs are appended after viewEmoji, so in a first build the packs take pages 1, 2
        // and so on.
        initExpressionPack();
        ViewUtils.setSingleSelected(viewEmoji);
        emojiPagerView.setShowRecentEmoji(isShowRecentEmoji);
        emojiPagerView.setmSource(mSource);
        emojiPagerView.setEmojEnable(enable);
        emojiPagerView.setFromComment(mFromComment);
        emojiPagerView.setNoScroll(false);
        // With a limit this high the pager keeps every page alive, so pack pages hold their filled
        // lists after the user swipes away.
        emojiPagerView.setOffscreenPageLimit(100);
        emojiPagerView.setRoomChat(isRoomChat);
        emojiPagerView.setGroupChat(isGroupChat);
        emojiPagerView.setActivity(getActivity(), isPublish, mutualFollow);
        // viewEmoji is at the head of tabViews, so both this line and the next normally give page
        // 0.
        currentPosition = tabViews.indexOf(viewEmoji);
        emojiPagerView.setCurrentItem(tabViews.indexOf(viewEmoji));
        if (!reused) {
        emojiPagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 选择新页面后会被调用
                // position 新选择项的位置
                dismissMask();
                // Each branch compares the new page with a tab's current index, so the chosen
                // branch follows the list as notifyEmojChanged rebuilds it.
                if (position == tabViews.indexOf(viewEmoji)) {
                    ViewUtils.setSingleSelected(viewEmoji);
                    emojiDelete.setVisibility(View.VISIBLE);
                    emoticomManage.setVisibility(View.GONE);
                } else if (position == tabViews.indexOf(viewEmojiCustom)) {
                    ViewUtils.setSingleSelected(viewEmojiCustom);
                    emojiDelete.setVisibility(View.GONE);
                    emoticomManage.setVisibility(View.VISIBLE);
                } else if (position == tabViews.indexOf(viewEmojiTuya)) {
                    ViewUtils.setSingleSelected(viewEmojiTuya);
                    emojiDelete.setVisibility(View.GONE);
                    emoticomManage.setVisibility(View.VISIBLE);
                } else {
                    emojiDelete.setVisibility(View.GONE);
                    emoticomManage.setVisibility(View.VISIBLE);
                    // Leaving here also skips the tab highlight at the end of this branch.
                    if (emojiPagerView == null || emojiPagerView.getPagerAdapter() == null)
                        return;
                    List<View> vLists = emojiPagerView.getPagerAdapter().getViews();
                    if (vLists != null && vLists.size() > position) {
                        View v = vLists.get(position);
                        if (v instanceof RecyclerView) {
                            RecyclerView rv = (RecyclerView) vLists.get(position);
                            // An empty RecyclerView means the pack has not been loaded yet. For
                            // example, with tabViews [viewEmoji, packA, packB], the first swipe to
                            // page 2 fetches packB using the EmoticonBag stored on its tab.
                            if (rv != null && rv.getChildCount() <= 0 && position < tabViews.size()) {
                                if (tabViews.get(position).getTag(R.id.key_data) != null) {
                                    EmoticonBag emoticonBag = (EmoticonBag) tabViews.get(position).getTag(R.id.key_data);
                                    ExpressionNet expressionNet = new ExpressionNet();
                                    long id = emoticonBag.packId;

                                    // 没有 packId 时使用 id
                                    if (id == 0) id = emoticonBag.id;
                                    // The callback turns each Expression into a CUSTOM_EXPRESSION
                                    // emojicon marked isPackage, skips URLs in errorUrls, and
                                    // gives the list to the adapter at the same position. An
                                    // exception while doing so is caught, so the page stays empty
                                    // and is fetched again the next time it is selected.
                                    expressionNet.getPackDetail(id, (aBoolean, expressionS) -> {
                                        try {
                                            List<EaseEmojicon> list = new ArrayList<>();
                                            if (expressionS != null) {
                                                for (Expression expression : expressionS) {
                                                    if (errorUrls != null && errorUrls.contains(expression.packUrl)) {
                                                        continue;
                                                    }
                                                    EaseEmojicon emojicon = new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION, expression.packUrl, expression.id, expression.width, expression.height);
                                                    emojicon.isPackage = true;
                                                    list.add(emojicon);
                                                }
                                            }
                                            ((ISubEmotionAdapter) emojiPagerView.getAdapters().get(position)).setData(list);
                                        } catch (Exception e) {

                                        }
                                    });
                                }
                            }
                        }
                    }

                    // The bounds check is needed because the pager can hold more pages than there
                    // are tab icons.
                    if (position >= 0 && position < tabViews.size()) {
                        ViewUtils.setSingleSelected(tabViews.get(position));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 此方法在页面滑动时的状态发生改变的时候被调用
            }
        });
        }
        // Uses the tag as it stands now, so setTag takes effect only on the next onCreateView.
        rootView.setTag(tag);
        if (this.paddingBottom > 0) {
            llFaceContainer.setPadding(llFaceContainer.getPaddingLeft(), llFaceContainer.getPaddingTop(), llFaceContainer.getPaddingRight(), paddingBottom);
        }
        // A one-shot listener: after the first layout pass it sets finishLayout and removes
        // itself. A new one is added on each onCreateView.
        llFaceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finishLayout = true;
                llFaceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        errorUrls = ExpressionNet.getExpressionErrorUrls();
        return rootView;
    }

    /**
     * Becomes true once llFaceContainer has been laid out at least once; it is never set back to
     * false.
     */
    boolean finishLayout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView, so handlers stay subscribed while the view is
        // destroyed and rebuilt.
        MartianEvent.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the height held in marginTop is applied again.
        if (!hidden)
            setParam();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the height first, so the ready listener runs after the container is sized.
        setParam();
        if (mOnReadyListener != null) {
            mOnReadyListener.accept(null);
        }
    }

    /**
     * 添加表情包
     */
    private void initExpressionPack() {
        // These sources get no pack tabs at all.
        if (mVoiceParty.equals(mSource)
                || CommonShare.equals(mSource)) {
            return;
        }
        List<EmoticonBag> emoticonBags = ExpressionNet.getMyExpressionPack();
        if (emoticonBags == null) {
            return;
        }
        // Pack tabs are added only while the container holds at most four children.
        // notifyEmojChanged removes the old pack tabs first, so this check lets it add them again.
        if (iconContainer.getChildCount() > 4) {
            return;
        }
        for (EmoticonBag emoticonBag : emoticonBags) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_expression_pack, null);
            // Each pack tab is a fixed 46dp square, centred in the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Dp2pxUtils.dip2px(46), Dp2pxUtils.dip2px(46));
            layoutParams.gravity = Gravity.CENTER;
            layout.setLayoutParams(layoutParams);
            iconContainer.addView(layout);
            ImageView imageView = layout.findViewById(R.id.img_emoji);
            ImageLoader.displayImageCenterCropWithoutGif(getContext(), CDNSwitchUtils.preHandleUrl(emoticonBag.packIconUrl), imageView);
            // The index is looked up at click time, so it stays correct after tabViews is rebuilt.
            // A tab that is no longer listed (-1) is ignored.
            layout.setOnClickListener(view -> {
                dismissMask();
                if (tabViews != null && tabViews.indexOf(layout) != -1) {
                    ViewUtils.setSingleSelected(layout);
                    currentPosition = tabViews.indexOf(layout);
                    emojiPagerView.setCurrentItem(tabViews.indexOf(layout));
                }
            });
            // onPageSelected reads this EmoticonBag to choose which pack to fetch.
            layout.setTag(R.id.key_data, emoticonBag);
            tabExpPackViews.add(layout);
            tabViews.add(layout);
        }

    }


    /**
     * Tab taps update currentPosition and move the pager. The add and manage buttons open routed
     * screens, and delete posts an event instead of changing any text here.
     */
    void onTabClick(View v) {
        dismissMask();
        int id = v.getId();
        if (id == R.id.img_emoji) {
            currentPosition = tabViews.indexOf(viewEmoji);
            emojiPagerView.setCurrentItem(currentPosition);
        } else if (id == R.id.img_emoji_custom) {
            currentPosition = tabViews.indexOf(viewEmojiCustom);
            emojiPagerView.setCurrentItem(currentPosition);
            emojiPagerView.setCurrentItem(currentPosition);
        } else if (id == R.id.img_emoji_tuya) {
            currentPosition = tabViews.indexOf(viewEmojiTuya);
            emojiPagerView.setCurrentItem(currentPosition);
        } else if (id == R.id.emoticom_add) {
            RingRouter.instance().route("/publish/expressionShopActivity").navigate(getContext());

        } else if (id == R.id.emoticom_manage) {
            RingRouter.instance().route("/publish/expressionPackActivity")
                    .withBoolean("isMine", false).navigate(getContext());

        } else if (id == R.id.emoji_delete) {
            // Posts an EaseEmojicon carrying the delete text and icon, tagged with mFromComment,
            // to event-bus subscribers.
            EaseEmojicon easeEmojicon = new EaseEmojicon();
            easeEmojicon.fromComment = mFromComment;
            easeEmojicon.setEmojiText("em_delete_delete_expression");
            easeEmojicon.setIcon(R.drawable.icon_emoji_delete);
            MartianEvent.post(easeEmojicon);
        }
    }

    /**
     * Removes all children from the activity's mask and hides it; this runs on every tab tap and
     * page change.
     */
    private void dismissMask() {
        if (mask != null) {
            mask.removeAllViews();
            mask.setVisibility(View.GONE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void hideBottomLayout(boolean flag) {
        // Works only after onCreateView, because bottomLayout is assigned there.
        bottomLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * The flag is stored, and it is forwarded to the pager right away only if the pager already
     * exists.
     */
    public void setMusicStoryMode(boolean flag) {
        this.isMusicStoryMode = flag;
        if (emojiPagerView == null) {
            return;
        }
        emojiPagerView.setMusicStoryMode(flag);
    }

    public void setBigExpressionEnable(boolean flag) {
        // Stored so that onCreateView can apply it through setEmojEnable when the view is built
        // later.
        this.enable = flag;
        if (emojiPagerView == null) {
            return;
        }
        emojiPagerView.setEmojEnable(flag);
    }

    public void setFollow(boolean anchorRelation) {
        mutualFollow = anchorRelation;
        if (emojiPagerView != null) {
            emojiPagerView.setMutualFollow(anchorRelation);
        }
    }

    /**
     * Rebuilds the tabs in the order viewEmoji, custom, Tuya (when it applies), then packs,
     * matching the refilled pages. The old page is kept unless it is out of range; for example,
     * currentPosition 5 with 4 pages moves to page 3.
     */
    public void notifyEmojChanged() {
        if (tabViews == null || tabExpPackViews == null) {
            return;
        }
        emojiPagerView.fillPages(isPublish, mutualFollow);
        for (View view : tabExpPackViews) {
            iconContainer.removeView(view);
        }
        tabViews.clear();
        tabExpPackViews.clear();
        tabViews.add(viewEmoji);
        if (!mVoiceParty.equals(mSource) && !CommonShare.equals(mSource)) {
            tabViews.add(viewEmojiCustom);
            // Taken together, the conditions add the Tuya tab only when the source is
            // "Conversation" and the chat is not a group chat.
            if (("Conversation".equals(mSource) || "Publish".equals(mSource)) && !isGroupChat && !"Publish".equals(mSource)) {
                viewEmojiTuya.setVisibility(View.VISIBLE);
                tabViews.add(viewEmojiTuya);
            }
        }

        initExpressionPack();
        if (emojiPagerView.getPagerAdapter() != null) {
            int count = emojiPagerView.getPagerAdapter().getCount();
            if (currentPosition >= count) {
                emojiPagerView.setCurrentItem(count - 1);
            } else {
                emojiPagerView.setCurrentItem(currentPosition);
            }
        }
    }

    public void disablePageSlide(boolean flag) {
        // Needs the view to exist, since emojiPagerView is set in onCreateView.
        emojiPagerView.setNoScroll(flag);
    }

    public boolean isRoomChat() {
        return isRoomChat;
    }

    public void hideAddBtn() {
        hideAddBtn = true;
    }

    public void hideBottomNav() {
        // Read only by onCreateView, where it makes the tab scroll row INVISIBLE, so it takes
        // effect on the next view build.
        hideBottomNav = true;
    }

    public void setBottomLayoutVisibility(int visibility) {
        // INVISIBLE also shrinks the layout to 10 px; any other visibility resets the height to
        // wrap content.
        bottomLayout.setVisibility(visibility);
        if (visibility == View.INVISIBLE) {
            bottomLayout.getLayoutParams().height = 10;
        } else {
            bottomLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setEmojiDeleteEnable(boolean emojiDeleteEnable) {
        // Before the view exists the call is ignored entirely, and isCanDelete is not stored
        // either.
        if (emojiDelete != null) {
            this.isCanDelete = emojiDeleteEnable;
            emojiDelete.setEnabled(emojiDeleteEnable);
        }
    }

    public void setMarginTop(int marginTop) {
        // The new value becomes the container's height straight away if the view exists, and
        // otherwise at the next onResume.
        this.marginTop = marginTop;
        setParam();
    }

    public void setPublish(boolean isPublish) {
        // Used by onCreateView through setActivity and by notifyEmojChanged when refilling pages.
        this.isPublish = isPublish;
    }

    public void setRoomChat(boolean roomChat) {
        // Passed to the pager only in onCreateView.
        isRoomChat = roomChat;
    }

    public void setGroupChat(boolean groupChat) {
        // Besides going to the pager, this also decides in notifyEmojChanged whether the Tuya tab
        // is added.
        isGroupChat = groupChat;
    }

    public boolean isGroupChat() {
        return isGroupChat;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setShowRecentEmoji(boolean showRecentEmoji) {
        isShowRecentEmoji = showRecentEmoji;
    }

    public void setList(List<Photo> list) {
        this.list = list;
    }

    @Override
    @Subscribe
    public void handleEvent(TakeExpressionFinishEvent event) {
        // Jumps to the custom tab's current index, which is -1 while that tab is not in tabViews.
        emojiPagerView.setCurrentItem(tabViews.indexOf(viewEmojiCustom));
    }

    @Subscribe
    public void handleEvent(RefreshTuyaEvent e){
        // Refreshes either the Tuya pages as a whole or only a partial update, depending on the
        // event.
        if (!e.isAllUpdate()){
            emojiPagerView.updateTuya();
        } else {
            emojiPagerView.updateTuyaAll();
        }
    }

    public void showTuyaGuide(String srcId) {
        // The guide popup is anchored to the Tuya tab icon.
        TuyaBottomGuidePop.showGuidePop(viewEmojiTuya, srcId);
    }

    public void updateEmoji() {
        if (emojiPagerView != null) {
            // Has no effect until the pager exists.
            emojiPagerView.updateEmojiRecently(false);
        }
    }

    //设置padding
    public void setPaddingBottom(int padding) {
        // Negative values are ignored. A valid value is stored so that onCreateView can apply it
        // again, but only if it is above 0.
        if (padding >= 0) {
            paddingBottom = padding;
            if (llFaceContainer != null) {
                llFaceContainer.setPadding(llFaceContainer.getPaddingLeft(), llFaceContainer.getPaddingTop(), llFaceContainer.getPaddingRight(), paddingBottom);
            }
        }
    }

    /**
     * Replaces llFaceContainer's layout params with new FrameLayout params at full width and
     * marginTop height. For example, setMarginTop(600) gives a container 600 px tall, and any
     * earlier params are dropped.
     */
    void setParam() {
        if (llFaceContainer != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginTop);
            llFaceContainer.setLayoutParams(layoutParams);
        }
    }

    public void setShowCustom(boolean showCustom) {
        if (emojiPagerView == null) {
            return;
        }
        // Uses fixed pages 1 and 0 rather than looking up the tabs' indexes in tabViews.
        emojiPagerView.setCurrentItem(showCustom ? 1 : 0);
    }

    public void setOnFragmentReadyListener(Consumer<Void> listener) {
        this.mOnReadyListener = listener;
    }

    public void setVisibility(int visibility) {
        // Changes only the face container; the root view and the bottom layout keep their
        // visibility.
        if (llFaceContainer != null) {
            llFaceContainer.setVisibility(visibility);
        }
    }
}
