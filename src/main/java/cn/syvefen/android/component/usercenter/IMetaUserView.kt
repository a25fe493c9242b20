/*
 * Callback contract through which paged home-page posts and topic lists reach a user-center view;
 * the topic update accepts null.
 */
package cn.syvefen.android.component.usercenter

import cn.syvefen.android.component.usercenter.bean.HomePagePostModel
import cn.syvefen.android.component.usercenter.bean.TopicListModel

interface IMetaUserView {
    /**
     * 更新首页帖子
     */
    fun updateHomePagePostList(homePagePostModel: HomePagePostModel)

    /**
     * 更新话题
     */
    fun updateTopicList(topicList: TopicListModel?)
}
