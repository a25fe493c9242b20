package cn.syvefen.android.square.api.tag.bean

import java.io.Serializable

/**
 * The circles the user follows, shown as a card in the square feed. dataChange is kept on the
 * device only: a newly received list starts with it set, so the card resets its list for it.
 */
class CircleBriefs : Serializable {
    var circleBriefs: MutableList<Circle>? = null

    @Transient
    var dataChange: Boolean = true
}
