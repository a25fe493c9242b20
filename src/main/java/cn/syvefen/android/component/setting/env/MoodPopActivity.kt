/*
 * Cycles a stored mood-pop mode and resets a mood tip counter, both kept in RingMMKV. The integer
 * under "RingMoodPopStatus" moves through 0, 1 and 2, and the button label always names the
 * current mode. initMoodPop only reads the value when the screen opens, openMoodPop advances it on
 * each tap, and clearBubble writes zero to the counter.
 */
package cn.syvefen.android.component.setting.env

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.quarolor.android.lib.publish.mood.SquarePopUtils
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.widget.toast.MateToast

class MoodPopActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_mood_pop_test)
        findViewById<View>(R.id.open_mood_pop).setOnClickListener {
            openMoodPop()
        }
        findViewById<View>(R.id.clear_mood_bubble).setOnClickListener {
            clearBubble()
        }

        initMoodPop()
    }


    /**
     * Only reads the value. An unset key reads as 0, and any value other than 1 or 2 shows the
     * default label.
     */
    private fun initMoodPop() {
        val mmkv = RingMMKV.getMmkv()
        val status = mmkv.getInt("RingMoodPopStatus", 0)
        val moodTv = findViewById<TextView>(R.id.open_mood_pop)
        when (status) {
            1 -> {
                moodTv.text = "切换心情POP---打开心情POP气泡"
            }
            2 -> {
                moodTv.text = "切换心情POP---打开心情POP弹窗"
            }
            else -> {
                moodTv.text = "切换心情POP---默认逻辑"
            }
        }
    }

    /**
     * Advances the mode 0 to 1, 1 to 2, and anything else back to 0, so an unexpected stored 5
     * becomes 0. The label is set in the same branch as the write, so it matches what was stored.
     */
    private fun openMoodPop() {
        val mmkv = RingMMKV.getMmkv()
        val status = mmkv.getInt("RingMoodPopStatus", 0)
        val moodTv = findViewById<TextView>(R.id.open_mood_pop)
        when (status) {
            0 -> {
                mmkv.putInt("RingMoodPopStatus", 1)
                moodTv.text = "切换心情POP---打开心情POP气泡"
            }
            1 -> {
                mmkv.putInt("RingMoodPopStatus", 2)
                moodTv.text = "切换心情POP---打开心情POP弹窗"
            }
            else -> {
                mmkv.putInt("RingMoodPopStatus", 0)
                moodTv.text = "切换心情POP---默认逻辑"
            }
        }
    }

    private fun clearBubble() {
        val mmkv = RingMMKV.getMmkv()
        // Only the counter under the moodTipKey value plus "_count" is reset; the mode value is
        // left alone.
        mmkv.putInt("${SquarePopUtils.moodTipKey()}_count", 0)
        MateToast.showToast("已清除")
    }
}
