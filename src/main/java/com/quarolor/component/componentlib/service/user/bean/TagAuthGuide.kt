/*
 * Serializable guide record whose five nullable fields have no defaults, so callers must pass each
 * one.
 */
package com.quarolor.component.componentlib.service.user.bean

import java.io.Serializable

data class TagAuthGuide(
        var activityId: Long?,
        var content: String?,
        var jumpText: String?,
        var jumpUrl: String?,
        var showGuide: Boolean?
):Serializable
