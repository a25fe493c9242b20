/*
 * Constraint layout that inflates the verified-tag layout, binds it with view binding, loads a
 * fixed remote icon on creation and shows caller-supplied tag text through setVerifiedTag.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrLayoutVerifiedTagViewBinding

class VerifiedTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var binding: CUsrLayoutVerifiedTagViewBinding? = null

    init {
        View.inflate(context, R.layout.c_usr_layout_verified_tag_view,this)
        // bind(this) finds the child views only because the inflate above has already attached
        // them to this view; initView then depends on binding being set.
        binding = CUsrLayoutVerifiedTagViewBinding.bind(this)
        this.initView()
    }

    private fun initView(){
        binding?.verifiedTagIcon?.load("https://img.cdn.example/app-source-prod/app-1/50/verified_gravity_tag_icon.png")
    }

    fun setVerifiedTag(verifiedTag: String){
        binding?.verifiedTagText?.text = verifiedTag
    }
}
