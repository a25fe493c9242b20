/*
 * Models a tag page as an optional tag plus a list of string-typed cards, each holding an intro
 * and lists of related posts, similar posts and similar tags, all Parcelable through @Parcelize.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Класс словообразования
 */
@Parcelize
data class Participle(
    var tagInfo: TagModel? = null,
    val cardList: MutableList<Card> = mutableListOf()
) : Parcelable {

    /**
     * The list properties are val and start empty, so callers fill them in place instead of
     * assigning new lists.
     */
    @Parcelize
    data class Card(
        var type: String? = null,
        var tagIntro: TagModel.TagIntro? = null,
        val tagRelatedPostList: MutableList<PostModel> = mutableListOf(),
        val similarPostList: MutableList<PostModel> = mutableListOf(),

        val similarTagList: MutableList<TagModel> = mutableListOf()

    ) : Parcelable

    /**
     * Every field has a default, so User() builds an empty instance with ssr false.
     */
    @Parcelize
    data class User(
        /** Ссылка на аватар человека  */
        var avatarUrl: String? = null,
        /** Код цвета цифрового аватара  */
        var avatarColor: String? = null,
        /** Является ли статус SSR */
        var ssr: Boolean = false,
        /** текст ava  */
        var description: String? = null
    ) : Parcelable
}
