package cn.syvefen.android.h5.activity

import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.R

/**
 * Downloads the virtual pet game package (game "pet") while showing its progress; the loader opens
 * the game when the package is ready.
 */
@Router(path = "/vp/VirtualPet")
class VirtualPetCacheActivity : H5GameLoaderActivity() {

    override fun layout(): Int = R.layout.web_game_loader

    override fun gameName(): String = "pet"

    // the loader starts the download once this view is laid out
    override fun progressView(): View? = findViewById(R.id.web_game_loader_percent)

    override fun updatePercent(percent: Int) {
        findViewById<TextView>(R.id.web_game_loader_percent)?.text = "$percent%"
    }

    override fun downloadSuc() {
    }

    override fun downloadFail() {
        finish()
    }
}
