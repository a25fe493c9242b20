/*
 * Maps integer part type codes to three resources: a selector drawable, a guide asset folder name,
 * and a raw Lottie JSON for that guide. The three lookups are separate when expressions, so a new
 * code has to be added to each one. Each lookup has a default branch rather than failing on
 * unknown codes.
 */
package cn.quarolor.android.nawa.util

import cn.syvefen.lib.sensetime.R

object NawaAvatarMakeUtil {
    fun getIconID(type: Int): Int {
        // Codes 3 to 18, 30 to 35 and 70 each have their own selector; any other code, including 0
        // or a negative value, falls back to the hair selector.
        return when (type) {
            3  -> R.drawable.c_pt_selector_avatar_face
            4  -> R.drawable.c_pt_selector_avatar_saihong
            5  -> R.drawable.c_pt_selector_avatar_eyebrow
            6  -> R.drawable.c_pt_selector_avatar_eye
            7  -> R.drawable.c_pt_selector_avatar_yanxian
            8  -> R.drawable.c_pt_selector_avatar_yanying
            9  -> R.drawable.c_pt_selector_avatar_mouth
            10  -> R.drawable.c_pt_selector_avatar_kouhong
            11  -> R.drawable.c_pt_selector_avatar_nose
            12  -> R.drawable.c_pt_selector_avatar_huzi

            13  -> R.drawable.c_pt_selector_avatar_lianzhuang
            14  -> R.drawable.c_pt_selector_avatar_ershi
            15  -> R.drawable.c_pt_selector_avatar_yanjing
            16  -> R.drawable.c_pt_selector_avatar_maozi
            17  -> R.drawable.c_pt_selector_avatar_fagu

            18  -> R.drawable.c_pt_selector_avatar_head
            30 -> R.drawable.c_pt_selector_body_tops
            31 -> R.drawable.c_pt_selector_body_bottoms
            32 -> R.drawable.c_pt_selector_body_socks
            33 -> R.drawable.c_pt_selector_body_shoes
            34 -> R.drawable.c_pt_selector_body_dress
            70 -> R.drawable.c_pt_selector_body_suit
            35 -> R.drawable.c_pt_selector_body_wing
            else ->  R.drawable.c_pt_selector_avatar_hair
        }
    }

    fun getIconGuide(type: Int): String {
        // Only codes 3 through 16 have their own folder; 17, the body codes and any other value
        // all get the fagu folder.
        return when(type){
            4 -> "saihong_guide/"
            3 -> "shape_guide/"
            8 -> "yanying_guide/"
            9 -> "lip_guide/"
            11 -> "nose_guide/"
            12 -> "huzi_guide/"
            10 -> "kouhong_guide/"
            13 -> "lianzhuang_guide/"
            14 -> "ershi_guide"
            15 -> "yanjing_guide/"
            16 -> "hat_guide/"
            7 -> "yanxian_guide/"
            5 -> "meimao_guide/"
            6 -> "eye_guide/"
            else -> {
                "fagu_guide/"
            }
        }
    }

    fun getIconJson(type: Int): Int {
        // Covers the same codes as getIconGuide with the same fagu fallback, so the folder and the
        // Lottie file for a given code stay paired.
        return when(type){
            4 -> R.raw.lottie_saihong_guide
            3 -> R.raw.lottie_shape_guide
            8 -> R.raw.lottie_yanying_guide
            9 -> R.raw.lottie_lip_guide
            11 -> R.raw.lottie_nose_guide
            12 -> R.raw.lottie_huzi_guide
            10 -> R.raw.lottie_kouhong_guide
            13 -> R.raw.lottie_lianzhuang_guide
            14 -> R.raw.lottie_ershi_guide
            15 -> R.raw.lottie_yanjing_guide
            16 -> R.raw.lottie_hat_guide
            7 -> R.raw.lottie_yanxian_guide

            5 -> R.raw.lottie_meimao_guide
            6 -> R.raw.lottie_eye_guide
            else -> {
                R.raw.lottie_fagu_guide
            }
        }
    }

}
