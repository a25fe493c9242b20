/*
 * Resolves colors and drawables against a context whose night-mode bits follow AppCompatDelegate's
 * default night mode instead of the application's own configuration. Each lookup rebuilds that
 * configuration context first, so a change to the default night mode takes effect on the next
 * call.
 */
package cn.syvefen.android.component.globalmsg

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

class RingThemeContext(private val application: Context) :ThemeContextProvider{

    private val res = application.resources

    /**
     * The application's uiMode with the night bits cleared. It is computed once on first use, so
     * later changes to the other uiMode bits are not picked up.
     */
    private val filter by lazy {
        application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
    }

    private lateinit var themedContext : Context

    /**
     * A copy of the resources configuration that getCurrentContext changes in place.
     */
    private var configuration = Configuration(res.configuration)

    /**
     * Must run here because themedContext is lateinit and is read by both lookups.
     */
    init {
        getCurrentContext()
    }

    private fun getCurrentContext() {
        val current = AppCompatDelegate.getDefaultNightMode()
        // With MODE_NIGHT_YES the night bits become UI_MODE_NIGHT_YES while the other filtered
        // bits stay. Any mode other than YES or NO keeps the application's uiMode unchanged.
        configuration.uiMode = when(current){
            AppCompatDelegate.MODE_NIGHT_YES -> filter or Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> filter or Configuration.UI_MODE_NIGHT_NO
            else -> res.configuration.uiMode
        }
        themedContext = application.createConfigurationContext(configuration)
    }

    override fun getColor(@ColorRes id: Int): Int {
        getCurrentContext()
        return ContextCompat.getColor(themedContext,id)
    }

    override fun getDrawable(@DrawableRes id: Int): Drawable? {
        getCurrentContext()
        return ContextCompat.getDrawable(themedContext,id)
    }
}
