/*
 * Static helpers that create IVideoMatchApi calls and subscribe them at once. Reports go through
 * ApiConstants.APIA, while chat list updates and blocks go through ApiConstants.USER. Reports and
 * blocks hand their results to the caller's callback; chat list updates take no callback at all.
 */
package cn.syvefen.android.h5.api.videomatch;

import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import retrofit2.http.Query;

/**
 * 视频速配
 */
public class VideoMatchProApiService {

    /**
     * v2版本举报
     */
    public static void complaintV2(String targetUserIdEcpt, String channelId,
                                    int reasonCode, String comment, SimpleHttpCallback<Object> callback) {
        // The caller's comment argument is sent as the reasonDesc form field.
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IVideoMatchApi.class)
                .complaintV2(targetUserIdEcpt, channelId, reasonCode, comment), callback);
    }

    /**
     * 修改用户的会话列表
     * @param ids 用户IDentify列表
     * @param top 是否置顶
     * @param isDelete 是否删除会话列表
     */
    public static void updateConversationList(@Query("ids")List<String> ids, @Query("top") boolean top, @Query("isDelete") boolean isDelete) {
        // The anonymous callback discards the returned value, so a caller of
        // updateConversationList gets nothing back from the request.
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IVideoMatchApi.class).updateConversationList(ids, top, isDelete), new SimpleHttpCallback<Object>(){
            @Override
            public void onNext(Object o) {
                // do nothing
            }
        });
    }

    /**
     * Takes an IHttpCallback rather than a SimpleHttpCallback and routes through USER, not APIA.
     */
    public static void addBlock(BlockPost param, IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IVideoMatchApi.class).addBlock(param), callback);
    }
}
