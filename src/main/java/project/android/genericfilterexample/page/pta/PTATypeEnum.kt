package project.android.genericfilterexample.page.pta

/**
 * Face attributes of the PTA face-attribute models (FaceAttribute_*.mnn): each entry is one bit of
 * the attribute mask that RingRenderFacade.getFaceInfo2(0, "faceAttribute", ...) gives back, and
 * value() is the code that FaceAttribute sends to the server for it (bangs codes as
 * FacialGenerateRequest documents them: 0 none, 1 parted in the middle, 2 covering the eyebrows;
 * the yes/no groups: 1 = yes). The models' own bit order is not in the tree: here the bits follow
 * the declaration order (bit n = n-th entry).
 *
 * The lists group the entries by the FaceAttribute field they set; PTADetectUtil takes the first
 * entry of a list whose bit is set.
 */
enum class PTATypeEnum(private val code: Int) {
    FaceAttribute_Female(0),
    FaceAttribute_Male(1),
    FaceAttribute_NoMask(0),
    FaceAttribute_Mask(1),
    FaceAttribute_StraightHair(0),
    FaceAttribute_WaveHair(1),
    FaceAttribute_M_Bald(0),
    FaceAttribute_M_Shortcut(1),
    FaceAttribute_M_MediumHair(2),
    FaceAttribute_M_LongHair(3),
    FaceAttribute_FM_ShortHair(1),
    FaceAttribute_FM_MediumHair(2),
    FaceAttribute_FM_LongHair(3),
    FaceAttribute_NoBangs(0),
    FaceAttribute_MiddleBangs(1),
    FaceAttribute_FullBangs(2),
    FaceAttribute_RoundFace(0),
    FaceAttribute_OvalFace(1),
    FaceAttribute_SquareFace(2),
    FaceAttribute_LongFace(3),
    FaceAttribute_SmallEye(0),
    FaceAttribute_NormalEye(1),
    FaceAttribute_BigEye(2),
    FaceAttribute_SingleEyelid(0),
    FaceAttribute_DoubleEyelid(1),
    FaceAttribute_NoGlasses(0),
    FaceAttribute_Glasses(1),
    FaceAttribute_Sunglasses(2);

    /** The entry's bit in the attribute mask. */
    val type: Int get() = 1 shl ordinal

    fun value(): Int = code

    companion object {
        fun genderTypes() = listOf(FaceAttribute_Male, FaceAttribute_Female)
        fun maskTypes() = listOf(FaceAttribute_Mask, FaceAttribute_NoMask)
        fun waveHairTypes() = listOf(FaceAttribute_WaveHair, FaceAttribute_StraightHair)
        fun maleHairTypes() =
            listOf(FaceAttribute_M_Bald, FaceAttribute_M_Shortcut, FaceAttribute_M_MediumHair, FaceAttribute_M_LongHair)
        fun femaleHairTypes() = listOf(FaceAttribute_FM_ShortHair, FaceAttribute_FM_MediumHair, FaceAttribute_FM_LongHair)
        fun hairBangsTypes() = listOf(FaceAttribute_NoBangs, FaceAttribute_MiddleBangs, FaceAttribute_FullBangs)
        fun faceShapeTypes() = listOf(FaceAttribute_RoundFace, FaceAttribute_OvalFace, FaceAttribute_SquareFace, FaceAttribute_LongFace)
        fun eyeSizeTypes() = listOf(FaceAttribute_SmallEye, FaceAttribute_NormalEye, FaceAttribute_BigEye)
        fun eyeTypes() = listOf(FaceAttribute_SingleEyelid, FaceAttribute_DoubleEyelid)
        fun glassesTypes() = listOf(FaceAttribute_NoGlasses, FaceAttribute_Glasses, FaceAttribute_Sunglasses)
    }
}
