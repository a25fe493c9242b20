/*
 * Detects a face in a bitmap and decodes its attributes through RingRenderFacade. Each detection
 * first registers the "faceDetect" and "PTA" models listed by EngineDataCenter, then loads every
 * modelMap key. It copies the bitmap's pixels into a byte array, runs one detection, and reads a
 * two-float result whose first float's bits form an attribute mask. It then matches that mask
 * against the PTATypeEnum groups to fill a FaceAttribute. The async entry reports errors through
 * the negative codes below, the sync entry returns null instead, and both release the loaded keys
 * once detection ends.
 */
package com.quarolor.slmediasdkandroid.pta

import android.graphics.Bitmap
import android.os.AsyncTask
import cn.syvefen.media.EngineDataCenter
import com.quarolor.utils.MediaLog
import java.nio.ByteBuffer
import java.nio.ByteOrder
import project.android.fastimage.filter.ring.RingRenderFacade
import project.android.fastimage.filter.ring.RingRenderType.RingTexFormat
import project.android.genericfilterexample.page.pta.PTATypeEnum

class PTADetectUtil {

    companion object {

        /**
         * Failure codes are passed to OnPtaDetectResult.onFailed. Only asyncDetectImage reports
         * them; syncDetectImage collapses every failure into null.
         */
        const val BITMAP_ERROR = -1 // 带检测的图片异常
        const val MODEL_REGISTER_ERROR = -2 // 模型注册异常
        const val BITMAP_BUFFER_ERROR = -3 // 待检测的图片buffer异常
        const val DETECT_FACE_ERROR = -4 // 未识别到人脸

        /**
         * Only the keys are used: asyncDetectImage and syncDetectImage pass them to loadAIModel2
         * and releaseAIModel2. The map is built once, when the companion is first used, so each
         * path holds whatever getRingPtaAiModelPath returned at that moment.
         */
        private val modelMap = mapOf(
            "Face_Att_Gender" to EngineDataCenter.getRingPtaAiModelPath() + "/FaceAttribute_gender_fp16.mnn",
            "Face_Att_Glasses" to EngineDataCenter.getRingPtaAiModelPath() + "/FaceAttribute_glasses_fp16.mnn",
            "Face_Att_Bald" to EngineDataCenter.getRingPtaAiModelPath() + "/FaceAttribute_hair_bald_fp16.mnn",
            "Face_Att_HairLength_FM" to EngineDataCenter.getRingPtaAiModelPath() + "/FaceAttribute_hair_length_female_fp16.mnn",
            "Face_Att_HairLength_M" to EngineDataCenter.getRingPtaAiModelPath() + "/FaceAttribute_hair_length_male_fp16.mnn",
            "Face_Att_Wavy" to EngineDataCenter.getRingPtaAiModelPath() + "/FaceAttribute_hair_wavy_fp16.mnn",
            "Face_Att_Mask" to EngineDataCenter.getRingPtaAiModelPath() + "/FaceAttribute_mask_fp16.mnn"
        )

        /**
         * copyPixelsToBuffer writes the bitmap's raw pixels in its own config. detectFaceAndAttr
         * labels them RGBA, so an ARGB_8888 bitmap gives the matching four bytes per pixel; a
         * 100x100 bitmap yields byteCount 40000. A null or recycled bitmap returns null.
         */
        private fun convertBitmapToByteArray(bitmap: Bitmap?): ByteArray? {
            bitmap?.run {
                if (!isRecycled) {
                    val buffer = ByteBuffer.allocate(byteCount)
                    copyPixelsToBuffer(buffer)
                    return buffer.array()
                }
            }
            return null
        }

        /**
         * Returns null when getFaceInfo2 reports no face. Otherwise each attribute group is
         * matched in its enum order, and the first type whose bits are all present wins. A group
         * with no match leaves that field at FaceAttribute's initial value.
         */
        private fun detectFaceAndAttr(
            gender: Int,
            byteArray: ByteArray?,
            width: Int,
            height: Int
        ): FaceAttribute? {
            MediaLog.d("PTA", "version = " + RingRenderFacade.getVersion2())
            // 检测前先设置性别
            RingRenderFacade.setGender2(gender)
            // The return value is only logged; success is decided by getFaceInfo2 below.
            val detectOnce = RingRenderFacade.detectOnce2(
                byteArray,
                RingTexFormat.RGBA,
                width,
                height,
                "PTA",
                0,
                0
            )
            MediaLog.d("PTA", "detectOnce = $detectOnce")
            val faceAttribute = floatArrayOf(0f, 0f)
            val doResult =
                RingRenderFacade.getFaceInfo2(0, "faceAttribute", faceAttribute, 2)
            MediaLog.d("PTA", "doResult = $doResult")
            if (doResult <= 0) {
                MediaLog.e("PTA", "未识别到人脸")
                return null
            }
            // 把浮点结果按位读成整型的属性位掩码
            val buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            // The float view writes at offsets 0 to 7 but leaves the byte buffer's own position at
            // 0. getInt therefore reads the raw bits of faceAttribute[0] in the same byte order,
            // and faceAttribute[1] is not read here.
            buffer.asFloatBuffer().put(faceAttribute)

            val originFaceAttrResult = buffer.getInt()
            MediaLog.d(
                "PTA", "originFaceAttrResult = " + originFaceAttrResult +
                        ",originFaceAttrResultBinary = " + Integer.toBinaryString(originFaceAttrResult)
            )

            // 读取CPP识别的数据
            val faceAttr = FaceAttribute()

            for (type in PTATypeEnum.genderTypes()) {
                // Kotlin evaluates the infix "and" before "==", so every bit of type.type must be
                // set. For example, mask 0b0110 with type 0b0100 matches, while type 0b1001 does
                // not.
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.isMale = type.value() == 1
                    break
                }
            }
            // 是否有口罩
            for (type in PTATypeEnum.maskTypes()) {
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.isMask = type.value() == 1
                    break
                }
            }

            // 是否有卷发
            for (type in PTATypeEnum.waveHairTypes()) {
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.isWaveHair = type.value() == 1
                    break
                }
            }

            // This branch uses isMale as decoded from the mask, not the gender argument. That is
            // why the gender loop must run before it.
            if (faceAttr.isMale) {
                // 男性默认短发
                faceAttr.hairType =
                    PTATypeEnum.FaceAttribute_M_Shortcut.value()
                for (type in PTATypeEnum.maleHairTypes()) {
                    if (originFaceAttrResult and type.type == type.type) {
                        faceAttr.hairType = type.value()
                        break
                    }
                }
            } else {
                for (type in PTATypeEnum.femaleHairTypes()) {
                    if (originFaceAttrResult and type.type == type.type) {
                        faceAttr.hairType = type.value()
                        break
                    }
                }
            }

            for (type in PTATypeEnum.hairBangsTypes()) {
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.hairBangsType = type.value()
                    break
                }
            }

            for (type in PTATypeEnum.faceShapeTypes()) {
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.faceType = type.value()
                    break
                }
            }

            for (type in PTATypeEnum.eyeSizeTypes()) {
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.eyeSizeType = type.value()
                    break
                }
            }

            for (type in PTATypeEnum.eyeTypes()) {
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.eyeType = type.value()
                    break
                }
            }

            for (type in PTATypeEnum.glassesTypes()) {
                if (originFaceAttrResult and type.type == type.type) {
                    faceAttr.glassesType = type.value()
                    break
                }
            }

            MediaLog.d("PTA", "faceAttr = $faceAttr")
            return faceAttr
        }

        /**
         * Registers the face-detection models first, then the PTA models. It stops and returns
         * false when either group is missing or empty, or at the first registerAIModel call that
         * returns 0. It runs again on every detection call.
         */
        private fun registerModel(): Boolean {
            // 人脸检测模型
            val faceDetectModel = EngineDataCenter.getModelByAbilityKey("faceDetect")
            if (faceDetectModel == null || faceDetectModel.models.isNullOrEmpty()) {
                return false
            }
            for (nawaModelResMo in faceDetectModel.models) {
                val registerResult = RingRenderFacade.registerAIModel(
                    nawaModelResMo.modelKey,
                    nawaModelResMo.path,
                    nawaModelResMo.modelType,
                    nawaModelResMo.engineType
                )

                if (registerResult == 0) {
                    return false
                }
            }

            // PTA模型
            val ptaModel = EngineDataCenter.getModelByAbilityKey("PTA")
            if (ptaModel == null || ptaModel.models.isNullOrEmpty()) {
                return false
            }
            for (nawaModelResMo in ptaModel.models) {
                val registerResult = RingRenderFacade.registerAIModel(
                    nawaModelResMo.modelKey,
                    nawaModelResMo.path,
                    nawaModelResMo.modelType,
                    nawaModelResMo.engineType
                )

                if (registerResult == 0) {
                    return false
                }
            }

            return true
        }

        /**
         * @param gender 性别
         * @param bitmap 待检测的图片
         * @param result 检测结果
         */
        fun asyncDetectImage(
            gender: Int,
            bitmap: Bitmap?,
            result: OnPtaDetectResult?
        ) {
            // This check runs on the caller's thread, so this failure callback arrives
            // synchronously, before any background work starts.
            if (bitmap == null || bitmap.isRecycled) {
                MediaLog.e("PTA", "detect error = $BITMAP_ERROR")
                result?.onFailed(BITMAP_ERROR, "带检测的图片异常")
                return
            }

            // The work runs on AsyncTask's default executor. As a result, onSuccess and the later
            // onFailed calls arrive on that background thread, not on the caller's thread.
            AsyncTask.execute {
                // 模型注册
                val modelRegisterSuccess = registerModel()

                if (modelRegisterSuccess) {

                    for (modelKey in modelMap.keys) {
                        RingRenderFacade.loadAIModel2(modelKey)
                    }

                    val byteArray = convertBitmapToByteArray(bitmap)
                    // The models are already loaded at this point, so each early exit below
                    // releases them before reporting.
                    if (byteArray == null || byteArray.isEmpty()) {
                        for (modelKey in modelMap.keys) {
                            RingRenderFacade.releaseAIModel2(modelKey)
                        }

                        MediaLog.e("PTA", "detect error = $BITMAP_BUFFER_ERROR")
                        result?.onFailed(BITMAP_BUFFER_ERROR, "待检测的图片buffer异常")
                        return@execute
                    }

                    val faceAttr =
                        detectFaceAndAttr(gender, byteArray, bitmap.width, bitmap.height)
                    if (faceAttr == null) {
                        for (modelKey in modelMap.keys) {
                            RingRenderFacade.releaseAIModel2(modelKey)
                        }

                        MediaLog.e("PTA", "detect error = $DETECT_FACE_ERROR")
                        result?.onFailed(DETECT_FACE_ERROR, "未识别到人脸")
                        return@execute
                    }

                    // The callback runs before the models are released, while they are still
                    // loaded.
                    result?.onSuccess(faceAttr)

                    for (modelKey in modelMap.keys) {
                        RingRenderFacade.releaseAIModel2(modelKey)
                    }
                } else {
                    // The register path loads nothing before failing, so there is nothing to
                    // release here.
                    MediaLog.e("PTA", "detect error = $MODEL_REGISTER_ERROR")
                    result?.onFailed(MODEL_REGISTER_ERROR, "模型注册异常")
                }
            }
        }

        /**
         * Runs on the caller's thread and blocks it through registration, loading and detection. A
         * null or recycled bitmap is caught only after the models are loaded, through the null
         * returned by convertBitmapToByteArray.
         */
        fun syncDetectImage(gender: Int, bitmap: Bitmap?): FaceAttribute? {
            val modelRegisterSuccess = registerModel()
            if (!modelRegisterSuccess) {
                MediaLog.e("PTA", "modelRegisterSuccess = $modelRegisterSuccess")
                return null
            }

            for (modelKey in modelMap.keys) {
                RingRenderFacade.loadAIModel2(modelKey)
            }

            val byteArray = convertBitmapToByteArray(bitmap)
            // This early return happens after the models are loaded, so it releases them first.
            if (byteArray == null || byteArray.isEmpty()) {
                for (modelKey in modelMap.keys) {
                    RingRenderFacade.releaseAIModel2(modelKey)
                }
                return null
            }
            val detectFaceAndAttr =
                detectFaceAndAttr(gender, byteArray, bitmap!!.width, bitmap.height)

            // Models are released whether or not a face was found, so a null result still leaves
            // no modelMap key loaded.
            for (modelKey in modelMap.keys) {
                RingRenderFacade.releaseAIModel2(modelKey)
            }
            return detectFaceAndAttr
        }
    }
}
