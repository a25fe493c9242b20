/*
 * Carries no fields; an instance conveys nothing beyond its own type.
 */
package cn.quarolor.android.nawa.model

class SaveAvatarEvent
