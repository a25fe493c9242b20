/*
 * Builds a PostExcellentJudgeComponent for each parent by inflating the excellent-judge layout
 * binding with the parent's context. The parent supplies layout params, but the view is not
 * attached to it here; the caller attaches it.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.CSqLayoutExcellentJudgeBinding
import cn.syvefen.android.square.post.bean.Post

class PostExcellentJudgeComponentFactory : BaseComponentFactory<CSqLayoutExcellentJudgeBinding, Post>() {

    override fun realComponent(parent: ViewGroup): BaseComponent<CSqLayoutExcellentJudgeBinding, Post> {
        return PostExcellentJudgeComponent(CSqLayoutExcellentJudgeBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
