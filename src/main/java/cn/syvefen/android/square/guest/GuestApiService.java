/*
 * Static entry points that send guest requests through the shared ApiConstants.GUEST factory. Each
 * method builds an IGuestApi proxy from that factory and hands the resulting Observable and the
 * caller's callback to toSubscribe, so results arrive only through the callback. None of the
 * methods returns a value or keeps state.
 */
package cn.syvefen.android.square.guest;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.guest.bean.VisitorAnswer;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import retrofit2.http.Path;

public class GuestApiService {

    /**
     * 提交匹配答案
     * @param answer
     */
    public static void commitAnswer(VisitorAnswer answer, SimpleHttpCallback<MeasureResult2> callback){
       RingApiFactory factory = ApiConstants.GUEST;
       // The answer bean is sent as the JSON body of the measure request; the callback receives a
       // MeasureResult2.
       factory.toSubscribe(factory.service(IGuestApi.class).commitAnswer(answer),callback);
    }

    public static void getMeInfo(IHttpCallback<User> callback){
        RingApiFactory factory = ApiConstants.GUEST;
        factory.toSubscribe(factory.service(IGuestApi.class).getMyInfo(),callback);
    }

    /**
     * The annotation has no effect here; the value travels as the userIdEcpt query parameter of
     * getUserInfo.
     */
    public static void getUser(@Path("userIdEcpt") String userIdEcpt, IHttpCallback<User> callback){
        RingApiFactory factory = ApiConstants.GUEST;
        factory.toSubscribe(factory.service(IGuestApi.class).getUserInfo(userIdEcpt),callback);
    }

    public static void getNextMusicList(int size, SimpleHttpCallback<List<MusicPost>> callback){
        RingApiFactory factory = ApiConstants.GUEST;
        // Unlike the other calls, this passes an extra false argument to toSubscribe.
        factory.toSubscribe(factory.service(IGuestApi.class).getNextMusicList(size),callback,false);
    }
}
