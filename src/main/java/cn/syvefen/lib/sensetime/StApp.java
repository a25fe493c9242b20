/*
 * Process-wide holder for the state that the sticker and camera module shares with its host.
 * initSourceType reads the activity on top of the app to record where the flow was entered from,
 * and the isFrom* checks compare that stored value. The host installs an ICall through setCall;
 * the module then asks it for user data and sticker lists, loading dialogs, pickers and music
 * control. An in-chat flag is set from outside through setIsInChat.
 */
package cn.syvefen.lib.sensetime;

import android.app.Activity;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.StickerVersion;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.sensetime.utils.CallBack;

import com.baidu.mapapi.search.core.PoiInfo;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;


public class StApp {
    public static final int PUBLISH = 1;
    public static final int CHAT = 2;
    public static final int HOME = 3;
    public static final int PHOTO_PICKER = 4;
    public static final int PREVIEW = 5;
    public static final int EXPRESSION = 6;

    /**
     * Defaults to PUBLISH. initSourceType only overwrites it when one of its checks matches, so
     * with no match the previous value stays. PREVIEW is never assigned there.
     */
    private int sourceType = PUBLISH;
    /**
     * Stays null until setCall runs, so getCall returns null before the host registers its
     * implementation.
     */
    private ICall call;
    private boolean isInChat;
    /**
     * Static, so one value is shared by every StApp instance, including those made through the
     * public constructor.
     */
    public static String gifSource;

    public StApp() {
        init();
    }

    /**
     * Hands out the separate StAppComponent singleton, which owns the shared preferences helper.
     */
    public static StAppComponent component() {
        return StAppComponent.getInstance();
    }

    private static class SingletonHolder {
        static StApp instance = new StApp();
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once by the JVM's class initialisation.
     */
    public static StApp getInstance() {
        return StApp.SingletonHolder.instance;
    }

    public ICall getCall() {
        return call;
    }

    /**
     * Called from the constructor; it currently does nothing.
     */
    public void init() {

    }

    public int getSourceType() {
        return sourceType;
    }

    public void initSourceType() {
        // The checks run in order and the first match wins, so publish takes priority over every
        // other screen that might also be reported as on top.
        if (MartianApp.getInstance().isActivityTop("cn.syvefen.android.ui.publish.NewPublishActivity")) {
            sourceType = PUBLISH;
        } else if (MartianApp.getInstance()
                .isActivityTop("cn.syvefen.android.im.ui.ConversationActivity")) {
            sourceType = CHAT;
        } else if (AppListenerHelper.isMainActivityOnTop()) {
            sourceType = HOME;
        } else if (MartianApp.getInstance()
                .isActivityTop("cn.syvefen.android.ui.photopicker.PhotoPickerActivity")) {
            sourceType = PHOTO_PICKER;
        } else if (MartianApp.getInstance()
                .isActivityTop("cn.syvefen.lib.sensetime.ui.page.index.TakeExpressionActivity")) {
            sourceType = EXPRESSION;
        }else if (MartianApp.getInstance()
                .isActivityTop("cn.syvefen.android.myim.ui.ConversationActivity")) {
            // A second conversation screen also maps to CHAT, so both chat entry points share one
            // source type.
            sourceType = CHAT;
        }
    }

    public boolean isFromPublish() {
        return sourceType == PUBLISH;
    }

    public boolean isFromChat() {
        return sourceType == CHAT;
    }

    public boolean isFromHome() {
        return sourceType == HOME;
    }

    public boolean isFromPhotoPicker() {
        return sourceType == PHOTO_PICKER;
    }

    public void setCall(ICall call) {
        this.call = call;
    }

    public boolean isInChat() {
        return isInChat;
    }

    public void setIsInChat(boolean isInChat) {
        this.isInChat = isInChat;
    }

    /**
     * Callbacks the host must supply. Network results arrive through SimpleHttpCallback, and the
     * UI calls take the Activity that should own dialogs or results.
     */
    public interface ICall {

        int getUserSex();

        void getStickerVersion(SimpleHttpCallback<StickerVersion> callback);

        void getEditStickerTypes(SimpleHttpCallback<List<EditStickerType>> callback);

        void getEditStickersByType(int stickerTypeId, SimpleHttpCallback<List<EditSticker>> callback);

        List<Expression> expressionList();

        List<EmoticonBag> expressionBagList();

        void addExpression(Activity activity, List<String> paths, boolean isVideo);

        void uploadExpression(Activity activity, String path, CallBack callBack);

        void showLoading(Activity activity, boolean cancelable);

        void showLoading(Activity activity);

        void pauseMusic();

        void resumeMusic();

        void dismissLoading();

        void pickPhoto(Activity activity, int requestCode, boolean isCrop, int maxCount, boolean isVideo, boolean isMulti);

        void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callback);

        void choiceTag(Activity fragment, ArrayList<String> input, ArrayList<String> topicId,
                       int selectLimit, String topicSource, String fromId, String fromType);

        void choiceLocation(Activity activity, String gaodePoiName, PoiInfo poiInfo, int requestCode);

        boolean isVideoMatchAlive();
    }
}
