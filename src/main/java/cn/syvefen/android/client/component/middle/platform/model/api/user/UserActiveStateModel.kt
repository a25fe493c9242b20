/*
 * Serializable value pairing a user's online flag with optional offline text.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user

import java.io.Serializable

data class UserActiveStateModel(
    val offlineStr: String?,
    val online: Boolean,
):Serializable
