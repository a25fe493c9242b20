/*
 * Builds fixed TabBarSkin and PublishSkin configurations for the bottom tab bar, with one factory
 * method per look: grey, red and their night forms, day, night, and museum plus its night form.
 * Each TabBarSkin method creates a fresh instance and, inside also, sets the same group of fields:
 * background Icon, video tab visibility, text and unread colors, head alpha, and appear/disappear
 * Animators for the planet, square, chat and refresh tabs. Only the day and night methods take
 * applyConfig. When it is true, they attach zip animation files through animatorFile, and their
 * publish counterparts read a zip location from SKV. Every call returns a new object, so two
 * callers never receive the same skin instance from this factory.
 */
package cn.syvefen.android.component.startup.tabbarskin

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.tabbarskin.TabBarSkin.Animator
import cn.syvefen.android.component.startup.tabbarskin.TabBarSkin.Animators
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.middle.skin.Icon
import java.io.File

/**
 * Holds no fields, so its methods can be called in any order and any number of times; the only
 * outside reads are SKV, the application object and resource ids.
 */
internal object TabBarSkinFactory {
    /**
     * Grey day look. Every animator has res = 0 and is identified only by a name with the "_hb"
     * suffix, and zipAnim is omitted, so Animator's default for it applies.
     */
    fun createGreyTabBarSkin(): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar, null)
        // All eight TabBarSkin builders here set this to false.
        skin.videoTabVisible = false
        skin.textColor = R.color.color_s_02
        skin.textColorSelected = R.color.color_s_01
        skin.unReadColor = R.color.white
        skin.unReadBackground = R.drawable.bg_grey_tab_msg_count
        // Head alpha is 1f in every builder in this object, so no skin here changes it.
        skin.headAlpha = 1f
        // Each Animators pairs an appear and a disappear Animator; within this skin the four tab
        // pairs differ only in their name strings.
        skin.planetAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "plante_appear_hb",
            ),
            disappear = Animator(
                res = 0,
                name = "plante_dismiss_hb",
            ),
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_appear_hb",
            ),
            disappear = Animator(
                res = 0,
                name = "square_dismiss_hb",
            ),
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "chat_appear_hb",
            ),
            disappear = Animator(
                res = 0,
                name = "chat_dismiss_hb",
            ),
        )
        // The refresh tab's disappear reuses the square tab's dismiss name, so editing
        // "square_dismiss_hb" also changes how the refresh tab leaves.
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_upload_hb",
            ), disappear = Animator(
                res = 0,
                name = "square_dismiss_hb",
            )
        )

    }

    /**
     * Red day look: the same fields as grey, but with a red selected-text color, the envelope
     * message-count background and "_red" animation names.
     */
    fun createRedTabBarSkin(): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar, null, "#FFF2F0")
        skin.videoTabVisible = false
        skin.textColor = R.color.color_s_02
        skin.textColorSelected = R.color.tab_bar_red_text
        skin.unReadColor = R.color.white
        skin.unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
        skin.headAlpha = 1f
        skin.planetAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "plante_appear_red",
            ),
            disappear = Animator(
                res = 0,
                name = "plante_dismiss_red",
            ),
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_appear_red",
            ),
            disappear = Animator(
                res = 0,
                name = "square_dismiss_red",
            ),
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "chat_appear_red",
            ),
            disappear = Animator(
                res = 0,
                name = "chat_dismiss_red",
            ),
        )
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_upload_red",
            ), disappear = Animator(
                res = 0,
                name = "square_dismiss_red",
            )
        )

    }

    /**
     * Red night look: night text and unread colors, the night message-count drawable and
     * "_red_night" names; the selected text color stays the same red as the red day skin.
     */
    fun createRedNightTabBarSkin(): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar, null, "#181828")
        skin.videoTabVisible = false
        skin.textColor = R.color.color_n_02
        skin.textColorSelected = R.color.tab_bar_red_text
        skin.unReadColor = R.color.color_n_00
        skin.unReadBackground = R.drawable.bg_tab_msg_count_night
        skin.headAlpha = 1f
        skin.planetAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "plante_appear_red_night",
            ),
            disappear = Animator(
                res = 0,
                name = "plante_dismiss_red_night",
            ),
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_appear_red_night",
            ),
            disappear = Animator(
                res = 0,
                name = "square_dismiss_red_night",
            ),
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "chat_appear_red_night",
            ),
            disappear = Animator(
                res = 0,
                name = "chat_dismiss_red_night",
            ),
        )
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_upload_red_night",
            ), disappear = Animator(
                res = 0,
                name = "square_dismiss_red_night",
            )
        )

    }

    /**
     * Grey night look: mirrors grey day but swaps the text and unread colors for night resources
     * and uses "_hb_night" names. The message-count background stays the grey day drawable.
     */
    fun createGreyNightTabBarSkin(): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar, null)
        skin.videoTabVisible = false
        skin.textColor = R.color.color_n_02
        skin.textColorSelected = R.color.color_s_01
        skin.unReadColor = R.color.color_n_00
        skin.unReadBackground = R.drawable.bg_grey_tab_msg_count
        skin.headAlpha = 1f
        skin.planetAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "plante_appear_hb_night",
            ),
            disappear = Animator(
                res = 0,
                name = "plante_dismiss_hb_night",
            ),
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_appear_hb_night",
            ),
            disappear = Animator(
                res = 0,
                name = "square_dismiss_hb_night",
            ),
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "chat_appear_hb_night",
            ),
            disappear = Animator(
                res = 0,
                name = "chat_dismiss_hb_night",
            ),
        )
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "square_upload_hb_night",
            ), disappear = Animator(
                res = 0,
                name = "square_dismiss_hb_night",
            )
        )

    }

    /**
     * Day look. applyConfig defaults to false; then every zipAnim is null and each animator
     * carries only res = 0 and a name. With true, each animator also points at a zip under the
     * external tabskin/tabbar directory. For example, createDayTabBarSkin(true) gives the planet
     * appear animator the zipAnim <external files dir>/tabskin/tabbar/planet_appear.zip.
     */
    fun createDayTabBarSkin(applyConfig: Boolean = false): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar)
        skin.videoTabVisible = false
        skin.textColor = R.color.color_13
        skin.textColorSelected = R.color.color_s_01
        skin.unReadColor = R.color.tab_bar_unread
        skin.unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
        skin.headAlpha = 1f
        skin.planetAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_planet_appear",
                zipAnim = animatorFile(applyConfig, "planet_appear.zip"),
            ),
            disappear = Animator(
                res = 0,
                name = "tab_planet_disappear",
                zipAnim = animatorFile(applyConfig, "planet_dismiss.zip"),
            )
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_square_appear",
                zipAnim = animatorFile(applyConfig, "square_appear.zip"),
            ),
            disappear = Animator(
                res = 0,
                name = "tab_square_disappear",
                zipAnim = animatorFile(applyConfig, "square_dismiss.zip"),
            )
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_chat_appear",
                zipAnim = animatorFile(applyConfig, "chat_appear.zip"),
            ),
            disappear = Animator(
                res = 0,
                name = "tab_chat_disappear",
                zipAnim = animatorFile(applyConfig, "chat_dismiss.zip"),
            )
        )
        // Refresh appear uses square_upload.zip. Its disappear repeats the square tab's disappear
        // name and zip, so both tabs leave with the same file.
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_refresh_appear",
                zipAnim = animatorFile(applyConfig, "square_upload.zip"),
            ),
            disappear = Animator(
                res = 0,
                name = "tab_square_disappear",
                zipAnim = animatorFile(applyConfig, "square_dismiss.zip"),
            ),
        )
    }

    /**
     * Publish button skin for day. With applyConfig false, only the icon is set and the animator
     * keeps whatever PublishSkin gives it by default.
     */
    fun createDayPublishSkin(applyConfig: Boolean = false): PublishSkin = PublishSkin().also {
        if (applyConfig) {
            // Reads the "tab_publish_url_day" string from SKV, passing null as the default value,
            // and wraps it as the publish Animator's zipAnim.
            it.animator = PublishSkin.Animator(zipAnim = SKV.single().getString("tab_publish_url_day", null))
        }
        // The icon is assigned whatever applyConfig is.
        it.icon = R.drawable.tabbar_release
    }

    /**
     * Night look. Unlike the other builders, the planet, square and chat animators name a raw
     * resource in res and set name to null, while zipAnim follows applyConfig the same way as in
     * the day skin.
     */
    fun createNightTabBarSkin(applyConfig: Boolean = false): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar_black_tab)
        skin.videoTabVisible = false
        // The text color is the same color_13 as the day skin, while the unread color and
        // background switch to night resources.
        skin.textColor = R.color.color_13
        skin.textColorSelected = R.color.color_s_01
        skin.unReadColor = R.color.color_n_00
        skin.unReadBackground = R.drawable.bg_tab_msg_count_night
        skin.headAlpha = 1f
        skin.planetAnimator = Animators(
            appear = Animator(
                res = R.raw.tab_planet_appear_night,
                name = null,
                zipAnim = animatorFile(applyConfig, "planet_appear_night.zip"),
            ),
            disappear = Animator(
                res = R.raw.tab_planet_disappear_night,
                name = null,
                zipAnim = animatorFile(applyConfig, "planet_dismiss_night.zip"),
            )
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = R.raw.tab_square_appear_night,
                name = null,
                zipAnim = animatorFile(applyConfig, "square_appear_night.zip"),
            ),
            disappear = Animator(
                res = R.raw.tab_square_disappear_night,
                name = null,
                zipAnim = animatorFile(applyConfig, "square_dismiss_night.zip"),
            )
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = R.raw.tab_chat_appear_night,
                name = null,
                zipAnim = animatorFile(applyConfig, "chat_appear_night.zip"),
            ),
            disappear = Animator(
                res = R.raw.tab_chat_disappear_night,
                name = null,
                zipAnim = animatorFile(applyConfig, "chat_dismiss_night.zip"),
            )
        )
        // Refresh is mixed: appear has res = 0 with a name, while disappear uses the raw
        // square-disappear resource with name null. Both zip files follow applyConfig.
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_refresh_appear_night",
                zipAnim = animatorFile(applyConfig, "square_upload_night.zip"),
            ),
            disappear = Animator(
                res = R.raw.tab_square_disappear_night,
                name = null,
                zipAnim = animatorFile(applyConfig, "square_dismiss_night.zip"),
            ),
        )
    }

    /**
     * Night counterpart of createDayPublishSkin. It reads "tab_publish_url_night" instead and sets
     * the same release icon.
     */
    fun createNightPublishSkin(applyConfig: Boolean = false): PublishSkin = PublishSkin().also {
        if (applyConfig) {
            it.animator = PublishSkin.Animator(zipAnim = SKV.single().getString("tab_publish_url_night", null))
        }
        it.icon = R.drawable.tabbar_release
    }

    /**
     * Museum look: the same colors, background and message-count drawable as the day skin, but the
     * animations are "_museum" names with res = 0 and no applyConfig path, so no zip file is
     * attached.
     */
    fun createMuseumTabBarSkin(): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar)
        skin.videoTabVisible = false
        skin.textColor = R.color.color_13
        skin.textColorSelected = R.color.color_s_01
        skin.unReadColor = R.color.tab_bar_unread
        skin.unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
        skin.headAlpha = 1f
        skin.planetAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_planet_appear_museum",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_planet_disappear_museum",
            )
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_square_appear_museum",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_square_disappear_museum",
            )
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_chat_appear_museum",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_chat_disappear_museum",
            )
        )
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_refresh_appear_museum",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_square_disappear_museum",
            ),
        )
    }

    /**
     * Museum night look: uses the black-tab background like the night skin but keeps the day text
     * and unread colors and the envelope message-count drawable. The animation names gain
     * "_museum_night".
     */
    fun createMuseumNightTabBarSkin(): TabBarSkin = TabBarSkin().also { skin ->
        skin.tabBg = Icon(R.drawable.bg_tabbar_black_tab)
        skin.videoTabVisible = false
        skin.textColor = R.color.color_13
        skin.textColorSelected = R.color.color_s_01
        skin.unReadColor = R.color.tab_bar_unread
        skin.unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
        skin.headAlpha = 1f
        skin.planetAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_planet_appear_museum_night",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_planet_disappear_museum_night",
            )
        )
        skin.squareAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_square_appear_museum_night",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_square_disappear_museum_night",
            )
        )
        skin.chatAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_chat_appear_museum_night",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_chat_disappear_museum_night",
            )
        )
        skin.refreshAnimator = Animators(
            appear = Animator(
                res = 0,
                name = "tab_refresh_appear_museum_night",
            ),
            disappear = Animator(
                res = 0,
                name = "tab_square_disappear_museum_night",
            ),
        )
    }

    /**
     * Resolves where a tab animation zip lives, but only when applyConfig is true; otherwise it
     * returns null and the Animator gets no zip. The File is only built here, not opened or
     * checked.
     */
    private fun animatorFile(applyConfig: Boolean, name: String): File? {
        return if (applyConfig) {
            // The path is the application's external files directory, asked for with an empty
            // type, then "/tabskin/tabbar/" and the given name. For example, "chat_dismiss.zip"
            // becomes <external files dir>/tabskin/tabbar/chat_dismiss.zip.
            File(CornerStone.getApplication().getExternalFilesDir("")?.absolutePath + "/tabskin/tabbar/" + name)
        } else {
            null
        }
    }
}
