package com.quarolor.component.componentlib.service.user.cons;

/**
 * A user's or post's chat option (chatOpt): whether the chat entry to them is shown. 1, the
 * default, shows it; any other value is a protection that hides it. No value counts as the default.
 */
public class ProtectBigVChatBoxShowMark {
    public static final int SHOW = 1;

    public static boolean showChat(Integer chatOpt) {
        return chatOpt == null || chatOpt == SHOW;
    }
}
