package cn.syvefen.android.component.bubble.api

import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.api.bean.BubblingEnter
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.bubble.api.bean.DailyBean
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.chat.bean.BubbleStatusBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 泡泡接口
 */
interface BubbleApi {

     /**
      * 加载泡泡入口
      */
    @GET("addressBook/showBubblingEnter")
    fun loadBubbleEnter(): Observable<HttpResult<BubblingEnter>>

    /**
     * 查询我的泡泡
     */
    @GET("/chat/bubbling/queryMyBubbling")
    fun queryMytBubbling(): Observable<HttpResult<BubbleStatusBean>>

    /**
     * 查询某个人泡泡
     * targetUserIdEcpt加密id
     */
    @GET("/chat/bubbling/queryTargetBubbling")
    fun queryTargetBubbling(
        @Query("targetUserId") targetUserId: String,
        @Query("targetUserIdEcpt") targetUserIdEcpt: String
    ):Observable<HttpResult<BubbleStatusBean>>

    /**
     * 心情配置
     */
    @GET("bubbling/queryMoodConfig")
    fun loadMoodConfig(): Observable<HttpResult<List<MoodBean>>>

    /**
     * 当前用户的泡泡皮肤
     */
    @GET("bubbling/queryUserBubblingSkins")
    fun loadUserBubblingSkins(): Observable<HttpResult<List<SkinBean>>>

    /**
     * 打卡状态
     */
    @GET("bubbling/queryClockedInConfig")
    fun loadClockedInConfig(): Observable<HttpResult<ClockedInConfig>>

    /**
     * 每日共享配置
     */
    @GET("bubbling/queryDailyConfig")
    fun loadDailyConfig(): Observable<HttpResult<DailyBean>>

    /**
     * 全部泡泡
     */
    @GET("bubbling/list")
    fun loadBubbleList(
        @Query("pageIndex") pageIndex: Int,
        @Query("listType") listType: Int
    ): Observable<HttpResult<BubbleListBean>>

    /**
     * 添加泡泡
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("bubbling/add")
    fun addBubble(@FieldMap params: Map<String, String>): Observable<HttpResult<BubbleBean>>

    /**
     * @param targetUserIdEcpt
     *  @param hasLittleBell boolean    心跳气泡开关  (true-有心跳气泡 false-无心跳气泡)
     *  @param hasRewardSkin boolean    奖励皮肤开关  (true-有奖励皮肤 false-无奖励皮肤)
     */
    @FormUrlEncoded
    @POST("bubbling/prick")
    fun prickBubble(
        @Field("targetUserIdEcpt") targetUserIdEcpt: String,
        @Field("hasLittleBell") hasLittleBell: Boolean,
        @Field("hasRewardSkin") hasRewardSkin: Boolean
    ): Observable<HttpResult<PrickBean>>
}
