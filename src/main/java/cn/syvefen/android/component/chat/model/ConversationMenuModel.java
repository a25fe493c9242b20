package cn.syvefen.android.component.chat.model;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.event.EventMessageUserBlack;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import io.reactivex.Observable;

/**
 * Requests of the chat settings page (ConversationMenuPresenter). Each observable emits once when
 * the server accepts the request and errors when it refuses it.
 */
public class ConversationMenuModel implements IModel {

    /**
     * Ends the ringmate relation with the user: the same user/ringmate request that an invite's
     * agree sends with 1, with 0 (not agreed). Emits true.
     */
    public Observable<Boolean> cancelRingmateRelation(String toUserIdEcpt) {
        return Observable.create(subscriber -> ChatUserService.ringmateAgree(toUserIdEcpt, 0, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String errorMsg) {
                super.onError(errCode, errorMsg);
                subscriber.onError(new IllegalStateException(errorMsg));
            }

            @Override
            public void onNext(Object o) {
                subscriber.onNext(true);
            }
        }));
    }

    /**
     * Toggles the block from the current state: unblocks when isBlock, blocks otherwise. Emits the
     * new state; other screens are told through EventMessageUserBlack.
     */
    public Observable<Boolean> doBlock(String userIdEcpt, boolean isBlock) {
        return Observable.create(subscriber -> {
            SimpleHttpCallback<Object> callback = new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errCode, String errorMsg) {
                    super.onError(errCode, errorMsg);
                    subscriber.onError(new IllegalStateException(errorMsg));
                }

                @Override
                public void onNext(Object o) {
                    MartianEvent.post(new EventMessageUserBlack(!isBlock, userIdEcpt));
                    subscriber.onNext(!isBlock);
                }
            };
            IUserComponentService service = RingRouter.instance().service(IUserComponentService.class);
            if (isBlock) {
                service.deleteBlock(userIdEcpt, callback);
            } else {
                service.addBlock(new BlockPost(userIdEcpt), callback);
            }
        });
    }

    /**
     * Toggles the follow from the current state (isFollow): unfollows when followed, follows
     * otherwise, and emits the new state. isSpecialFollow, which the page passes as whether the
     * user follows me, does not change the request.
     */
    public Observable<Boolean> doFollow(boolean isFollow, boolean isSpecialFollow, String userIdEcpt) {
        return Observable.create(subscriber -> {
            SimpleHttpCallback<Object> callback = new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errCode, String errorMsg) {
                    super.onError(errCode, errorMsg);
                    subscriber.onError(new IllegalStateException(errorMsg));
                }

                @Override
                public void onNext(Object o) {
                    subscriber.onNext(!isFollow);
                }
            };
            if (isFollow) {
                UserApiService.unFollowUser(userIdEcpt, callback);
            } else {
                UserApiService.followUser(userIdEcpt, callback);
            }
        });
    }

    /**
     * Sends the complaint through ComplaintNet (as ChatHandler reports a chat). Emits true.
     */
    public Observable<Object> doReport(Complaint complaint) {
        return Observable.create(subscriber -> new ComplaintNet().complaint(complaint, isSuccess -> {
            if (isSuccess) {
                subscriber.onNext(true);
            } else {
                subscriber.onError(new IllegalStateException("report failed"));
            }
        }));
    }
}
