/*
 * Ordered top emoji codes; list position plus one gives the emoji type.
 */
@file:JvmName("EmojLightInteractionBeanKt")

package cn.syvefen.android.client.component.middle.platform.bean

val TOP_EMOJIS_IDENTITYCODE = listOf(
    "poke_it",      //戳戳
    "clapping_head", //敲头
    "water_gun",     //水枪
    "cat_paw"  //猫爪
)
