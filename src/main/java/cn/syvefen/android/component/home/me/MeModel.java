/*
 * Loads the data for the "me" screen through RxJava Observables, either from Retrofit-style
 * service calls that return Observables or by wrapping callback APIs in Observable.create. The
 * user info, follow count and measure result calls each save a successful result to HomeCacheTable
 * off the calling thread and fall back to the cached value on error. The zip methods pair two
 * sources, so a pair is emitted only after both have produced a value. The teenager config load
 * also copies its result into static Constant fields that other code reads.
 */
package cn.syvefen.android.component.home.me;

import android.annotation.SuppressLint;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.MetaAssets;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.config.ABConsts;
import cn.syvefen.android.component.home.proto.utils.ProtoConvertUtil;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.utils.HomeCacheTable;
import cn.syvefen.lib.basic.mvp.IModel;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;
import cn.syvefen.android.component.home.proto.FastUserInfo;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Pair;

import app.schedulers.RxSchedulers2;

class MeModel implements IModel {

    /**
     * Unwraps the HttpResult payload. If the request or the mapping fails, onErrorReturn
     * substitutes the user last stored in HomeCacheTable, so subscribers get a value instead of an
     * error.
     */
    private Observable<User> getUserInfo(String id, boolean isFromQuery) {
        ABConsts.getStringValue("210490", "b");
        // 使用持久化的Cache
        return UserService.getUser(id,isFromQuery)
                .map((HttpResult<User> data) -> {
                    User user = data.getData();
                    //持久化存储到本地DataBase 当遭遇断网即可以取出
                    Observable.create(e-> HomeCacheTable.putUser(user)).subscribeOn(RxSchedulers2.background()).subscribe();
                    return user;
                }).onErrorReturn(throwable -> HomeCacheTable.getUser());
    }


    /**
     * Uses the same cache-then-fallback pattern as getUserInfo, here with HomeCacheTable's
     * follow-count entry.
     */
    private Observable<UserFollowCount> getUserFollowCounts(String id) {
        // 获取关注人数信息
        return UserService.getUserFollowCounts(id)
                .map((HttpResult<UserFollowCount> data) -> {
                    UserFollowCount userFollowCount = data.getData();
                    Observable.create(e-> HomeCacheTable.putFollow(userFollowCount)).subscribeOn(RxSchedulers2.background()).subscribe();
                    return userFollowCount;
                }).onErrorReturn(throwable -> HomeCacheTable.getFollow());
    }

    //获取蛋蛋
    Observable<Integer> getBalance() {
        // Only the callback's onNext is forwarded to the emitter. Any other outcome is left to
        // SimpleHttpCallback's own handling, so this stream emits only when a balance arrives.
        return Observable.create(e ->
                PayApiService.ringCoin(new SimpleHttpCallback<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        e.onNext(value);
                    }

                }));
    }

    /**
     * 获取测量结果，失败时返回本地缓存
     */
    @SuppressLint("CheckResult")
    public Observable<MeasureResult2> getMeasureResult(String userId) {
        // Same pattern as the user cache, except that the save is scheduled on the io scheduler
        // rather than the background one.
        return UserService.getMeasureResult(userId).map((HttpResult<MeasureResult2> data) -> {
            //查询远程数据
            MeasureResult2 value = data.getData();
            //将数据保存起来
            Observable.create(e->  HomeCacheTable.putMeasure(value)).subscribeOn(RxSchedulers2.io()).subscribe();
            return value;
        }).onErrorReturn(throwable ->
                //拿取之前的数据
                HomeCacheTable.getMeasure());

    }

    Observable<MetaAssets> getMetaAssets() {
        return Observable.create(e ->
                UserService.getMetaAssets(new SimpleHttpCallback<MetaAssets>() {
                    @Override
                    public void onNext(MetaAssets value) {
                        // A null payload is skipped because RxJava 2 rejects null in onNext. A
                        // null response therefore produces no emission at all rather than an
                        // error.
                        if (value != null) {
                            e.onNext(value);
                        }
                    }

                }));
    }

    Observable<WindowConfig> getWindowConfig(String userId) {
       return Observable.create(e ->
                UserService.getWindowConfig(userId, new SimpleHttpCallback<WindowConfig>() {
                    @Override
                    public void onNext(WindowConfig value) {
                        // Null is filtered for the same RxJava 2 reason as in getMetaAssets.
                        if (value != null) {
                            e.onNext(value);
                        }
                    }

                }));
    }
    //获取青少年模式配置
    Observable<FuncSetting> loadTeenagerConfig() {
        // Unlike the other wrappers, this one implements onError, so a failed request reaches
        // subscribers as an error, which loadUserLoginInfo's zip depends on.
        return Observable.create(e ->
                AccountService.getTeenagerConfig(new IHttpCallback<FuncSetting>() {
                    @Override
                    public void onNext(FuncSetting value) {
                        // 保存配置到常量
                        Constant.funcSetting = value;
                        cn.syvefen.android.client.component.middle.platform.utils.Constant.canDoAnonymous = value.canDoAnonymous;
                        cn.syvefen.android.client.component.middle.platform.utils.Constant.chatAlbumBar = value.chatAlbumBar;
                        cn.syvefen.android.client.component.middle.platform.utils.Constant.chatCameraBar = value.chatCameraBar;
                        cn.syvefen.android.client.component.middle.platform.utils.Constant.voiceMatchTeenagerText = value.voiceMatchTeenagerText;
                        cn.syvefen.android.client.component.middle.platform.utils.Constant.sensitiveWordText = value.sensitiveWordText;
                        e.onNext(value);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Only errMsg is kept. errCode is dropped, so downstream code cannot tell
                        // failure kinds apart.
                        e.onError(new RuntimeException(errMsg));

                    }
                }));
    }

    Observable<Mine> loadUserInfo() {
        // The experiment value selects the endpoint. Because the comparison ignores case, both "b"
        // and "B" choose the protobuf request, whose response is converted to Mine. Any other
        // value uses the JSON request and unwraps its HttpResult.
        String type = ABConsts.getStringValue("210490", "b");
        if(type.equalsIgnoreCase("b")){
            return  UserService.getUserLoginByProto()
                    .map((FastUserInfo.Response response) -> ProtoConvertUtil.INSTANCE.protoConvertToMine(response.getData()));
        }else{
            return UserService.getUserLogin().map(HttpResult::getData);
        }
    }

    Observable<Pair<Mine, FuncSetting>> loadUserLoginInfo() {
        // zip emits only when both sources have emitted; loadTeenagerConfig forwards onError, so a
        // failed teenager config request terminates this stream with an error.
        return Observable.zip(loadUserInfo(), loadTeenagerConfig(), Pair::new);
    }

    /**
     * Both sources fall back to their cached values on error, so a network failure still yields a
     * pair as long as the cache lookups succeed.
     */
    public Observable<Pair<User, UserFollowCount>> loadUserInfo(String id, boolean isFromQuery) {
        return Observable.zip(getUserInfo(id, isFromQuery),
                getUserFollowCounts(id), Pair::new);
    }

}
