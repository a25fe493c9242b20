/*
 * Composes a post input bar from three containers: the primary row (text field, send button, emoji
 * tab, anonymous icon), an emoji panel, and an extend container whose visibility marks whether a
 * panel is open. The constructors only inflate the layout and look up the containers. init(List)
 * must then run once to create or adopt the two menus, add them and wire their listeners, and most
 * methods here throw a NullPointerException before that. setCustomPrimaryMenu and
 * setCustomEmojiconMenu only take effect when called before init(List). Sends and press-to-speak
 * touches go out through ChatInputMenuListener, and panels opening or closing are reported through
 * OnShowMessageListener.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RingChatInputMenu extends LinearLayout {
    private ChatInputMenuListener listener;
    private Context context;
    protected LayoutInflater layoutInflater;
    protected RingChatPrimaryMenu chatPrimaryMenu;
    protected RingEmojiconMenuBase emojiconMenu;
    protected FrameLayout chatExtendMenuContainer;
    FrameLayout primaryMenuContainer;
    FrameLayout emojiconMenuContainer;
    /**
     * Bound to the looper of the constructing thread, and used to delay showing panels by 50 ms.
     */
    private Handler handler = new Handler();
    /**
     * Gets false when toggleMore opens the container and true when a panel closes. It may be null,
     * in which case nobody is told.
     */
    OnShowMessageListener onShowMessageListener;

    /**
     * Guards init(List) so that the menus are never added to their containers a second time.
     */
    private boolean inited;

    public RingChatInputMenu(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * defStyleAttr is dropped, and the call goes to the two-argument constructor.
     */
    public RingChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public RingChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void hideKeyboard() {
        chatPrimaryMenu.hideKeyboard();
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.post_input_menu, this);
        primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
        emojiconMenuContainer = (FrameLayout) findViewById(R.id.emojicon_menu_container);
        chatExtendMenuContainer = (FrameLayout) findViewById(R.id.extend_menu_container);
    }

    /**
     * 匿名图标
     *
     * @return ImageView
     */
    public ImageView getAnonymousIv() {
        return getPrimaryMenu().getAnoymousIv();
    }

    public RingEmojiconMenuBase getEmojiconMenu() {
        return emojiconMenu;
    }

    public RingChatPrimaryMenuBase getPrimaryMenu() {
        return chatPrimaryMenu;
    }

    /**
     * hide extend menu (more menu)
     */
    public void hideExtendMenuContainer() {
        // Hides both the emoji panel and its container, resets the face icon through the primary
        // menu, then reports true.
        emojiconMenu.setVisibility(View.GONE);
        chatExtendMenuContainer.setVisibility(View.GONE);
        chatPrimaryMenu.onExtendMenuContainerHide();
        if (onShowMessageListener != null) {
            onShowMessageListener.showMessage(true);
        }
    }

    /**
     * insert text to edittext
     *
     * @param text
     */
    public void insertText(String text) {
        getPrimaryMenu().onTextInsert(text);
    }

    /**
     * Returns false when back closed an open panel, meaning the press was used here; true tells
     * the caller to handle back as usual.
     */
    public boolean onBackPressed() {
        if (chatExtendMenuContainer.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Wires the primary menu and emoji menu listeners.
     */
    protected void processChatMenu() {
        // Send and press-to-speak are forwarded to listener only when it is set, and
        // press-to-speak returns false without it. The emoji and more toggles open or close
        // panels, and voice or text-field clicks close any open panel.
        chatPrimaryMenu.setChatPrimaryMenuListener(new RingChatPrimaryMenuBase.RingChatPrimaryMenuListener() {

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                if (listener != null) {
                    return listener.onPressToSpeakBtnTouch(v, event);
                }
                return false;
            }

            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggleEmojicon();
            }

            @Override
            public void onToggleExtendClicked() {
                toggleMore();
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }
        });
        emojiconMenu.setEmojiconMenuListener(new RingEmojiconMenuBase.RingEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Emojicons without text are ignored. Otherwise the text becomes spanned text
                // sized to the field, with the float text size truncated by the cast (42.7 px
                // gives 42), and is inserted at the cursor.
                if (emojicon.getEmojiText() != null) {
                    chatPrimaryMenu.onEmojiconInputEvent(RingSmileUtils.getSmiledText(context, emojicon.getEmojiText(), (int) chatPrimaryMenu.getEditText().getTextSize()));
                }
            }

            @Override
            public void onDeleteImageClicked() {
                chatPrimaryMenu.onEmojiconDeleteEvent();
            }
        });
    }

    public void setAnomyousClick(OnClickListener l) {
        getPrimaryMenu().getAnoymousIv().setOnClickListener(l);
    }

    /**
     * set chat input menu action listener
     *
     * @param listener
     */
    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * set custom emojicon menu
     *
     * @param emojiconMenu
     */
    public void setCustomEmojiconMenu(RingEmojiconMenuBase emojiconMenu) {
        this.emojiconMenu = emojiconMenu;
    }

    /**
     * set custom primary menu
     *
     * @param customPrimaryMenu
     */
    public void setCustomPrimaryMenu(RingChatPrimaryMenu customPrimaryMenu) {
        this.chatPrimaryMenu = customPrimaryMenu;
    }

    /**
     * set hint of inputview
     *
     * @param hint
     */
    public void setHint(String hint) {
        getPrimaryMenu().getEditText().setHint(hint);
    }

    /**
     * There are three cases. If the container is closed, the keyboard is hidden and 50 ms later
     * the container opens with emojis. If it is open showing emojis, it closes. If it is open
     * without emojis, the emojis are shown inside it. Unlike toggleMore, this never notifies
     * onShowMessageListener.
     */
    protected void toggleEmojicon() {
        if (chatExtendMenuContainer.getVisibility() == View.GONE) {
            hideKeyboard();
            // Posted instead of run at once, so the panels appear 50 ms after hideKeyboard is
            // called.
            handler.postDelayed(() -> {
                chatExtendMenuContainer.setVisibility(View.VISIBLE);
                emojiconMenu.setVisibility(View.VISIBLE);
            }, 50);
        } else {
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                chatExtendMenuContainer.setVisibility(View.GONE);
                emojiconMenu.setVisibility(View.GONE);
            } else {
                emojiconMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When the container is closed, it opens with emojis hidden and reports false. When it is open
     * and emojis are showing, only the emoji panel is hidden and the container stays open;
     * otherwise the container closes. Both open cases report true.
     */
    protected void toggleMore() {
        if (chatExtendMenuContainer.getVisibility() == View.GONE) {
            hideKeyboard();
            handler.postDelayed(() -> {
                chatExtendMenuContainer.setVisibility(View.VISIBLE);
                emojiconMenu.setVisibility(View.GONE);
                if (onShowMessageListener != null) {
                    onShowMessageListener.showMessage(false);
                }
            }, 50);
        } else {
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                emojiconMenu.setVisibility(View.GONE);
                if (onShowMessageListener != null) {
                    onShowMessageListener.showMessage(true);
                }
            } else {
                chatExtendMenuContainer.setVisibility(View.GONE);
                if (onShowMessageListener != null) {
                    onShowMessageListener.showMessage(true);
                }
            }
        }
    }

    /**
     * 初始化表情
     *
     * @param data
     */
    public void init(List<RingEmojiconGroupEntity> data) {
        // Only the first call does anything, and later calls return before any view is added.
        if (inited) {
            return;
        }
        // A menu set through setCustomPrimaryMenu is kept; otherwise the default layout is
        // inflated with no parent.
        if (chatPrimaryMenu == null) {
            chatPrimaryMenu = (RingChatPrimaryMenu) layoutInflater.inflate(R.layout.post_primary_menu, null);
        }
        primaryMenuContainer.addView(chatPrimaryMenu);

        if (emojiconMenu == null) {
            emojiconMenu = (RingEmojiconMenuBase) layoutInflater.inflate(R.layout.post_emojicon_menu, null);
            // data is only used for the default emoji menu built here, and null falls back to one
            // group from EmojiKeyboardData.DATA. A custom emoji menu is added without being given
            // data.
            if (data == null) {
                data = new ArrayList<>();
                RingEmojiconGroupEntity group = new RingEmojiconGroupEntity(R.drawable.icon_chat_emoticon, Arrays.asList(EmojiKeyboardData.DATA));
                data.add(group);
            }
            ((RingEmojiconMenu) emojiconMenu).init(data);
        }
        emojiconMenuContainer.addView(emojiconMenu);

        // Runs after both menus exist, since it sets listeners on each of them.
        processChatMenu();
        inited = true;
    }

    /**
     * The boolean returned by onPressToSpeakBtnTouch becomes the touch result of the primary
     * menu's callback.
     */
    public interface ChatInputMenuListener {

        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

    }

    public interface OnShowMessageListener {

        void showMessage(boolean show);

    }
}
