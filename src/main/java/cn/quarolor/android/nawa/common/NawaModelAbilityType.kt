/*
 * Names the model abilities as string keys and lets lint restrict annotated String values to these
 * keys.
 */
package cn.quarolor.android.nawa.common

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

/**
 * A new constant must also be added to this list, or lint rejects it where the annotation applies.
 */
@StringDef(value = [NawaModelAbilityType.MODEL_FACE_DETECT, NawaModelAbilityType.MODEL_PET_FACE_DETECT,
    NawaModelAbilityType.MODEL_3DMM, NawaModelAbilityType.MODEL_PTA, NawaModelAbilityType.MODEL_GAN_FEMALE, NawaModelAbilityType.MODEL_GAN_MALE,
    NawaModelAbilityType.MODEL_SEGMENT_MASK, NawaModelAbilityType.MODEL_HAND_GESTURE])
/**
 * Kept only in source, so it adds nothing to compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NawaModelAbilityType {
    companion object {
        const val MODEL_FACE_DETECT = "faceDetect"
        const val MODEL_PET_FACE_DETECT = "petFaceDetect"
        const val MODEL_3DMM = "3DMM"
        const val MODEL_PTA = "PTA"
        const val MODEL_GAN_FEMALE = "ganWatercolor_Female"
        const val MODEL_GAN_MALE = "ganWatercolor_Male"
        const val MODEL_SEGMENT_MASK = "segmentMask"
        const val MODEL_HAND_GESTURE = "handGesture"
    }
}
