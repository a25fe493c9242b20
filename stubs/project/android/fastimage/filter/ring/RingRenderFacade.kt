// Stand-in for the ring renderer's facade (project.android.fastimage.filter.ring.RingRenderFacade),
// an effect/avatar rendering SDK whose native library does not load on the JVM and which no
// registry serves. It is a plain renderer stand-in: it keeps the switches the app sets, hands out
// item handles and remembers registered AI models, renders nothing (texture calls give back the
// input texture, or -1 where there is none) and detects no faces.
package project.android.fastimage.filter.ring

import java.util.concurrent.atomic.AtomicInteger

object RingRenderFacade {

    @JvmField
    var enabled = false

    @JvmField
    var debugEnabled = false

    @JvmField
    var avatarEnabled = false

    @JvmField
    var ringFilterEnabled = false

    @JvmField
    var renderFilterOpen = false

    @JvmField
    var renderReady = false

    @JvmField
    var sdkLoaded = false

    /** Kotlin callers use both names for the same switch. */
    @JvmStatic
    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    @JvmStatic
    var isDebugEnabled: Boolean
        get() = debugEnabled
        set(value) {
            debugEnabled = value
        }

    private val nextHandle = AtomicInteger(1)
    private val registeredModels = HashMap<String, String>()
    private val loadedModels = HashSet<String>()
    private var current3DEffectHandle = 0

    private fun newHandle(): Int = nextHandle.getAndIncrement()

    @JvmStatic
    fun getInstance(): RingRenderFacade = this

    @JvmStatic
    fun initRenderer() {
        renderReady = true
    }

    @JvmStatic
    fun release() {
        renderReady = false
    }

    @JvmStatic
    fun releaseRender() {
        renderReady = false
    }

    @JvmStatic
    fun setRenderEnabled(enable: Boolean) {
        renderReady = enable
    }

    @JvmStatic
    fun setModuleEnabled(name: String, enable: Boolean) {
    }

    @JvmStatic
    fun setRenderViewport(x: Int, y: Int, width: Int, height: Int) {
    }

    @JvmStatic
    fun setViewWidth2(x: Int, y: Int, width: Int, height: Int) {
    }

    @JvmStatic
    fun setFloatArrayParam(name: String, value: FloatArray, length: Int) {
    }

    @JvmStatic
    fun setParamFloatv2(name: String, value: FloatArray, length: Int): Int = 0

    @JvmStatic
    fun getFloatArrayParam(handle: Int, name: String, out: FloatArray, length: Int): Int = -1

    @JvmStatic
    fun getVersion2(): String = "stand-in"

    @JvmStatic
    fun setPhonePerformance2(performance: RingRenderType.RingPhonePerformance): Int = 0

    @JvmStatic
    fun setARModeEnable2(enable: Boolean): Int = 0

    @JvmStatic
    fun setNVConfig2(name: String, value: Boolean) {
    }

    @JvmStatic
    fun setNVConfigFloat2(name: String, value: Float) {
    }

    @JvmStatic
    fun setGender2(gender: Int): Int = 0

    // ---- items ----

    @JvmStatic
    fun addItemFromFolder(path: String?): Int = if (path.isNullOrEmpty()) 0 else newHandle()

    @JvmStatic
    fun addAvatarItemFromFolder(path: String?): Int = if (path.isNullOrEmpty()) 0 else newHandle()

    @JvmStatic
    fun addItem2(handle: Int, name: String?, path: String?): Int = 0

    @JvmStatic
    fun removeItem2(handle: Int, name: String?): Int = 0

    @JvmStatic
    fun replaceItem2(handle: Int, name: String?, path: String?): Int = 0

    @JvmStatic
    fun destroyItem2(handle: Int) {
        if (handle == current3DEffectHandle) current3DEffectHandle = 0
    }

    @JvmStatic
    fun destroyAllItems2() {
        current3DEffectHandle = 0
    }

    @JvmStatic
    fun setCurrent3DEffectHandle2(handle: Int) {
        current3DEffectHandle = handle
    }

    @JvmStatic
    fun getCurrent3DEffectHandle2(): Int = current3DEffectHandle

    @JvmStatic
    fun itemSetParamf2(handle: Int, name: String?, value: Float): Int = 0

    @JvmStatic
    fun itemSetParamfv2(handle: Int, name: String?, value: FloatArray?, length: Int): Int = 0

    @JvmStatic
    fun itemSetParamS2(handle: Int, name: String?, value: String?): Int = 0

    /** Nothing is rendered, so no parameter can be read back: the output stays as given. */
    @JvmStatic
    fun itemGetParamfv2(handle: Int, name: String?, out: FloatArray?, length: Int): Int = -1

    @JvmStatic
    fun setFilterWithContentsOfFolder2(path: String?) {
    }

    @JvmStatic
    fun loadBsBundle2(path: String?): Int = if (path.isNullOrEmpty()) 0 else newHandle()

    @JvmStatic
    fun startPlaying2(index: Int, animation: Int, loop: Boolean) {
    }

    @JvmStatic
    fun clearBsSeqData2() {
    }

    // ---- avatar ----

    @JvmStatic
    fun getBodyBundlePath2(basePath: String?, type: String?): String = join(basePath, type)

    @JvmStatic
    fun getBodyPath(basePath: String?, fileName: String?): String = join(basePath, fileName)

    @JvmStatic
    fun getExpressionBundlePath2(headPath: String?): String = headPath ?: ""

    @JvmStatic
    fun readBundleData(path: String?): String = path ?: ""

    private fun join(base: String?, name: String?): String {
        val b = base ?: ""
        val n = name ?: ""
        return if (b.isEmpty() || b.endsWith("/")) b + n else "$b/$n"
    }

    /** Building a face bundle needs the native renderer, so it does not succeed here. */
    @JvmStatic
    fun createFaceUpBundleWithBlendShape2(
        facePupPath: String?,
        expressionPath: String?,
        savePath: String?,
        params: FloatArray?,
        patchPath: String?
    ): Boolean = false

    @JvmStatic
    fun changeAvatarColor2(colorType: Int, r: Float, g: Float, b: Float, a: Float) {
    }

    @JvmStatic
    fun resetAvatarComponent2(type: Int, path: String?) {
    }

    @JvmStatic
    fun removeAvatarComponent2(type: Int) {
    }

    @JvmStatic
    fun replaceAvatarComponentGeom2(type: Int, path: String?) {
    }

    @JvmStatic
    fun setFacepupValueInt2(type: Int, key: Int, value: Float) {
    }

    @JvmStatic
    fun setAvatarPosition2(x: Float, y: Float, z: Float) {
    }

    @JvmStatic
    fun setAvatarRotation2(degrees: Float) {
    }

    @JvmStatic
    fun updateAvatarRotateDelta2(delta: Float) {
    }

    @JvmStatic
    fun getPoint2(index: Int): FloatArray = FloatArray(2)

    // ---- AI models and detection ----

    @JvmStatic
    fun registerAIModel(name: String?, path: String?, modelType: Int, engineType: Int): Int {
        if (name.isNullOrEmpty() || path.isNullOrEmpty()) return -1
        registeredModels[name] = path
        return 0
    }

    @JvmStatic
    fun loadAIModel2(name: String?): Int {
        if (name == null || !registeredModels.containsKey(name)) return -1
        loadedModels.add(name)
        return 0
    }

    @JvmStatic
    fun isAIModelLoaded2(name: String?): Int = if (name != null && loadedModels.contains(name)) 1 else 0

    @JvmStatic
    fun releaseAIModel2(name: String?): Int {
        if (name == null) return -1
        loadedModels.remove(name)
        registeredModels.remove(name)
        return 0
    }

    @JvmStatic
    fun setAIExtraModelCapacity2(name: String?, capacity: Float) {
    }

    @JvmStatic
    fun isFaceDetectNeeded(): Boolean = false

    @JvmStatic
    fun detect2(image: ByteArray?, format: RingRenderType.RingTexFormat, width: Int, height: Int, model: String?, maxNum: Int, rotation: Int): Int = 0

    @JvmStatic
    fun detectOnce2(image: ByteArray?, format: RingRenderType.RingTexFormat, width: Int, height: Int, model: String?, maxNum: Int, rotation: Int): Int = 0

    @JvmStatic
    fun getFaceCount(): Int = 0

    @JvmStatic
    fun getFaceCount2(): Int = 0

    @JvmStatic
    fun getAllFaceCount2(): Int = 0

    @JvmStatic
    fun getTrackedFaceCount(): Int = 0

    @JvmStatic
    fun clearFaces2() {
    }

    /** No face is tracked, so there is no face info: the output stays as given and 0 is returned. */
    @JvmStatic
    fun getFaceInfo(index: Int, name: String?, out: FloatArray?, length: Int): Int = 0

    @JvmStatic
    fun getFaceInfo2(index: Int, name: String?, out: FloatArray?, length: Int): Int = 0

    @JvmStatic
    fun getFaceTags2(index: Int, model: String?): Array<String> = emptyArray()

    @JvmStatic
    fun setFaceInfoQuaternion2(index: Int, position: FloatArray?, status: Int, quaternion: FloatArray?, scale: FloatArray?, faceType: Int): Int = 0

    // ---- events ----

    @JvmStatic
    fun sendRenderEvent(params: IntArray?, length: Int, event: Int): Int = 0

    @JvmStatic
    fun sendEffectEvent2(params: IntArray?, length: Int, event: Int): Int = 0

    @JvmStatic
    fun sendTouchEvent2(params: IntArray?, length: Int, itemId: Int, event: Any?): Int = 0

    @JvmStatic
    fun sendGestureEvent(params: IntArray?, length: Int, eventType: Int, message: Any?): Int = 0

    // ---- rendering: nothing is drawn, the input texture is passed through ----

    @JvmStatic
    fun renderFrame(
        input: ByteArray?, format: RingRenderType.RingTexFormat, texId: Int, width: Int, height: Int,
        outTex: IntArray?, frameId: Int, items: IntArray?, itemCount: Int, mirror: Boolean,
        captureIndex: Int, config: Int, rotation: Int
    ): Int = texId

    @JvmStatic
    fun renderToNewTextureFromBytes(
        input: ByteArray?, format: RingRenderType.RingTexFormat, texId: Int, width: Int, height: Int,
        outTex: IntArray?, frameId: Int, items: IntArray?, itemCount: Int, mirror: Boolean,
        flags: Int, inputOrientation: Int, deviceOrientation: Int
    ): Int = texId

    @JvmStatic
    fun renderToNewTextureFromBytesEx(
        input: ByteArray?, isVideo: Boolean, format: RingRenderType.RingTexFormat, texId: Int,
        width: Int, height: Int, outTex: IntArray?, frameId: Int, items: IntArray?, itemCount: Int,
        mirror: Boolean, rotation: Int, a: Int, b: Int, c: Boolean, d: Int
    ): Int = texId

    @JvmStatic
    fun renderToNewFramebuffer2(
        texId: Int, outTexId: Int, fbo: Int, width: Int, height: Int, params: IntArray?, length: Int,
        sourcePoints: IntArray?, mirror: Boolean, format: RingRenderType.RingTexFormat, flags: Int
    ): Int = texId

    @JvmStatic
    fun renderToOutputFramebuffer2(
        texId: Int, outTexId: Int, fbo: Int, width: Int, height: Int, formatWidth: Int,
        params: IntArray?, length: Int, mirror: Boolean, format: RingRenderType.RingTexFormat, flags: Int
    ): Int = texId
}
