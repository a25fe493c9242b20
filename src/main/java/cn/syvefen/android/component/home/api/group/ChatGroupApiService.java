/*
 * Static wrappers that call IChatGroupApi endpoints through one shared RingApiFactory and hand
 * each outcome to the caller's callback. The two list queries build a Gson TypeToken for their
 * generic response type and pass it to subscribeWithCache. groupSave, whose endpoint returns an
 * Observable, goes through toSubscribe instead. The factory is the only state the wrappers share.
 */
package cn.syvefen.android.component.home.api.group;

import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.chat.bean.MyGroupModel;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNetCallback;

import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ChatGroupApiService {

    /**
     * Created once when the class loads and shared by every method below.
     */
    private static RingApiFactory api = RingApiManager.getInstance().obtainApi(IChatGroupApi.class);

    /**
     * 我的群
     *
     * @param pageNo   页号
     * @param role     角色
     * @param pageSize 页大小
     */
    public static void getMyGroupList(int pageNo, int role, int pageSize, RingNetCallback<MyGroupModel> callback) {
        Type type = new TypeToken<MyGroupModel>() {
        }.getType();
        // Calls the V2 endpoint, so pageNo is a page number rather than a cursor; the int widens
        // to the long parameter. The 24 * 60 * 60 argument is 86400, the number of seconds in one
        // day.
        api.subscribeWithCache(api.service(IChatGroupApi.class).getMyGroupListV2(pageNo, role, pageSize), type,
                24 * 60 * 60, callback);
    }

    /**
     * Group save.
     *
     * @param groupId  the group id
     * @param optCode  the operation code
     * @param callback the callback
     */
    public static void groupSave(long groupId, int optCode, IHttpCallback<Boolean> callback) {
        api.toSubscribe(api.service(IChatGroupApi.class).groupSave(groupId, optCode), callback);
    }

    /**
     * 获得我关注的群
     */
    public static void myGroupFollows(long lastId, int pageSize, RingNetCallback<ArrayList<FollowGroupModel>> callback) {
        Type type = new TypeToken<ArrayList<FollowGroupModel>>() {
        }.getType();
        api.subscribeWithCache(api.service(IChatGroupApi.class).myGroupFollows(lastId, pageSize), type,
                24 * 60 * 60, callback);
    }

}
