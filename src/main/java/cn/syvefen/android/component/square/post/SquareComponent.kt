/*
 * Puts the factories the square user feed needs into SquareAdapterHelper's shared maps.
 * initPostUserComponent fills the name-to-factory maps that PostUserViewHolder.onCreate looks up,
 * plus a separate revision map. addRevisionComponent adds or replaces revision entries, and
 * initSquareUser maps item view types 1 to 4 to holder factories. Component names not yet
 * registered when a holder is created are skipped by PostUserViewHolder, so registration has to
 * come first.
 */
package cn.syvefen.android.component.square.post

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.square.main.squarepost.viewholder.NewRecommendUserCardViewHolderFactory
import cn.syvefen.android.component.square.post.component.PostExcellentJudgeComponentFactory
import cn.syvefen.android.component.square.post.component.PostGiftComponentFactory
import cn.syvefen.android.component.square.post.component.PostMarkComponentFactory
import cn.syvefen.android.component.square.post.component.PostRichMediaComponentFactory
import cn.syvefen.android.component.square.post.component.PostRiskComponentFactory
import cn.syvefen.android.component.square.post.component.PostTextComponentFactory
import cn.syvefen.android.component.square.post.component.PostTimeLineComponentFactory
import cn.syvefen.android.component.square.post.component.PostTopicComponentFactory
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.component.BaseSquareHolderFactory
import cn.syvefen.android.square.component.SquareAdapterHelper
import cn.syvefen.android.square.post.bean.Post
import kotlin.jvm.JvmStatic

object SquareComponent {

    @JvmStatic
    fun addRevisionComponent(
        componentName: String,
        factory: BaseComponentFactory<*, Post>
    ) {
        // An existing key is overwritten, so whichever of this method and initPostUserComponent
        // runs last decides the factory for a shared name such as "risk".
        SquareAdapterHelper.postUserRevisionComponent[componentName] = factory
    }

    @JvmStatic
    fun initPostUserComponent() {
        // Keys are the names used in module lists: "text", "richMedia", "recHighLight" and "gift"
        // exist only here, while "mark" exists only in the revision map.
        val postUserComponents = SquareAdapterHelper.postUserComponents
        postUserComponents["timeline"] = PostTimeLineComponentFactory()
        postUserComponents["text"] = PostTextComponentFactory()
        postUserComponents["richMedia"] = PostRichMediaComponentFactory()
        postUserComponents["risk"] = PostRiskComponentFactory()
        postUserComponents["tag"] = PostTopicComponentFactory()
        postUserComponents["recHighLight"] = PostExcellentJudgeComponentFactory()
        postUserComponents["gift"] = PostGiftComponentFactory()
        val postUserRevisionComponent = SquareAdapterHelper.postUserRevisionComponent
        postUserRevisionComponent["timeline"] = PostTimeLineComponentFactory()
        postUserRevisionComponent["mark"] = PostMarkComponentFactory()
        postUserRevisionComponent["risk"] = PostRiskComponentFactory()
        postUserRevisionComponent["tag"] = PostTopicComponentFactory()
    }

    @JvmStatic
    fun initSquareUser() {
        // The Kotlin cast throws if the router returns null or a service that is not a
        // BaseSquareHolderFactory.
        val userPostHeaderFactory = RingRouter.instance().service(
            UserHomeHeaderFactoryService::class.java
        ) as BaseSquareHolderFactory<*>
        val squareItemViewHolderFactory = SquareAdapterHelper.itemViewHolderFactory
        // View types: 1 is a post, 2 a topic, 3 the home-page header, 4 the recommended-user card.
        squareItemViewHolderFactory.put(1, PostViewHolderFactory())
        squareItemViewHolderFactory.put(2, PostUserTopicFactory())
        squareItemViewHolderFactory.put(3, userPostHeaderFactory)
        squareItemViewHolderFactory.put(
            4,
            NewRecommendUserCardViewHolderFactory()
        )
    }
}
