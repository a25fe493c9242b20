/*
 * Static entry points for the tag endpoints: most methods build a request from the ITagApi proxy
 * on NEW_APIA or APIA and hand it, with the caller's callback, to toSubscribe. The tag host
 * operations go through RingNet and ITagNewApi instead and report to a RingNetListener. Several
 * methods stop before any request: visitors get nothing for hot, recommended and followed tags,
 * following a tag as a visitor opens login, and expiring a card offline shows a toast. In those
 * early returns the callback is never invoked. Other methods prepare their arguments first,
 * URL-encoding tag names or building query maps that hold only non-empty or positive paging
 * values.
 */
package cn.syvefen.android.square.api.tag;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.bean.square.TagBanner;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.URLUtil;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.tag.bean.CircleBriefs;
import cn.syvefen.android.square.api.tag.bean.LocationTagInfo;
import cn.syvefen.android.square.api.tag.bean.OfficialTagInfo;
import cn.syvefen.android.square.api.tag.bean.RespRecommendUser;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.api.tag.bean.SquareTagInfoModel;
import cn.syvefen.android.square.api.tag.bean.TagUsedInfo;
import cn.syvefen.android.square.api.tag.bean.TagV2;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.bean.TagImgModel;
import cn.syvefen.android.square.bean.tag.FollowTag;
import cn.syvefen.android.square.bean.tag.ImgBase64TagBean;
import cn.syvefen.android.square.bean.tag.RecommendTag;
import cn.syvefen.android.square.bean.tag.SearchTag;
import cn.syvefen.android.square.bean.tag.SearchTagInfo;
import cn.syvefen.android.square.bean.tag.TagPost;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Query;

public class TagApiService {

    /**
     * 发动态标签查询
     */
    public static void getPublishTagRecommend(String type,String content,boolean isBase64Img,SimpleHttpCallback<List<String>> simpleHttpCallback) {
        // Passes false as the third toSubscribe argument, as most lookups here do; the follow and
        // post list calls use the two-argument form.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getPublishTagRecommend(type, content, isBase64Img), simpleHttpCallback, false);
    }

    /**
     * 发动态标签查询
     */
    public static void getPublishTagRecommendV2(String type, String content, boolean isBase64Img, SimpleHttpCallback<List<SearchTag>> simpleHttpCallback) {
        // Form-field variant; the ImgBase64TagBean overload at the end of the class reaches a
        // different path.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getPublishTagRecommendV2(type, content, isBase64Img), simpleHttpCallback, false);
    }

    public static void getPublishImageTagRecommend(String urls, SimpleHttpCallback<List<String>> simpleHttpCallback) {
        // Uses APIA rather than NEW_APIA. expireAceCard and getOfficialTagShareInfo are the other
        // two calls that do this.
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ITagApi.class).getPublishImageTagRecommend(urls), simpleHttpCallback, false);
    }


    public static void searchTags(String content, int isAddPre, String suggestionSearchId, SimpleHttpCallback<SearchTagInfo> simpleHttpCallback) {
        // UTF-8 is a charset every Java platform supports, so the catch only satisfies the checked
        // exception. On that path the raw content would be sent. A null content throws
        // NullPointerException, which this catch does not handle.
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).searchTags(content, suggestionSearchId), simpleHttpCallback, false);
    }

    public static void searchPublishTags(ImgBase64TagBean content, SimpleHttpCallback<List<SearchTag>> simpleHttpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).searchPublishTags(content), simpleHttpCallback, false);
    }

    /**
     * 获取标签热门
     *
     * @param simpleHttpCallback
     */
    public static void getTagHot(SimpleHttpCallback<List<Tag>> simpleHttpCallback) {
        // A visitor gets no request, and the callback is not invoked, so a caller waiting on it
        // receives nothing.
        if (DataCenter.isVisitor()) return;
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getTagHot(), simpleHttpCallback, false);
    }

    public static void getTagHotV2(SimpleHttpCallback<List<TagV2>> simpleHttpCallback) {
        // Same silent visitor gate as getTagHot.
        if (DataCenter.isVisitor()) return;
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getTagHotV2(), simpleHttpCallback, false);
    }

    public static void getTagInfo(String tagName, SimpleHttpCallback<TagUsedInfo> simpleHttpCallback) {
        // Same encoding as searchTags, except that a failure prints the stack trace before sending
        // the raw name.
        try {
            tagName = URLEncoder.encode(tagName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getTagInfo(tagName), simpleHttpCallback);
    }
    /**
     * tagName is forwarded as given, without the URL encoding that getTagInfo applies.
     */
    public static void getTagInfoV1( @Query("tagName") String tagName, @Query("lastVisitTime") long lastVisitTime, SimpleHttpCallback<SquareTagInfoModel> simpleHttpCallback){
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getTagInfoV1(tagName, lastVisitTime), simpleHttpCallback, false);
    }

    public static void getRecommendCreator(long tagId, SimpleHttpCallback<RespRecommendUser> simpleHttpCallback) {
        // Visitors get no request and no callback.
        if (DataCenter.isVisitor()) return;
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getRecommendCreator(tagId), simpleHttpCallback);
    }

    /**
     * 关注接口
     */
    public static void tagsFollow(@Query("tagId") long tagId, @Query("isFollow") int isFollow, SimpleHttpCallback<Object> simpleHttpCallback) {
        // Unlike the silent visitor gates, this one sends the visitor to login with a prompt. It
        // still skips both the request and the callback.
        if (DataCenter.isVisitor()) {
            VisitorUtils.jumpLogin("登录即可关注");
            return;
        }
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).tagsFollow(tagId, isFollow), simpleHttpCallback);
    }


    /**
     * No visitor check and no encoding; officialTag and isFollow go straight to the endpoint.
     */
    public static void followOfficialTag(int officialTag, int isFollow, SimpleHttpCallback<Object> simpleHttpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).followOfficialTag(officialTag, isFollow), simpleHttpCallback, false);
    }

    /**
     * 地点标签关注接口
     */
    public static void locationTagsFollow(
            @Query("tagName") String tagName,
            @Query("latitude") String lat,
            @Query("longitude") String lon,
            @Query("isFollow") int isFollow, SimpleHttpCallback<Object> simpleHttpCallback) {
        // The location is sent as separate latitude and longitude strings; locationTagsFollowNew
        // sends a single locationStr to the same path.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).locationTagsFollow(tagName, lat, lon, isFollow), simpleHttpCallback);
    }

    /**
     * 地点标签关注接口
     */

    public static void locationTagsFollowNew(
            @Query("tagName") String tagName,
            @Query("locationStr") String locationStr,
            @Query("isFollow") int isFollow, SimpleHttpCallback<Object> simpleHttpCallback) {
        // Same request path as locationTagsFollow, differing only in how the place is described.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).locationTagsFollowNew(tagName,  locationStr, isFollow), simpleHttpCallback);
    }

    public static void getTagRecommend(SimpleHttpCallback<List<RecommendTag>> simpleHttpCallback){
        // Visitors get no request and no callback.
        if (DataCenter.isVisitor()) return;
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getTagRecommend(), simpleHttpCallback, false);
    }

    public static void getCardList( int offset, int limit, SimpleHttpCallback<List<TagImgModel>> simpleHttpCallback){
        // offset and limit are passed through unchecked.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getCardList(offset, limit), simpleHttpCallback);
    }

    public static void expireAceCard(String type, int cardType, SimpleHttpCallback<Object> simpleHttpCallback) {
        // Checks connectivity before subscribing: when offline it shows a toast and returns
        // without calling the callback. This is also the only call here that passes true to
        // toSubscribe.
        if (!NetUtils.isNetworkConnected()){
            ToastUtils.show(ResUtils.getString(R.string.netconnect_fail_retry));
            return;
        }
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ITagApi.class).expireAceCard(type, cardType), simpleHttpCallback, true);
    }

    public static void myFocusCircles(SimpleHttpCallback<CircleBriefs> simpleHttpCallback) {
        // Always asks for a page of 5 circles; the caller cannot change the size.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", 5);
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).myFocusCircles(params), simpleHttpCallback, false);
    }

    public static void getFollowTags(SimpleHttpCallback<List<FollowTag>> simpleHttpCallback) {
        // Visitors get no request and no callback.
        if (DataCenter.isVisitor()) return;
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getFollowTags(), simpleHttpCallback);
    }

    /**
     * 信息流下新标签信息
     * 帖子
     * 获取标签信息 V1版本
     */
    public static void getTagHotPosts(String recommendId, String name, long tagId, double lastScore, long lastPostId, long currentPostId, long imgPostId, SimpleHttpCallback<TagPost> simpleHttpCallback) {
        // Only values that are set go into the map: recommendId as requestId when non-empty, and
        // lastScore, lastPostId, tagId, imgPostId and currentPostId when positive. For example,
        // name "a", tagId 7, lastScore 0.5 and zeros elsewhere send tagName, tagId=7 and
        // lastScore=0.5.
        Map<String, Object> params = new HashMap<>();
        try {
            // name must be non-null, because URLEncoder.encode throws NullPointerException, which
            // the catch does not handle. If encoding fails, the raw name is sent instead.
            params.put("tagName", URLEncoder.encode(name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            params.put("tagName", name);
        }
        if (!TextUtils.isEmpty(recommendId)) {
            params.put("requestId", recommendId);
        }
        // Zero or a negative value counts as absent, so the key is omitted rather than sent as 0.
        if (lastScore > 0) {
            params.put("lastScore", lastScore);
        }
        if (lastPostId > 0) {
            params.put("lastPostId", lastPostId);
        }
        if (tagId > 0) {
            params.put("tagId", tagId);
        }
        // Sent under the key recogImgPid, not under its parameter name.
        if (imgPostId > 0) {
            params.put("recogImgPid", imgPostId);
        }
        if (currentPostId > 0) {
            params.put("currentPostId", currentPostId);
        }
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getTagRecPosts(params), simpleHttpCallback);
    }

    /**
     * 获取标签基础信息
     */
    public static void getTagBanner(String name, SimpleHttpCallback<TagBanner> simpleHttpCallback) {
        // A null or empty name returns with no request and no callback.
        if (TextUtils.isEmpty(name)) return;
        // Encoded through URLUtil.encodeUtf8 rather than URLEncoder, so there is no checked
        // exception to catch here.
        String encodeTagName = URLUtil.encodeUtf8(name);
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getTagBanner(encodeTagName), simpleHttpCallback);
    }

    public static void getTagEssencePosts(String recommendId, String name, long lastPostId, SimpleHttpCallback<TagPost> simpleHttpCallback) {
        Map<String, Object> params = new HashMap<>();
        // tagName goes in unencoded here, unlike getTagHotPosts.
        params.put("tagName", name);
        if (!TextUtils.isEmpty(recommendId)) {
            params.put("requestId", recommendId);
        }
        if (lastPostId > 0) {
            params.put("lastPostId", lastPostId);
        }
        // Fixed page size of 20. Paging resumes after lastPostId only when that value is positive.
        params.put("pageSize", 20);
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getEssencePosts(params), simpleHttpCallback);
    }

    /**
     * 地点标签信息
     */
    public static void getLocationTagInfo(String tagName, SimpleHttpCallback<LocationTagInfo> simpleHttpCallback) {
        // tagName is sent as given, with no encoding or visitor check.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getLocationTagInfo(tagName), simpleHttpCallback);
    }

    /**
     * 官方标签信息
     */
    public static void getOfficialTagInfo(int tag, SimpleHttpCallback<OfficialTagInfo> simpleHttpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getOfficialTagInfo(tag), simpleHttpCallback);
    }

    public static void getOfficialTagShareInfo(int tag, SimpleHttpCallback<ShareInfo> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ITagApi.class).getOfficialTagShareInfo(tag),
                simpleHttpCallback, false);
    }

    /**
     * 申请标签主持
     */
    public static void tagHostApply(String tagTypeCode, RingNetListener<HttpResult<Object>> listener) {
        // Host operations skip ApiConstants: RingNet creates the ITagNewApi proxy, sends the
        // request and reports to the listener.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("tagName", tagTypeCode);
        ITagNewApi api = RingNet.obtain(ITagNewApi.class);
        RingNet.request(api.tagHostApply(paramMap), listener);
    }

    /**
     * 标签活动/默认活动置顶、取消置顶
     */
    public static void tagHostTopPost(String tagTypeCode, long postId, int operationFlag, RingNetListener<HttpResult<Object>> listener) {
        // postId and operationFlag are passed through without checks; this code does not restrict
        // which flag values are allowed.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("tagName", tagTypeCode);
        paramMap.put("postId", postId);
        paramMap.put("operationFlag", operationFlag);
        RingNet.request(RingNet.obtain(ITagNewApi.class).tagHostTopPost(paramMap), listener);
    }

    /**
     * 标签活动/默认活动加精、取消加精
     */
    public static void tagHostHighlightPost(String tagTypeCode, long postId, int operationFlag, RingNetListener<HttpResult<Object>> listener) {
        // Builds the same three-key map as tagHostTopPost, but for the highlight endpoint.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("tagName", tagTypeCode);
        paramMap.put("postId", postId);
        paramMap.put("operationFlag", operationFlag);
        RingNet.request(RingNet.obtain(ITagNewApi.class).tagHostHighlightPost(paramMap), listener);
    }

    /**
     * 标签活动/默认活动移除
     */
    public static void tagHostRemovePost(@Query("tagName") String tagTypeCode, @Query("postIdEcpt") String postId, RingNetListener<HttpResult<Object>> listener) {
        // Unlike the other host calls, tagName and postId go to tagHostRelationPost as separate
        // arguments rather than a map, and postId is a string here.
        RingNet.request(RingNet.obtain(ITagNewApi.class).tagHostRelationPost(tagTypeCode, postId), listener);
    }

    /**
     * 标签活动/默认活动主动卸任
     */
    public static void tagHostResign(String tagTypeCode, RingNetListener<HttpResult<Object>> listener) {
        // Only tagName is sent; the request carries no post id.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("tagName", tagTypeCode);
        RingNet.request(RingNet.obtain(ITagNewApi.class).tagHostResign(paramMap), listener);
    }
    /**
     * Java selects the body-based getPublishTagRecommendV2 endpoint (tags/image/rec) by its
     * parameter type. The four-argument version above posts form fields to tags/image/v2.
     */
    public static void getPublishTagRecommendV2(ImgBase64TagBean base64TagBean, SimpleHttpCallback<List<SearchTag>> simpleHttpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ITagApi.class).getPublishTagRecommendV2(base64TagBean), simpleHttpCallback, false);

    }


}
