/*
 * Maps a component group name to the node provider for that group, and supplies a table from
 * integer alias keys to service paths. lazyLoadFactoryByGroup compares the name against a fixed
 * set of group names and creates a new provider object only on a match, so a provider is built
 * only when its group is asked for. loadServiceAliasMap builds and fills a fresh SparseArray on
 * every call. The class has no fields, so the two methods share no state and can be called in any
 * order and any number of times.
 */
package cn.quarolor.android.component.facade.service;

import android.util.SparseArray;

import cn.quarolor.android.component.facade.template.IRouterLazyLoader;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.khala.gen.router.account$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.activity$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.album$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.avatar$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.bell$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.camera$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.cartoon$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.chat$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.chatroom$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.common$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.custom$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.debug$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.edit$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.ep$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.flutter$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.fragment$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.gift$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.group_chat_im_record$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.h5$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.home$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.im$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.image$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.iminsight$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.launch$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.login$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.main$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.match$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.measure$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.media$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.message$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.meta$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.middle$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.miniprogram$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.nawa$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.newphotopicker$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.notice$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.noticefoldlist$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.photopicker$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.place$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.planet$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.poi$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.post$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.privatechat$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.relieve$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.service$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.setting$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.smp$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.square$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.st$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.user$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.userbg$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.userhome$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.video$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.voice$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.voiceparty$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.vp$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.web$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.wipelist$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.wpk$app$NodeProvider;
import cn.quarolor.android.khala.gen.router.zxing$app$NodeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IRouterLazyLoader with hard-coded tables. Each group name and each alias entry is
 * literal code, so a new group needs both its import and its own if block, and a new alias needs
 * one more put line.
 */
public class RingRouterLazyLoaderImpl implements IRouterLazyLoader {


    /**
     * 按组名懒加载，并返回一个NodeProvider列表
     *
     * @param groupName 要加载到app的组件组
     * @return 组件组下的所有NodeProvider
     */
    @Override
    public List<IRouterNodeProvider> lazyLoadFactoryByGroup(String groupName) {
        // A new list is made on every call, so a caller may keep or change it without affecting
        // later calls. An unknown or misspelled group name leaves it empty rather than returning
        // null.
        List<IRouterNodeProvider> rets = new ArrayList<>();


        // Each check is an independent if with no else, so all 60 comparisons run on every call.
        // Because the 60 names are distinct, at most one provider is ever added. A null groupName
        // throws NullPointerException here, at the first equals call.
        if (groupName.equals("gift")) {
            rets.add(new gift$app$NodeProvider());
        }

        // Matching uses String.equals, which is exact and case-sensitive. "voice" adds only the
        // voice provider, "voiceparty" fails this test and matches its own later block, and
        // "Voice" matches nothing.
        if (groupName.equals("voice")) {
            rets.add(new voice$app$NodeProvider());
        }

        // "chatroom" and "chat" are separate groups, and a shared prefix does not match, so "chat"
        // reaches only the chat block near the end.
        if (groupName.equals("chatroom")) {
            rets.add(new chatroom$app$NodeProvider());
        }

        if (groupName.equals("main")) {
            rets.add(new main$app$NodeProvider());
        }

        if (groupName.equals("zxing")) {
            rets.add(new zxing$app$NodeProvider());
        }

        if (groupName.equals("userhome")) {
            rets.add(new userhome$app$NodeProvider());
        }

        if (groupName.equals("nawa")) {
            rets.add(new nawa$app$NodeProvider());
        }

        if (groupName.equals("setting")) {
            rets.add(new setting$app$NodeProvider());
        }

        // Group names may contain underscores, but the string must equal the whole name, so
        // "group_chat" alone yields an empty list.
        if (groupName.equals("group_chat_im_record")) {
            rets.add(new group_chat_im_record$app$NodeProvider());
        }

        if (groupName.equals("post")) {
            rets.add(new post$app$NodeProvider());
        }

        if (groupName.equals("miniprogram")) {
            rets.add(new miniprogram$app$NodeProvider());
        }

        if (groupName.equals("wipelist")) {
            rets.add(new wipelist$app$NodeProvider());
        }

        if (groupName.equals("image")) {
            rets.add(new image$app$NodeProvider());
        }

        // "im" matches only here. "image" and "iminsight" have their own blocks, because equals
        // never treats one name as a prefix of another.
        if (groupName.equals("im")) {
            rets.add(new im$app$NodeProvider());
        }

        if (groupName.equals("edit")) {
            rets.add(new edit$app$NodeProvider());
        }

        if (groupName.equals("planet")) {
            rets.add(new planet$app$NodeProvider());
        }

        if (groupName.equals("ep")) {
            rets.add(new ep$app$NodeProvider());
        }

        if (groupName.equals("bell")) {
            rets.add(new bell$app$NodeProvider());
        }

        if (groupName.equals("noticefoldlist")) {
            rets.add(new noticefoldlist$app$NodeProvider());
        }

        if (groupName.equals("square")) {
            rets.add(new square$app$NodeProvider());
        }

        if (groupName.equals("flutter")) {
            rets.add(new flutter$app$NodeProvider());
        }

        // "newphotopicker" and "photopicker" are distinct groups with distinct providers, so
        // asking for one never loads the other.
        if (groupName.equals("newphotopicker")) {
            rets.add(new newphotopicker$app$NodeProvider());
        }

        if (groupName.equals("wpk")) {
            rets.add(new wpk$app$NodeProvider());
        }

        if (groupName.equals("measure")) {
            rets.add(new measure$app$NodeProvider());
        }

        if (groupName.equals("meta")) {
            rets.add(new meta$app$NodeProvider());
        }

        if (groupName.equals("vp")) {
            rets.add(new vp$app$NodeProvider());
        }

        if (groupName.equals("photopicker")) {
            rets.add(new photopicker$app$NodeProvider());
        }

        if (groupName.equals("activity")) {
            rets.add(new activity$app$NodeProvider());
        }

        if (groupName.equals("video")) {
            rets.add(new video$app$NodeProvider());
        }

        if (groupName.equals("media")) {
            rets.add(new media$app$NodeProvider());
        }

        if (groupName.equals("poi")) {
            rets.add(new poi$app$NodeProvider());
        }

        if (groupName.equals("login")) {
            rets.add(new login$app$NodeProvider());
        }

        if (groupName.equals("h5")) {
            rets.add(new h5$app$NodeProvider());
        }

        if (groupName.equals("privatechat")) {
            rets.add(new privatechat$app$NodeProvider());
        }

        if (groupName.equals("common")) {
            rets.add(new common$app$NodeProvider());
        }

        if (groupName.equals("web")) {
            rets.add(new web$app$NodeProvider());
        }

        if (groupName.equals("smp")) {
            rets.add(new smp$app$NodeProvider());
        }

        if (groupName.equals("place")) {
            rets.add(new place$app$NodeProvider());
        }

        if (groupName.equals("camera")) {
            rets.add(new camera$app$NodeProvider());
        }

        // "notice" and "noticefoldlist" are independent groups, and each one adds only its own
        // provider.
        if (groupName.equals("notice")) {
            rets.add(new notice$app$NodeProvider());
        }

        // Short names such as "st" match only themselves; a longer string that starts with them,
        // such as "street", does not match.
        if (groupName.equals("st")) {
            rets.add(new st$app$NodeProvider());
        }

        if (groupName.equals("debug")) {
            rets.add(new debug$app$NodeProvider());
        }

        if (groupName.equals("middle")) {
            rets.add(new middle$app$NodeProvider());
        }

        if (groupName.equals("cartoon")) {
            rets.add(new cartoon$app$NodeProvider());
        }

        if (groupName.equals("album")) {
            rets.add(new album$app$NodeProvider());
        }

        if (groupName.equals("custom")) {
            rets.add(new custom$app$NodeProvider());
        }

        if (groupName.equals("relieve")) {
            rets.add(new relieve$app$NodeProvider());
        }

        if (groupName.equals("match")) {
            rets.add(new match$app$NodeProvider());
        }

        if (groupName.equals("voiceparty")) {
            rets.add(new voiceparty$app$NodeProvider());
        }

        if (groupName.equals("launch")) {
            rets.add(new launch$app$NodeProvider());
        }

        if (groupName.equals("avatar")) {
            rets.add(new avatar$app$NodeProvider());
        }

        if (groupName.equals("message")) {
            rets.add(new message$app$NodeProvider());
        }

        if (groupName.equals("iminsight")) {
            rets.add(new iminsight$app$NodeProvider());
        }

        if (groupName.equals("home")) {
            rets.add(new home$app$NodeProvider());
        }

        if (groupName.equals("fragment")) {
            rets.add(new fragment$app$NodeProvider());
        }

        // This class caches nothing, so two calls for "service" return two different provider
        // objects in two different lists.
        if (groupName.equals("service")) {
            rets.add(new service$app$NodeProvider());
        }

        if (groupName.equals("chat")) {
            rets.add(new chat$app$NodeProvider());
        }

        if (groupName.equals("userbg")) {
            rets.add(new userbg$app$NodeProvider());
        }

        // "user" adds only the user provider. "userhome" and "userbg" are matched by their own
        // earlier blocks, so each of the three names yields exactly one provider.
        if (groupName.equals("user")) {
            rets.add(new user$app$NodeProvider());
        }

        // Last check. A name that reaches here without any match, such as "accounts", leaves rets
        // empty.
        if (groupName.equals("account")) {
            rets.add(new account$app$NodeProvider());
        }

        // The list holds zero or one provider. The caller gets the list itself, and since it is
        // built fresh on each call, nothing else in this class refers to it afterward.
        return rets;
    }

    /**
     * 加载服务别名表
     *
     * @return 以别名hash为key、服务路径为value的表
     */
    @Override
    public SparseArray<String> loadServiceAliasMap() {
        // A new SparseArray is filled on every call, mapping int keys to path strings. SparseArray
        // keeps its keys sorted and finds them by binary search, so the order of the put calls
        // below has no effect on lookups. If a key were put twice, the later value would replace
        // the earlier one.
        SparseArray<String> array = new SparseArray<>();

        // Keys are signed ints and may be negative. get(key) returns the path, or null for a key
        // not in the table.
        array.put(-1260107680, "/service/match");

        array.put(-1928704881, "/service/share");

        array.put(1797285798, "/service/preView");

        array.put(-142150400, "/service/square");

        array.put(1348470504, "/service/locationService");

        // This path also appears under a second key further down, so either key looks up
        // "/service/VideoChat".
        array.put(-1332699111, "/service/VideoChat");

        array.put(-1880722193, "/chatroom/postHelper");

        // "/service/planetService" here and "/service/PlanetService" below differ only in letter
        // case. They are two separate entries, each with its own key.
        array.put(-336722972, "/service/planetService");

        array.put(-2013020782, "/service/gameService");

        array.put(239588435, "/zxing/CodeCreatorService");

        array.put(-1819372774, "/service/shareHelper");

        array.put(-525546054, "/service/H5Service");

        array.put(-470882572, "/service/PlanetService");

        array.put(18835586, "/service/roomList");

        array.put(-1403236100, "/service/seedsDialog");

        array.put(-77174204, "/st/middleService");

        array.put(-948889131, "/service/setting");

        array.put(1788914308, "/service/IChatService");

        array.put(-1129973376, "/service/login");

        // Second key for "/service/VideoChat". SparseArray stores one value per key, so the two
        // entries are independent of each other.
        array.put(240480624, "/service/VideoChat");

        array.put(-701440104, "/planet/middleService");

        array.put(-1869257796, "/gift/guardDao");

        // Values are stored exactly as written. This one has no leading slash, unlike most paths
        // in the table, and "album/service" below is the same.
        array.put(892910738, "square/camera");

        array.put(1919926468, "/message/middleService");

        array.put(338923166, "/userHome/headerHelper");

        array.put(-658371604, "/square/moodPop");

        array.put(1687673529, "/service/VoicePartyService");

        array.put(-1547032578, "/service/UserService");

        array.put(-521039420, "/service/voice");

        array.put(2047176371, "/chat/privateService");

        array.put(460616259, "/service/chat");

        array.put(1393797803, "/service/brarilio");

        array.put(1574545251, "/chat/videoChatNotification");

        array.put(-996858450, "/service/chatRoomCell");

        array.put(403828013, "/bell/NoticeText");

        array.put(-1906714979, "/bell/BellService");

        array.put(711563820, "/service/allChat");

        array.put(-913106341, "/service/guideHelper");

        array.put(261398879, "/service/startupH5Service");

        array.put(-1559431615, "album/service");

        array.put(1876772755, "/service/headHelper");

        array.put(699633788, "/service/postPublish");

        array.put(1874697455, "/userHome/headerFactory");

        array.put(179133432, "/gift/operationConfig");

        array.put(495390546, "/service/h5");

        array.put(1074802248, "/user/componentService");

        array.put(526368774, "/flutter/flutterService");

        array.put(-1676924201, "/service/homeService");

        array.put(-2112159163, "/service/userhomefragment");

        array.put(-1482128009, "/service/accountService");

        array.put(-870204095, "/middle/nawa");

        array.put(29632418, "/service/IWebService");

        array.put(363631300, "/service/privatechat");

        // "/service/chatRoom" and "/service/chatRoomCell" above are whole path strings under
        // different keys; neither is looked up as a prefix of the other.
        array.put(-2074131529, "/service/chatRoom");

        array.put(-177500800, "/service/oriMusic");

        array.put(808599647, "/chat/middlePrivateService");

        array.put(1725969551, "/meta/GuestSquareSayHello");

        array.put(900601566, "/service/LoveBelling");

        array.put(-39043108, "/service/LoveMatchService");

        array.put(-68779497, "/setting/SettingService");

        array.put(925970755, "/service/loveBellService");

        array.put(1102565060, "/service/PayService");

        array.put(-309222942, "/gift/msgSender");

        array.put(-1059991899, "/service/oriControl");

        array.put(192185986, "/photopicker/PhotoPickerService");

        array.put(1754188404, "/service/rowMusic");

        array.put(-1660097673, "/service/startupService");

        // Last entry. No key above repeats, so the table now holds 68 key-value pairs and size()
        // returns 68.
        array.put(-1655375576, "/service/giftService");

        // The caller gets this instance directly. Because it is built per call, later calls return
        // separate tables, and changes to one do not reach another.
        return array;
    }

}
