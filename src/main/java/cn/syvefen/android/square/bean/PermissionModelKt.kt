/*
 * Permission code values; JvmName sets the Java class name to PermissionModelKt.
 */
@file:JvmName("PermissionModelKt")

package cn.syvefen.android.square.bean

const val PERMISSION_CODE_PUBLISH_POST = 1

const val PERMISSION_CODE_COMMENT = 2

const val PERMISSION_CODE_COMMENT_ANONYMOUS = 3

const val PERMISSION_CODE_COMMENT_IMAGE = 4
