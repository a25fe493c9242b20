/*
 * Holds the state behind a user's home page: the target userId, the loaded User, a follow flag and
 * the last match value. It exposes Observables that load the profile and match value and that
 * toggle block and follow. setUserId must come first, and loadUser must finish before doBlock or
 * doFollow, because those two read user.blocked and user.followed to pick a direction. Each
 * successful toggle updates the local flags, shows a toast and broadcasts events on EventBus and
 * MartianEvent so other screens can refresh.
 */
package cn.syvefen.android.component.home.user.model;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.EventMessageUserBlack;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import app.schedulers.RxSchedulers2;

import org.greenrobot.eventbus.EventBus;

public class UserHomeModel implements IModel {
    /**
     * Holds a fixed default label until setSource replaces it.
     */
    private String source = "其他";
    public String chatSource;
    /**
     * Replaced by loadUser on each result. A null user makes doBlock and doFollow fail as soon as
     * they are subscribed.
     */
    public User user;
    private String userId;
    private MatchValue matchValue;
    /**
     * Only doFollow writes this field; loadUser does not. It can therefore differ from
     * user.followed until a follow toggle succeeds.
     */
    public boolean followed;
    public long postId;

    public Observable<Boolean> doBlock() {
        return Observable.create(subscriber -> {
            // The emitted boolean is the new block state. For example, if the user is currently
            // blocked, the block is deleted and false is emitted; otherwise a block is added and
            // true is emitted.
            if (user.blocked) {
                UserService.deleteBlock(userId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errCode, String errorMsg) {
                        super.onError(errCode, errorMsg);
                        // Only the server message is kept, wrapped as an IllegalStateException,
                        // while errCode is dropped.
                        subscriber.onError(new IllegalStateException(errorMsg));
                    }

                    @Override
                    public void onNext(Object o) {
                        user.blocked = false;
                        // The unblock event goes out on EventBus's default bus, whereas the block
                        // branch posts the same event type through MartianEvent.
                        EventBus.getDefault().post(new EventMessageUserBlack(false, userId));
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_cancel_defriend_suc));
                        subscriber.onNext(false);
                    }
                });
            } else {
                UserService.addBlock(new BlockPost(userId), new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errCode, String errorMsg) {
                        super.onError(errCode, errorMsg);
                        subscriber.onError(new IllegalStateException(errorMsg));
                    }

                    @Override
                    public void onNext(Object o) {
                        user.blocked = true;
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_defriend_suc));

                        MartianEvent.post(new EventMessageUserBlack(true, userId));

                        // Blocking also broadcasts ACTION_USER_FOLLOW with both follow flags
                        // false, so follow listeners treat the user as unfollowed. This model's
                        // own followed and user.followed fields are left unchanged.
                        User mUser = new User();
                        mUser.follow = false;
                        mUser.followed = false;
                        mUser.userIdEcpt = userId;
                        EventMessage message = new EventMessage(EventAction.ACTION_USER_FOLLOW);
                        message.obj = mUser;
                        EventBus.getDefault().post(message);

                        subscriber.onNext(true);
                    }
                });
            }
        });
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setChatSource(String chatSource) {
        this.chatSource = chatSource;
    }

    public String getChatSource() {
        return chatSource;
    }

    public Observable<Boolean> doFollow() {
        return Observable.create(subscriber -> {
            // Picks unfollow or follow from user.followed and emits the new follow state. Only
            // success reaches the subscriber from these callbacks.
            if (user.followed) {
                UserService.unFollowUser(userId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.c_usr_square_cancel_follow_suc));
                        followed = false;
                        user.followed = false;
                        subscriber.onNext(false);
                        // Posted after followed is updated, so the event carries the new state.
                        // The key comes from user.userIdEcpt rather than userId.
                        MartianEvent.post(new EventFollowRefresh(user.userIdEcpt, followed));

                        // A minimal User holding just the id and follow flags is enough for
                        // ACTION_USER_FOLLOW listeners.
                        User mUser = new User();
                        mUser.follow = false;
                        mUser.followed = false;
                        mUser.userIdEcpt = userId;
                        EventMessage message = new EventMessage(EventAction.ACTION_USER_FOLLOW);
                        message.obj = mUser;
                        EventBus.getDefault().post(message);
                    }
                });
            } else {
                UserApiService.followUser(userId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.c_usr_square_follow_suc));
                        followed = true;
                        user.followed = true;
                        subscriber.onNext(true);
                        MartianEvent.post(new EventFollowRefresh(user.userIdEcpt, followed));

                        User mUser = new User();
                        mUser.follow = true;
                        mUser.followed = true;
                        mUser.userIdEcpt = userId;
                        EventMessage message = new EventMessage(EventAction.ACTION_USER_FOLLOW);
                        message.obj = mUser;
                        EventBus.getDefault().post(message);
                    }
                });
            }
        });
    }

    public Observable<HttpResult<User>> loadUser(boolean fromCache) {
        // String.valueOf on a null String returns "null", so calling this before setUserId
        // requests the id "null". The request runs in the background, results arrive on the main
        // thread, and doOnNext stores the User before downstream observers see it.
        return UserService.getUser(String.valueOf(userId), fromCache)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext(userHttpResult -> user = userHttpResult.getData());
    }

    public Observable<MatchValue> loadMatch() {
        return Observable.create(subscriber -> {
            UserService.giveABMatchValue(userId, new SimpleHttpCallback<MatchValue>() {
                @Override
                public void onNext(MatchValue matchValue) {
                    // Stores the latest match value before emitting it, so the field always
                    // matches the last emission.
                    UserHomeModel.this.matchValue = matchValue;
                    subscriber.onNext(matchValue);
                }
            });
        });
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Must be called before any network method, because all of them read this id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
