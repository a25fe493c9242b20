/*
 * Score card for a finished KTV song: song title in 《》, total score, a grade badge and a Lottie
 * fireworks animation. The init block inflates the layout and caches its views, and the score
 * starts at 0. Each setData call updates only the arguments that are not null and plays the
 * fireworks again. reset clears the card and makes the grade views visible again, since a grade of
 * -1 hides them.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView

class KtvScoreShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** 节目名称 */
    private var tvSongName: TextView? = null

    /** 评分等级 */
    private var imgGrade: ImageView? = null

    /** 分数 */
    private var imgScore: KtvDynamicNumImageView? = null
    private var flowerView: LottieAnimationView? = null

    init {
        View.inflate(context, R.layout.c_vp_ktv_score_view, this)
        initViews()
    }

    private fun initViews() {
        tvSongName = findViewById(R.id.tvSongName)
        imgGrade = findViewById(R.id.imgGrade)
        imgScore = findViewById(R.id.imgScore)
        flowerView = findViewById(R.id.flowerView)
        imgScore?.setNumber(0)
    }

    fun reset() {
        imgGrade?.letVisible()
        findViewById<TextView>(R.id.tvGradeName)?.letVisible()
        tvSongName?.text = ""
        // Resource id 0 removes the current grade image.
        imgGrade?.setImageResource(0)
        imgScore?.setNumber(0)
        // Stops fireworks still playing so a reused card starts still.
        if (flowerView?.isAnimating == true) {
            flowerView?.cancelAnimation()
        }
    }

    /**
     * 设置数据
     * @param songName 歌名
     * @param totalScore 总分
     * @param grade 等级
     */
    fun setData(songName: String?, totalScore: Int?, grade: Int?) {
        songName?.let {
            tvSongName?.text = "《$songName》"
        }
        totalScore?.let {
            imgScore?.setNumber(totalScore)
        }
        // A null grade leaves the badge as it was. Any value other than -1 picks an image through
        // getImageByGrade.
        grade?.let {
            //-1 时隐藏等级
            if (grade == -1) {
                imgGrade?.letGone()
                findViewById<TextView>(R.id.tvGradeName)?.letGone()
            } else {
                imgGrade?.setImageResource(getImageByGrade(grade))
            }
        }
        // The animation is loaded from a remote zip every time setData is called and starts
        // playing at once.
        this.flowerView?.setAnimationFromUrl("https://cdn.example/android/res/VoicePartyKtvFireworks.zip")
        flowerView?.playAnimation()
    }


    /**
     * 根据评分等级获取对应等级的图片
     * @param grade 评分等级 0-S，1-A，2-B，3-C 默认A
     */
    private fun getImageByGrade(grade: Int) =
        when (grade) {
            0 -> R.drawable.c_vp_ktv_score_s
            1 -> R.drawable.c_vp_ktv_score_a
            2 -> R.drawable.c_vp_ktv_score_b
            3 -> R.drawable.c_vp_ktv_score_c
            else -> R.drawable.c_vp_ktv_score_a
        }
}
