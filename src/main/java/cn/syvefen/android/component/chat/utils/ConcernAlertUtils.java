/*
 * Keeps an in-memory copy of the user's special-concern list and answers lookups against it:
 * whether a user is in it, which alert sound they use, and whether their conversation is open
 * right now. updateConcernUsers replaces the list as a whole. It is called either directly or from
 * the network callback in updateConcernList, and afterwards it notifies one weakly held listener.
 * Display names and backend names of alert sounds convert both ways through the EventName
 * constants, and inflectAlertIndex turns a backend name into a SoundManager index. doAfterBlock
 * switches off the concern for a blocked user and reloads the list. goSuperStar maps a source tag
 * to a numeric source code before navigating.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.api.superstar.StarVipManager;
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService;
import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@ClassExposed
public class ConcernAlertUtils {
    /**
     * Key under which goSuperStar passes the chosen source code.
     */
    public static final String SOURCE_CODE = "sourceCode";
    /**
     * 情报局列表
     */
    public static List<SpecialConcern> specialConcernList = new ArrayList<>();
    /**
     * 注册监听
     */
    public static WeakReference<UpdateConcernListCallBack> updateConcernListCallBackWeakReference;

    /**
     * 获取后台名称
     */
    public static String alertNameToEn(String alertName) {
        // A String switch throws NullPointerException on null. Any unknown display name maps to
        // PushDefault, e.g. "空气波" gives "PushAir".
        switch (alertName) {
            case EventName.PushBlingName:
                return EventName.PushBling;
            case EventName.PushAirName:
                return EventName.PushAir;
            case EventName.PushBicycleName:
                return EventName.PushBicycle;
            case EventName.PushVaporName:
                return EventName.PushVapor;
            default:
                return EventName.PushDefault;
        }
    }

    /**
     * 拉黑结束：判断是否已经关注取消关注 使用后台字段‘noticeVoiceName’
     */
    public static void doAfterBlock(String toId) {
        //如果是情报局关注需要要取消关注
        if (!isInConcernList(toId)) {
            return;
        }
        SpecialConcern specialConcern = new SpecialConcern();
        // The request turns the concern off, clears the voice name and targets the user by
        // encrypted id.
        specialConcern.setSpConcern(false);
        specialConcern.setNoticeVoiceName("");
        specialConcern.setConcernedUserIdEcpt(toId);
        SuperApiService.setConcernState(specialConcern, new SimpleHttpCallback<SetConcern>() {
            @Override
            public void onNext(SetConcern setConcern) {
                // On success, reloads the whole list from the server and passes the same request
                // object to StarVipManager. No failure path is handled here.
                if (setConcern.isSuccess()) {
                    updateConcernList();
                    StarVipManager.instance().updateSpecialConcernUser(specialConcern);
                }
            }
        });
    }

    /**
     * 根据ecpt 获取声音指数
     */
    public static int getUserAlert(String toId) {
        // Converts the encrypted id to a plain user id and compares it with each entry's numeric
        // id; the first match wins. No match, or an empty list, returns DEAFALT_ALERT.
        for (SpecialConcern concern : specialConcernList) {
            if (DataCenter.genUserIdFromEcpt(toId).equals(concern.getConcernedUserId().toString())) {
                String alertName = concern.getNoticeVoiceName();
                // noticeVoiceName holds the backend name, e.g. "PushAir" resolves to
                // SoundManager.PUSH_AIR.
                return inflectAlertIndex(alertName);
            }
        }
        return SoundManager.DEAFALT_ALERT;
    }

    /**
     * 根据ecptId判断是否是关注或者情报局列表用户
     */
    public static boolean isConcernedUser(String conCernId) {
        // Unlike getUserAlert, this compares encrypted ids, passing conCernId through
        // genUserIdEcpt before matching.
        for (SpecialConcern concern : specialConcernList) {
            //情报局用户和普通关注用户都当成关注用户
            boolean concernedThisUser = DataCenter.genUserIdEcpt(conCernId).equals(concern.getConcernedUserIdEcpt());
            if (concernedThisUser) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取情报局提示列表
     */
    public static List<ConcernAlert> getAlertList() {
        // Builds a fresh list on every call with five unselected entries in display order:
        // default, air, bicycle, vapor, bling.
        List<ConcernAlert> list = new ArrayList<>();
        ConcernAlert concernAlert = new ConcernAlert();
        concernAlert.setSelected(false);
        concernAlert.setAlertName(EventName.PushDefaultName);
        concernAlert.setIndexMusic(SoundManager.DEAFALT_ALERT);

        ConcernAlert concernAlert2 = new ConcernAlert();
        concernAlert2.setSelected(false);
        concernAlert2.setAlertName(EventName.PushAirName);
        concernAlert2.setIndexMusic(SoundManager.PUSH_AIR);

        ConcernAlert concernAlert3 = new ConcernAlert();
        concernAlert3.setSelected(false);
        concernAlert3.setAlertName(EventName.PushBicycleName);
        concernAlert3.setIndexMusic(SoundManager.PUSH_BICYCLE);

        ConcernAlert concernAlert4 = new ConcernAlert();
        concernAlert4.setSelected(false);
        concernAlert4.setAlertName(EventName.PushVaporName);
        concernAlert4.setIndexMusic(SoundManager.PUSH_VAPOR);


        ConcernAlert concernAlert5 = new ConcernAlert();
        concernAlert5.setSelected(false);
        concernAlert5.setAlertName(EventName.PushBlingName);
        concernAlert5.setIndexMusic(SoundManager.PUSH_BLING);

        list.add(concernAlert);
        list.add(concernAlert2);
        list.add(concernAlert3);
        list.add(concernAlert4);
        list.add(concernAlert5);
        return list;
    }

    /**
     * 请求关注用户列表
     */
    public static void updateConcernList() {
        // Runs asynchronously; the list is replaced and the listener notified only inside onNext.
        SuperApiService.getConcernUsers(new SimpleHttpCallback<List<SpecialConcern>>() {
            @Override
            public void onNext(List<SpecialConcern> concernUsers) {
                updateConcernUsers(concernUsers);
            }
        });
    }


    /**
     * 跳转情报局
     */
    public static void goSuperStar(String source) {
        String sourceCode;
        // Any unrecognised tag gives "000000"; a null source throws in the String switch.
        switch (source) {
            case "ringmate":
                sourceCode = "010001";
                break;
            case "concern":
                sourceCode = "020001";
                break;
            case "concern2":
                sourceCode = "020002";
                break;
            case "backup":
                sourceCode = "040001";
                break;
            case "chat_limit_dialog":
                sourceCode = "120001";
                break;
            case "bubble":
                sourceCode = "130001";
                break;
            default:
                sourceCode = "000000";
                break;
        }
        SuperStarUtils.goSuperStar(SOURCE_CODE, sourceCode);
    }

    /**
     * 判断用户是否开启了关注提醒
     */
    public static boolean isInConcernList(String ecptId) {
        boolean isIn = false;
        // An empty list or an empty id returns false without converting the id.
        if (!ListUtils.isEmpty(specialConcernList) && !TextUtils.isEmpty(ecptId)) {
            for (SpecialConcern concern : specialConcernList) {
                if (DataCenter.genUserIdFromEcpt(ecptId).equals(concern.getConcernedUserId().toString())) {
                    isIn = true;
                    break;
                }
            }
        }
        return isIn;
    }

    /**
     * 判断当前是否正在与该关注用户会话（调用此方法必须先调用updateConcernUsers方法获取后台返回当前用户所有情报用户列表。）
     */
    public static boolean isConversationState(String toId) {
        boolean isConcernChatState = false;
        if (ListUtils.isEmpty(specialConcernList)) {
            return isConcernChatState;
        }
        for (SpecialConcern concern : specialConcernList) {
            // Stops at the first entry for toId. The result is true only if the top activity is a
            // ConversationActivity whose static toUser has the same encrypted id.
            if (DataCenter.genUserIdEcpt(toId).equals(concern.getConcernedUserIdEcpt())) {
                if (AppListenerHelper.getTopActivity() instanceof ConversationActivity
                        && DataCenter.genUserIdEcpt(toId).equals(BaseConversationFragment.toUser.userIdEcpt)) {
                    isConcernChatState = true;
                }
                break;
            }
        }
        return isConcernChatState;
    }

    public static String enToAlertName(String alertName) {
        // Inverse of alertNameToEn; any unknown backend name gives the default display name.
        switch (alertName) {
            case EventName.PushAir:
                return EventName.PushAirName;
            case EventName.PushVapor:
                return EventName.PushVaporName;
            case EventName.PushBicycle:
                return EventName.PushBicycleName;
            case EventName.PushBling:
                return EventName.PushBlingName;
            default:
                return EventName.PushDefaultName;
        }
    }

    /**
     * Implemented by a screen that wants to hear about list refreshes; it is registered through
     * the weak reference field.
     */
    public interface UpdateConcernListCallBack {
        void updateConcernListCallBack();
    }

    /**
     * The default index is returned for any name not matched below, including PushDefault.
     */
    public static int inflectAlertIndex(String alertName) {
        int index = SoundManager.DEAFALT_ALERT;
        switch (alertName) {
            case EventName.PushAir:
                index = SoundManager.PUSH_AIR;
                break;
            case EventName.PushVapor:
                index = SoundManager.PUSH_VAPOR;
                break;
            case EventName.PushBicycle:
                index = SoundManager.PUSH_BICYCLE;
                break;
            case EventName.PushBling:
                index = SoundManager.PUSH_BLING;
                break;
            default:
                break;
        }
        return index;
    }

    public static void updateConcernUsers(List<SpecialConcern> concernUsers) {
        // Null or empty input is replaced by a new empty list. A non-empty list is stored by
        // reference, so later changes by the caller are visible here.
        if (!ListUtils.isEmpty(concernUsers)) {
            ConcernAlertUtils.specialConcernList = concernUsers;
        } else {
            specialConcernList = new ArrayList<>();
        }

        // Notifies only when a callback is registered and has not been collected.
        if (updateConcernListCallBackWeakReference != null && updateConcernListCallBackWeakReference.get() != null) {
            updateConcernListCallBackWeakReference.get().updateConcernListCallBack();
        }

    }

    /**
     * Pairs each backend name (X) with its display name (XName). Fields of an annotation type are
     * implicit compile-time constants, which lets them serve as switch case labels.
     */
    @interface EventName {
        String PushAir = "PushAir";
        String PushAirName = "空气波";
        String PushBicycle = "PushBicycle";
        String PushBicycleName = "自行车";
        String PushBling = "PushBling";
        String PushBlingName = "bing";
        String PushDefault = "PushDefault";
        String PushDefaultName = "默认";
        String PushVapor = "PushVapor";
        String PushVaporName = "到账";
    }
}
