/*
 * Hosts a one-to-one chat screen as a two-page ViewPager. Page 0 is a ConversationFragment built
 * from the launching intent's extras, and page 1 is the chat partner's home page fragment obtained
 * through RingRouter. init reads the partner id from the intent first, because both pages and the
 * online-state messages sent on page changes depend on it. Event-bus handlers react to audio
 * recording, finish requests and tab-switch messages, and the inVoice and isDeleteData flags they
 * set are read later by onPause and processFinish. Leaving goes through finish, which lets the
 * chat fragment keep the activity open, and otherwise clears shared chat state, cleans up an empty
 * conversation in the background and removes the activity from the page stack.
 */
package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Inject;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.component.facade.template.IInjectable;
import cn.syvefen.android.chatroom.utils.ActivityStackHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.NewLazyFragment;
import cn.syvefen.android.client.component.middle.platform.base.adapter.ViewPagerAdapter;
import cn.syvefen.android.client.component.middle.platform.cons.msg.ImConstant;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.square.SwitchMainTabEvent;
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier;
import cn.syvefen.android.client.component.middle.platform.utils.perform.AsyncInflator;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.component.bubble.interceptor.ConversationInterceptor;
import cn.syvefen.android.component.bubble.interceptor.ConversationLimitInterceptor;
import cn.syvefen.android.component.chat.base.ConversationChatContext;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.ConversationUtils;
import cn.syvefen.android.component.chat.helper.SingleConversationHelper;
import cn.syvefen.android.component.chat.hotarea.ChatHotAreaManager;
import cn.syvefen.android.component.chat.utils.ChatConversationContextUtils;
import cn.syvefen.android.component.chat.utils.ChatHandler;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.view.LeftScrollViewPager;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.platform.adapter.IPageViewPagerProvider;
import cn.syvefen.android.platform.view.track.HookTouchUtils;
import cn.syvefen.android.utils.intimacy.ShowIntimacyDialogCallBack;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.event.ChatAudioEvent;
import cn.syvefen.lib_input.view.BoardExtend;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * Reachable through the router by both the path and the alias, with the two listed interceptor
 * classes attached to navigation to this screen.
 */
@Router(path = "/chat/conversationActivity", alias = "/im/conversationActivity", interceptors = {ConversationInterceptor.class, ConversationLimitInterceptor.class})
@ClassExposed
@StatusBar(show = false)
@RegisterEventBus
public class ConversationActivity extends BaseActivity implements IPageViewPagerProvider, ShowIntimacyDialogCallBack, IInjectable {

    // Ecpt id of the chat partner, read from the "userIdEcpt" extra. The page-change listener,
    // onPause and the audio handler turn it into a plain user id through
    // DataCenter.genUserIdFromEcpt, while getPageHomeFragment passes it on as is.
    String toChatUsernameEcpt;
    // Filled from the "serialNo" extra by autoSynthetic$FieldInjectRingComponent, keeping 0 when
    // the extra is missing.
    @Inject
    private long serialNo = 0;
    // Filled from the "isStaff" extra; getStringExtra yields null when that extra is absent, and
    // null then replaces the "0" default.
    @Inject
    private String isStaff = "0";
    private boolean fromMatch = false;
    // True while an audio recording is in progress, as set by handleAudioRecordEvent; onPause
    // reads it to send an extra online-state message.
    private boolean inVoice = false;
    // The chat page, created in init and placed at index 0 of fragments; back handling, results,
    // finish and new intents are forwarded to it.
    private BaseConversationFragment fragment;
    private PagerAdapter mAdapter;
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_CARD_TYPE = "KEY_CARD_TYPE";
    public static final String EXTRA_SHARE_DATA = "share_data";
    private static final String SHOW_PAGE_CONVERSATION_RECOMMEND = "show_page_converstaion_recommend";

    private LeftScrollViewPager viewpager;
    private AsyncInflator asyncInflator;
    private Fragment pageUserHomeFragment;
    private Fragment realDetailFragment;
    private String realMatchStatus = "0";
    // Pages backing the adapter: the chat fragment, then the home fragment when the router
    // returned one, so the list holds one or two entries.
    ArrayList<Fragment> fragments = new ArrayList<>();

    private boolean fromFans = false;
    // Cleared by handleFinishEvent when the finish request names this chat's partner, which makes
    // processFinish skip its empty-conversation cleanup.
    private boolean isDeleteData = true;//是否处理空会话

    @Override
    protected void init(Bundle savedInstanceState) {
        ChatUtils.keepOnlyOneConversationPage(this);
        setContentView(R.layout.c_ct_act_chat);
        // Added to ActivityStackHelper here and removed again in processFinish, which finish
        // reaches.
        ActivityStackHelper.add(this);
        HookTouchUtils.handleHookTouch(vh.getView(cn.syvefen.android.component.chat.R.id.fl_root_view), "page_chat");
        viewpager = findViewById(R.id.c_ct_viewpager);

        // Must run before the pages are built, because getPageHomeFragment and the page listener
        // read the toChatUsernameEcpt set here.
        getDataFromIntent();

        fragment = new ConversationFragment();
        Bundle data = getIntent().getExtras();
        // The chat fragment receives the launching intent's whole extras bundle as its arguments,
        // so every extra the router passed reaches it.
        fragment.setArguments(data);
        fragment.setMViewpager(viewpager);

        // May be null when the router returns no fragment; only the chat page is then added and
        // the pager has a single page.
        pageUserHomeFragment = getReOrOtherUserHomeFragment();

        fragments.add(fragment);
        if (pageUserHomeFragment != null) {
            fragments.add(pageUserHomeFragment);
        }
        mAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(mAdapter);
        viewpager.setOnlyRight(false);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change hides the keyboard, so it does not stay open over the home page.
                KeyboardHelper.showKeyboard((Activity) getContext(), false);

                // Page 1 is the home page: swipe-back is turned off there and the online-state
                // message carries 0 as its second argument. Returning to page 0 restores
                // swipe-back and sends 1, the same value onPause sends when leaving from page 1.
                if (position == 1) {
                    setSwipeBackEnable(false);
                    MessageSender.sendOnlineState(1, 0, DataCenter.genUserIdFromEcpt(toChatUsernameEcpt));
                } else {
                    setSwipeBackEnable(true);
                    MessageSender.sendOnlineState(1, 1, DataCenter.genUserIdFromEcpt(toChatUsernameEcpt));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        String fromWhich = getIntent().getStringExtra(KEY_SOURCE);
        // A launch whose source is "NOTICE" also posts SwitchMainTabEvent with tab 2.
        if ("NOTICE".equals(fromWhich)) {
            MartianEvent.post(new SwitchMainTabEvent(2));
        }
        getIntent().getIntExtra(KEY_CARD_TYPE, 0);

        // The send listener returns true for every message. finish may remove it again, and
        // onNewIntent installs the same listener.
        ChatManager.getInstance().setOnMessageSendListener(imMessage -> {
            imMessage.getChatMessage();
            return true;
        });
    }

    private Fragment getReOrOtherUserHomeFragment() {
        return getPageHomeFragment();
    }

    private Fragment getPageHomeFragment() {
        Intent it = getIntent();
        it.getBooleanExtra("isMetaUserHomePage", false);
        String fromWhich = it.getStringExtra(KEY_SOURCE);
        int pos;
        // Position 1 matches the home page's index in fragments, right after the chat page.
        pos = 1;
        UserHomeParams userHomeParams = new UserHomeParams(
                toChatUsernameEcpt
                , fromWhich, false);
        // The router's navigate result is cast to Fragment; a null result flows back to init,
        // which then leaves the page out.
        return (Fragment) RingRouter.instance().build("/user/userHomeFragment")
                .withSerializable("key", userHomeParams)
                .withBoolean("preload", true)
                .withInt("position", pos)
                .withBoolean("nowBack", false)
                .navigate(getContext());
    }

    public ConversationChatContext getConversationChatContext(){
        // The cast holds because init always creates fragment as a ConversationFragment.
        return ((ConversationFragment) fragment).getChatContext();
    }

    public Fragment getConversationFragment() {
        return fragment;
    }

    private void getDataFromIntent() {

        Intent it = getIntent();
        toChatUsernameEcpt = it.getStringExtra("userIdEcpt");
        fromMatch = it.getBooleanExtra("fromMatch", false);
        fromFans = it.getBooleanExtra("fromFans", false);
        Logger2.log("toChatUserIdEcpt = " + toChatUsernameEcpt);
        // ImConstant.UID is shared static state that holds the partner's plain user id while this
        // chat is open; processFinish resets it to the empty string.
        ImConstant.UID = DataCenter.genUserIdFromEcpt(toChatUsernameEcpt);
    }

    @Override
    protected void afterSystemSuperOnCreate() {

    }

    public void setStatusBarColor(int color, boolean isDarkIcon) {
        setImmersiveStatusBar(isDarkIcon, color);
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }


    // Serves the fragment list to the pager and supports swapping the whole list. setFragments
    // marks every position, and instantiateItem then replaces the fragment the base class returns
    // at a marked position with the new one.
    private static class PagerAdapter extends ViewPagerAdapter {
        private FragmentManager fm;
        private ArrayList<Fragment> fragments;
        private boolean[] flags;

        PagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // flags stays null until setFragments runs while a list already exists, so ordinary
            // instantiation goes straight to the superclass.
            if (flags != null && flags[position]) {
                // 替换该位置上已存在的旧fragment
                Fragment f = (Fragment) super.instantiateItem(container, position);
                // The old fragment's tag is reused for the new one, so the replacement is added to
                // the container under the same name.
                String tag = f.getTag();
                FragmentTransaction transition = fm.beginTransaction();
                transition.remove(f);
                f = fragments.get(position);
                transition.add(container.getId(), f, tag);
                transition.attach(f);
                transition.commit();
                // Each flag is cleared after one replacement, so the swap happens once per
                // position per setFragments call.
                flags[position] = false;
                if (f != null) {
                    return f;
                } else {
                    return super.instantiateItem(container, position);
                }
            } else {
                return super.instantiateItem(container, position);
            }
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                // flags is sized from the new list; with a list of 3 fragments, all three
                // positions become true. When this.fragments was null, no flags are made and the
                // new list is used without replacement.
                flags = new boolean[fragments.size()];
                for (int i = 0; i < fragments.size(); i++) {
                    flags[i] = true;
                }
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every object makes notifyDataSetChanged treat each page
            // as gone, so the pager instantiates all positions again and the marked ones get
            // swapped.
            return POSITION_NONE;
        }

    }

    /**
     * 重置AI委托消息的自动语音转文字标记，并清空已翻译消息
     */
    private void clearTranslatedMsg() {
        // translateMessages is a static list on BaseConversationFragment. The ext flag is reset on
        // the matching messages before the list is cleared, since once cleared they can no longer
        // be reached from here.
        for (int i = 0; i < BaseConversationFragment.translateMessages.size(); i++) {
            if (AIGouDanHandler.isGouDanMessage(BaseConversationFragment.translateMessages.get(i))) {
                BaseConversationFragment.translateMessages.get(i).putExt("RING_AI_GOUDAN_AUTO_VOICE_TO_TEXT", false);
            }
        }
        BaseConversationFragment.translateMessages.clear();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onBackPressed() {
        // While the home page shows, back is consumed here and the activity stays open: a
        // NewLazyFragment home page handles back itself, and any other kind just scrolls back to
        // the chat page.
        if (viewpager != null && viewpager.getCurrentItem() > 0) {
            if (pageUserHomeFragment instanceof NewLazyFragment) {
                ((NewLazyFragment) pageUserHomeFragment).onBackPressed();
            } else {
                viewpager.setCurrentItem(0, true);
            }
            return;
        }

        // The chat fragment can keep the activity open either by reporting that it cannot finish
        // or by exit() returning true.
        if (fragment != null && (!fragment.canFinish() || fragment.exit())) {
            return;
        }
        // finish runs before the fragment's own back handling below, so the cleanup in finish and
        // processFinish has already happened when clearTranslatedMsg and super.onBackPressed run.
        finish();

        if (fragment == null) {
            clearTranslatedMsg();
            super.onBackPressed();
            return;
        }
        if (!fragment.onBackPressed()) {
            clearTranslatedMsg();
            super.onBackPressed();
        }
        // Reached only with a non-null fragment, because the null case returns above.
        initPushMsgShow();
    }

    private void initPushMsgShow() {
        // Per-user counter in SPUtils, keyed by the current user's Ecpt id plus "sp_push_msg".
        // Each call adds one up to 2: 0 becomes 1, 1 becomes 2, and 2 stays 2.
        int localHistory = SPUtils.getInt(DataCenter.getUserIdEcpt() + "sp_push_msg");
        if (localHistory < 2) {
            SPUtils.put(DataCenter.getUserIdEcpt() + "sp_push_msg", localHistory + 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the chat clears the chat notification count and resets three static flags
        // owned by other classes, so each resume starts with them false.
        Notifier.getNotifier(getApplicationContext()).clearChatMsgCount();
        BoardExtend.openDialog = false;
        ChatHandler.openPreview = false;
        GiftsActivity.pause = false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Relies on init having created fragment. The unread entry stored under
        // DataBaseName.ChatUnRead plus the session id is removed whenever the page pauses.
        if (fragment.conversation != null) {
            SPUtils.remove(DataBaseName.ChatUnRead + fragment.conversation.getSessionId());
        }
        // Leaving during a recording sends online state with arguments 2 and 1. Leaving from the
        // home page sends 1 and 1, the same as switching back to the chat page.
        if (inVoice && !TextUtils.isEmpty(toChatUsernameEcpt)) {
            MessageSender.sendOnlineState(2, 1, DataCenter.genUserIdFromEcpt(toChatUsernameEcpt));
        }

        if (viewpager != null && viewpager.getCurrentItem() == 1) {
            MessageSender.sendOnlineState(1, 1, DataCenter.genUserIdFromEcpt(toChatUsernameEcpt));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void handleAudioRecordEvent(ChatAudioEvent event) {
        // Status 1 starts a recording: inVoice is set and paging is locked. Any other status
        // clears inVoice but unlocks paging only when ChatMaskUtil reports the mask open state for
        // the partner; otherwise the pager stays locked.
        if (event.status == 1) {
            inVoice = true;
            if (null != viewpager) {
                viewpager.setEnableScroll(false);
            }
        } else {
            inVoice = false;
            boolean maskHasOpenState = ChatMaskUtil.getMaskHasOpenState(DataCenter.genUserIdFromEcpt(toChatUsernameEcpt));
            if (null != viewpager && fragment != null) {
                if (maskHasOpenState) {
                    viewpager.setEnableScroll(true);
                }
            }
        }
    }

    @Subscribe
    public void handleFinishEvent(ConversationFinishEvent event) {
        // The activity finishes for every ConversationFinishEvent, and the id only decides whether
        // empty-conversation data is kept. For example, an event naming this chat's partner sets
        // isDeleteData false, so processFinish skips its deletion.
        if (!TextUtils.isEmpty(event.finishToChatUserIdEcpt)) {
            if (fragment != null && event.finishToChatUserIdEcpt.equals(fragment.toChatUserIdEcpt)) {
                isDeleteData = false;
            }
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleViewpagerTab(EventMessage message) {
        // Action 9010 carries the target page as an Integer in obj; values of 2 or more are
        // ignored, since fragments holds at most two pages.
        if (message.action == 9010) {
            int position = (Integer) message.obj;
            if (position < 2) {
                viewpager.setCurrentItem(position, true);
            }
        }
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /** The chat's media menu opens its pickers with this activity (the picture picker, 1080); their answers are the chat fragment's. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getToUserId() {
        // Returns the empty string when there is no chat fragment; finish passes this value to
        // ConversationUtils.deleteMaskConversation.
        if (null != fragment) {
            return fragment.toChatUserId;
        }
        return "";
    }

    public void showPopupLoveBell(String type) {
    }

    /**
     * 退出时清理会话数据并移出页面栈
     */
    private void processFinish() {
        try {
            ImConstant.UID = "";
            // There are three outcomes. A partner id already in SPFUtil's empty-conversation set
            // has its matching messages removed without destroying the conversation. Otherwise,
            // unless the chat was opened from fans, the messages are removed and the conversation
            // destroyed. A fans chat not in the set is left untouched.
            if (isDeleteData) {
                LYBTrack.onPerfEvent("PrivateChat", "DeleteData", fragment.toChatUserIdEcpt);
                // 判断缓存中的空会话集合是否含有该会话id
                if (SPFUtil.getEmptyConversations().contains(fragment.toChatUserIdEcpt)) {
                    deleteEmptyConversation(false);
                } else {
                    // 非fans端走
                    if (!fromFans) {
                        deleteEmptyConversation(true);
                    }
                }
            }
            // Anything thrown inside the try ends it early, which can skip stopping voice
            // playback, but ActivityStackHelper.remove below still runs.
            VoiceManager.getInstance().stopPlayVoice();
        } catch (Exception e) {
        }

        ActivityStackHelper.remove(this);
    }

    /**
     * 删除关闭的空会话
     */
    private void deleteEmptyConversation(boolean cacheEmpty) {
        if (fragment.conversation == null) {
            return;
        }
        // The conversation is captured in a local before the background work, so both lambdas use
        // the instance the fragment held at call time.
        final Conversation conversation = fragment.conversation;
        RxUtils.async(() -> {
            // The first lambda is handed to RxUtils.async and returns at once when ListUtils
            // reports the cached message list empty.
            if (ListUtils.isEmpty(conversation.getCacheMsgs())) return;
            for (ImMessage msg : conversation.getCacheMsgs()) {
                if (msg.getChatMessage() == null) {
                    continue;
                }
                // A message is removed when its chat message type is 41, 42 or 21, or its id is
                // one of the two listed ids; messages without a chat message are skipped. Each
                // removal also drops the conversation's "chat_post_push_msgId" ext info.
                if (msg.getChatMessage().getMsgType() == 41
                    || msg.getChatMessage().getMsgType() == 42
                    || msg.getChatMessage().getMsgType() == 21
                    || msg.getMsgId().equals("ai_goudan_topped")
                    || msg.getMsgId().equals("ai_goudan_remind")
                ) {
                    conversation.removeExtInfo("chat_post_push_msgId");
                    conversation.removeMessage(msg.getMsgId());
                }
            }
        }, () -> {
            // The second lambda destroys the conversation only when cacheEmpty is true, and
            // reports any throwable through CrashReport instead of letting it propagate.
            if (cacheEmpty) {
                try {
                    ChatConversationContextUtils.destroyEmptyConversation(conversation);
                } catch (Throwable throwable) {
                    CrashReport.postCatchedException(throwable);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass saves into a fresh Bundle instead of outState, so its state does not end
        // up in what the system keeps for recreation.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void finish() {
        // exitHome, and for partner id "204268300" the unread reset, run even when exit() then
        // stops the finish.
        if (fragment != null) {
            fragment.exitHome();
            if (null != fragment && null != fragment.conversation && "204268300".equals(fragment.toChatUserId)) {
                fragment.conversation.clearUnReadCount(true, null);//退出会话自动将星球AI委托未读数量清除为0
            }
            // If the fragment's exit() returns true, the activity stays open and none of the
            // cleanup below runs.
            if (fragment.exit()) return;
        }
        ChatHotAreaManager.clear();
        setResult(RESULT_OK);

        // For user role 2, the mask conversation is deleted unless ChatMaskUtil reports the
        // levitate view as shown.
        if (fragment != null && fragment.getUserRole() == 2) {
            if (!ChatMaskUtil.isLevitateShow()) {
                ConversationUtils.deleteMaskConversation(fragment.getContext(), getToUserId());
            }
        }
        // The send listener is removed only when ChatMessageManager confirms this partner as the
        // current chat.
        if (fragment != null && !TextUtils.isEmpty(fragment.toChatUserId) && ChatMessageManager.Companion.getInstance().judgeCurrentChat(0, fragment.toChatUserId)) {
            ChatManager.getInstance().setOnMessageSendListener(null);
        }
        HomeService homeService = RingRouter.instance().service(HomeService.class);
        if (homeService != null) {
            homeService.removeToolBar(pageUserHomeFragment);
        }
        // processFinish uses the isDeleteData and fromFans values set earlier and runs before
        // super.finish; the room status map is cleared last.
        processFinish();
        super.finish();

        SingleConversationHelper.getLastedRoomStatusMap().clear();
    }

    @Override
    public void autoSynthetic$FieldInjectRingComponent() {
        Intent data = getIntent();
        // A null intent leaves both injected fields at their defaults.
        if (data == null) {
            return;
        }
        serialNo = data.getLongExtra("serialNo", serialNo);
        isStaff = data.getStringExtra("isStaff");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String toChatUsernameZ = intent.getStringExtra("userIdEcpt");
        ChatManager.getInstance().setOnMessageSendListener(imMessage -> {
            imMessage.getChatMessage();
            return true;
        });
        // Restarts with the new intent when no partner is known yet, the partner differs, or the
        // intent carries a fromHistorySearch value other than -1. For example, a chat with A that
        // receives an intent for B finishes and starts anew, while a second plain intent for A
        // goes to the fragment.
        if (TextUtils.isEmpty(toChatUsernameEcpt) || !toChatUsernameEcpt.equals(toChatUsernameZ) || intent.getLongExtra("fromHistorySearch", -1) != -1) {
            finish();
            startActivity(intent);
        } else {
            super.onNewIntent(intent);
            fragment.onNewIntent(intent);
        }
    }

    private boolean isFromHalfFloatWindow() {
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("KEY_SOURCE");
            return TextUtils.equals("float_msg_window", from);
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both steps come before super.onCreate: window features have to be requested before any
        // content is set, and the theme has to be in place before views are inflated.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        // Launches from the float message window (KEY_SOURCE "float_msg_window") get the
        // AppTheme_FloatToFul style and a fade-in enter animation; all other launches get the
        // plain AppTheme.
        if(isFromHalfFloatWindow()){
            getTheme().applyStyle(R.style.AppTheme_FloatToFul, true);
        } else {
            getTheme().applyStyle(R.style.AppTheme, true);
        }
        super.onCreate(savedInstanceState);
        if(isFromHalfFloatWindow()){
            overridePendingTransition(R.anim.c_ct_alpha_in_from_float, 0);
        }
    }
}
