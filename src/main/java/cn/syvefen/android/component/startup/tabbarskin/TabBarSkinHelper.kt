/*
 * Decides which tab bar and publish-button skins to build, and fetches the tab animation assets
 * that an activity skin needs. The day and night builders combine a remote config switch, the
 * global skin-settings override and a disk check that fourteen animation zips exist under
 * tabskin/tabbar. Only when all of these pass is the activity skin used; otherwise a museum or
 * default skin is built. startDownload fills that folder: it clears old assets when the activity
 * type changes, downloads one archive, checks its MD5 and unpacks it. For the publish button it
 * only records URLs and a change key in SKV.
 */
package cn.syvefen.android.component.startup.tabbarskin

import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.builder.SingleDownloadBuilder
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.middle.skin.BaseSkin
import cn.syvefen.android.middle.skin.SkinSettings
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.basic.utils.MD5Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import kotlin.jvm.JvmStatic

class TabBarSkinHelper: BaseSkin<TabBarSkin>() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one helper
         * instance.
         */
        @JvmStatic
        val instance: TabBarSkinHelper by lazy {
            TabBarSkinHelper()
        }
        /**
         * SKV key holding the activityType seen on the last startDownloadTabIcon run; a different
         * current value triggers deletion of the asset folder.
         */
        private const val ACTIVITY_TYPE = "activity_type"
        /*tab专属皮肤-发布*/
        private const val PUBLISH_ACTIVITY_TYPE = "publish_activity_type"
        /**
         * Public SKV keys under which startDownloadPublish stores the day and night publish
         * resource URLs.
         */
        const val PUBLISH_URL_DAY = "tab_publish_url_day"
        const val PUBLISH_URL_NIGHT = "tab_publish_url_night"

        /*tab专属皮肤-天亮*/
        const val PLANET_APPEAR_DAY = "planet_appear.zip"
        /**
         * These names are also the file names expected inside tabskin/tabbar;
         * tabIconSourceComplete requires every day and night entry to exist there.
         */
        const val PLANET_DISAPPEAR_DAY = "planet_dismiss.zip"
        const val SQUARE_APPEAR_DAY = "square_appear.zip"
        const val SQUARE_DISAPPEAR_DAY = "square_dismiss.zip"
        const val CHAT_APPEAR_DAY = "chat_appear.zip"
        const val CHAT_DISAPPEAR_DAY = "chat_dismiss.zip"
        const val REFRESH_DAY = "square_upload.zip"

        /*tab专属皮肤-天黑*/
        const val PLANET_APPEAR_NIGHT = "planet_appear_night.zip"
        const val PLANET_DISAPPEAR_NIGHT = "planet_dismiss_night.zip"
        const val SQUARE_APPEAR_NIGHT = "square_appear_night.zip"
        const val SQUARE_DISAPPEAR_NIGHT = "square_dismiss_night.zip"
        const val CHAT_APPEAR_NIGHT = "chat_appear_night.zip"
        const val CHAT_DISAPPEAR_NIGHT = "chat_dismiss_night.zip"
        const val REFRESH_NIGHT = "square_upload_night.zip"
    }
    /**
     * Pairs each animation file name with a resource id; allSourceComplete reads only the name, as
     * an SKV boolean key.
     */
    private val skinSources: List<SkinSource> by lazy {
        arrayListOf(
            SkinSource("6464", REFRESH_NIGHT),
            SkinSource("6463", REFRESH_DAY),
            SkinSource("6462", CHAT_DISAPPEAR_NIGHT),
            SkinSource("6461", CHAT_DISAPPEAR_DAY),
            SkinSource("6460", SQUARE_DISAPPEAR_NIGHT),
            SkinSource("6459", SQUARE_DISAPPEAR_DAY),
            SkinSource("6458", PLANET_DISAPPEAR_NIGHT),
            SkinSource("6457", PLANET_DISAPPEAR_DAY),
            SkinSource("6456", CHAT_APPEAR_NIGHT),
            SkinSource("6455", CHAT_APPEAR_DAY),
            SkinSource("6454", SQUARE_APPEAR_NIGHT),
            SkinSource("6453", SQUARE_APPEAR_DAY),
            SkinSource("6452", PLANET_APPEAR_NIGHT),
            SkinSource("6451", PLANET_APPEAR_DAY),
        )
    }

    /**
     * Read once on first use, so later config changes are not seen by this instance; null behaves
     * as activityStatus 0, which leaves the activity skin off.
     */
    private val newTabConfig: Config? by lazy {
        SConfiger.getObj(Config::class.java,"ugc_global_resource_switch")
    }

    private val publishConfig: Config? by lazy {
        SConfiger.getObj(Config::class.java,"ugc_releaseItem_resource_switch")
    }

    /**
     * True only if every name's SKV flag is true; being lazy, it keeps the first result even after
     * customUrl callbacks change the flags.
     */
    private val allSourceComplete:Boolean by lazy {
        skinSources.all { source ->
            SKV.single().getBoolean(source.name, false)
        }
    }

    /**
     * Example: activityStatus 1 and inSkinTime true give enableSkin true. If SkinSettings also
     * reports skin type 2 within its time, changeSkinStatus() replaces that value, and it can turn
     * the skin on even when newTabConfig is null.
     */
    override fun createDaySkin(): TabBarSkin {
        //是否开启tabbar 皮肤活动
        var enableSkin = (newTabConfig?.activityStatus ?: 0) > 0 && Config.inSkinTime(newTabConfig)
        // The global skin settings take precedence over the tab config whenever they are active.
        if(SkinSettings.getSkinType() > 0 && SkinSettings.inSkinTime()){
            enableSkin = SkinSettings.changeSkinStatus()
        }
        //皮肤开启 且所有资源加载完成
        if(enableSkin && tabIconSourceComplete()){
            // Even with the activity enabled, this branch needs all assets on disk, so a partial
            // download falls back to museum or default.
            return TabBarSkinFactory.createDayTabBarSkin(true)
        //未开启，走博物馆tabbar
        }else if(RingConfigCenter.getBoolean("museum_tabbar_enable")){
            return TabBarSkinFactory.createMuseumTabBarSkin()
        }else{
            //走默认tabbar
            return TabBarSkinFactory.createDayTabBarSkin()
        }
    }

    /**
     * Same decision as createDaySkin with the night factory methods; the two must be changed
     * together.
     */
    override fun createNightSkin(): TabBarSkin {
        //是否开启tabbar 皮肤活动
        var enableSkin = (newTabConfig?.activityStatus ?: 0) > 0 && Config.inSkinTime(newTabConfig)
        if(SkinSettings.getSkinType() > 0 && SkinSettings.inSkinTime()){
            enableSkin = SkinSettings.changeSkinStatus()
        }
        //皮肤开启 且所有资源加载完成
        if(enableSkin && tabIconSourceComplete()){
            return TabBarSkinFactory.createNightTabBarSkin(true)
        //未开启，走博物馆tabbar
        }else if(RingConfigCenter.getBoolean("museum_tabbar_enable")){
            return TabBarSkinFactory.createMuseumNightTabBarSkin()
        }else{
            //走默认tabbar
            return TabBarSkinFactory.createNightTabBarSkin()
        }
    }

    /**
     * Red skins ignore the activity config and asset state entirely.
     */
    override fun createRedSkin(): TabBarSkin {
        return TabBarSkinFactory.createRedTabBarSkin()
    }

    override fun createRedNightSkin(): TabBarSkin {
        return TabBarSkinFactory.createRedNightTabBarSkin()
    }

    /**
     * Picks the night variant from RingSettings at call time instead of having a separate
     * grey-night builder.
     */
    override fun createGreySkin(): TabBarSkin {
        if (RingSettings.isNightMode()) {
            return TabBarSkinFactory.createGreyNightTabBarSkin()
        } else {
            return TabBarSkinFactory.createGreyTabBarSkin()
        }
    }

    /**
     * The flag named after the file is reset to false when a download starts, so an interrupted
     * download reads as incomplete. Only a success sets it to true.
     */
    private fun customUrl(source: DynamicSourcesBean, name: String) = CustomUrl().apply {
        fileName = name
        url = source.sourceUrl
        listener(this) {
            onDownloadFailed { _, _ ->
                SKV.single().putBoolean(name,  false)
            }
            onDownloadStart {
                SKV.single().putBoolean(name,  false)
            }
            onDownloadSuccess {
                SKV.single().putBoolean(name,  true)
            }
        }
    }

    /**
     * Assigns a fresh listener, replacing any earlier one on this CustomUrl.
     */
    private fun listener(url: CustomUrl, function: DownloadListenerBuilder.() -> Unit) {
        val builder = DownloadListenerBuilder()
        function(builder)
        url.listener = builder
    }

    /**
     * Returns the builder from listener(...) so build().start() can be chained.
     */
    private fun listener(downloadBuilder: SingleDownloadBuilder, l: DownloadListenerBuilder.() -> Unit):SingleDownloadBuilder{
        return downloadBuilder.listener(DownloadListenerBuilder().apply { l(this) })
    }
    /**
     * Adapts the DownloadListener callbacks to optional lambdas; an unset lambda is skipped, and
     * progress and downloadUrl events do nothing.
     */
    private class DownloadListenerBuilder : DownloadListener {
        var downloadFailedBlock: ((code: Int, msg: String) -> Unit)? = null
        var downloadStartBlock: ((total: Long) -> Unit)? = null
        var downloadSuccessBlock: ((file: File) -> Unit)? = null

        /**
         * DSL setter; calling it again keeps only the last block.
         */
        fun onDownloadFailed(block: (code: Int, msg: String) -> Unit) {
            this.downloadFailedBlock = block
        }

        fun onDownloadStart(block: (total: Long) -> Unit) {
            this.downloadStartBlock = block
        }

        fun onDownloadSuccess(block: (file: File) -> Unit) {
            this.downloadSuccessBlock = block
        }

        override fun onDownloadFailed(code: Int, msg: String) {
            this.downloadFailedBlock?.invoke(code, msg)
        }

        override fun onDownloading(progress: Float, length: Long) {
        }

        override fun onDownloadStart(total: Long) {
            this.downloadStartBlock?.invoke(total)
        }

        override fun onDownloadSuccess(file: File) {
            this.downloadSuccessBlock?.invoke(file)
        }

        override fun downloadUrl(url: String) {
        }

    }

    /**
     * Kotlin's String?.plus turns a null part into the text "null"; e.g. activityType "a" with no
     * resource gives "anull". The key still changes whenever either the type or the URL changes.
     */
    private fun publishKey(): String {
        return this.publishConfig?.activityType + skinSource("7048", subTypeId = "230")?.sourceUrl
    }

    /**
     * Looks up a dynamic resource by group, subtype and source id, with 227 and 19 as the
     * defaults.
     */
    private fun skinSource(key: String, subTypeId:String = "227", groupId:String = "19"): DynamicSourcesBean? {
        return RingResourcesManager.dynamic().apply {
            setGroupId(groupId)
            setSubTypeId(subTypeId)
            setSourceId(key)
        }.get()
    }

    private fun startDownloadPublish() {
        // Compares against the key stored on the last run, so the URLs are rewritten only when the
        // activity type or resource URL changes.
        if (SKV.single().getString(PUBLISH_ACTIVITY_TYPE, null) == publishKey()) {
            //已下载
            return
        }
        SKV.single().putString(PUBLISH_ACTIVITY_TYPE, publishKey())
        SKV.single().putString(PUBLISH_URL_DAY, skinSource("7048", subTypeId = "230")?.sourceUrl)
        SKV.single().putString(PUBLISH_URL_NIGHT, skinSource("7133", subTypeId = "230")?.sourceUrl)
    }

    /**
     * Runs synchronously up to starting the download; the unpacking happens later on a background
     * coroutine.
     */
    private fun startDownloadTabIcon(){
        val rootPath = "${CornerStone.getApplication().getExternalFilesDir("")?.absolutePath}/tabskin/tabbar"
        val dir = File(rootPath)
        //当检测资源活动ID发生变化，则清理历史资源
        if(SKV.single().getString(ACTIVITY_TYPE, null) != newTabConfig?.activityType
            && dir.exists() && dir.isDirectory && dir.listFiles() != null){
            // Runs only when the stored activity type differs from the current one and the folder
            // exists, so assets from a previous activity are not reused.
            FileUtil.deleteDirWithFile(dir)
        }
        // Saved after the cleanup, and even when null, so the next run compares against this
        // activity.
        SKV.single().putString(ACTIVITY_TYPE, newTabConfig?.activityType)

        //已下载所有tabbar资源
        if(tabIconSourceComplete()){
            // Skips the download when every extracted file is already present.
            return
        }
        if(!dir.exists() || !dir.isDirectory){
            dir.mkdir()
        }

        // A leftover archive is removed so the new download writes a fresh TabIcon.zip; files
        // already extracted stay.
        val file = File(rootPath, "TabIcon.zip")
        if(file.exists() && file.isFile){
            file.delete()
        }
        // Without a resource or URL, it returns silently and leaves the folder as it is.
        val source = skinSource("8032", subTypeId = "272")?:return
        val sourceUrl = source.sourceUrl?:return
        val downloadBuilder = MateDownload.builder()
            .url(sourceUrl)
            .config(DownloadOption().apply {
                saveDir(rootPath)
                fileName = "TabIcon.zip"
            })
        listener(downloadBuilder){
            onDownloadSuccess {
                // Runs on GlobalScope with IO dispatch, and runCatching swallows JSON or unzip
                // errors. On an MD5 mismatch nothing is extracted, so tabIconSourceComplete stays
                // false and the next startDownload retries.
                GlobalScope.launch {
                    withContext(Dispatchers.IO){
                        kotlin.runCatching {
                            //文件下载完成之后进行md5比较，判断是否完整
                            if(JSONObject(source.ext).get("md5") == MD5Utils.getFileMD5(it)){
                                Tools.upZipFile(file, rootPath)
                            }
                        }
                    }
                }
            }
        }.build().start()
    }

    /**
     * Checks only that each file exists, not its content. It is called on every day and night
     * build, so a single missing file, e.g. REFRESH_NIGHT, drops both day and night to the
     * fallback skins.
     */
    private fun tabIconSourceComplete():Boolean {
        val rootPath = "${CornerStone.getApplication().getExternalFilesDir("")?.absolutePath}/tabskin/tabbar"
        if(!File(rootPath, PLANET_APPEAR_DAY).exists()) {
            return false
        }
        if(!File(rootPath, PLANET_APPEAR_NIGHT).exists()) {
            return false
        }
        if(!File(rootPath, SQUARE_APPEAR_DAY).exists()) {
            return false
        }
        if(!File(rootPath, SQUARE_APPEAR_NIGHT).exists()) {
            return false
        }
        if(!File(rootPath, CHAT_APPEAR_DAY).exists()) {
            return false
        }
        if(!File(rootPath, CHAT_APPEAR_NIGHT).exists()) {
            return false
        }
        if(!File(rootPath, PLANET_DISAPPEAR_DAY).exists()) {
            return false
        }
        if(!File(rootPath, PLANET_DISAPPEAR_NIGHT).exists()) {
            return false
        }
        if(!File(rootPath, SQUARE_DISAPPEAR_DAY).exists()) {
            return false
        }
        if(!File(rootPath, SQUARE_DISAPPEAR_NIGHT).exists()) {
            return false
        }
        if(!File(rootPath, CHAT_DISAPPEAR_DAY).exists()) {
            return false
        }
        if(!File(rootPath, CHAT_DISAPPEAR_NIGHT).exists()) {
            return false
        }
        if(!File(rootPath, REFRESH_DAY).exists()) {
            return false
        }
        if(!File(rootPath, REFRESH_NIGHT).exists()) {
            return false
        }
        return true
    }

    /**
     * Unlike the tab bar, it makes no asset check and passes the flag straight to the factory.
     */
    fun createDayPublishSkin(): PublishSkin {
        //是否开启tabbar 发布按钮 活动
        var enableSkin = (publishConfig?.activityStatus ?: 0) > 0 && Config.inSkinTime(publishConfig)
        if(SkinSettings.getSkinType() > 0 && SkinSettings.inSkinTime()){
            enableSkin = SkinSettings.changeSkinStatus()
        }
        return TabBarSkinFactory.createDayPublishSkin(enableSkin)
    }

    /**
     * Night counterpart of createDayPublishSkin, using the same enable rules.
     */
    fun createNightPublishSkin(): PublishSkin {
        //是否开启tabbar 发布按钮 活动
        var enableSkin = (publishConfig?.activityStatus ?: 0) > 0 && Config.inSkinTime(publishConfig)
        if(SkinSettings.getSkinType() > 0 && SkinSettings.inSkinTime()){
            enableSkin = SkinSettings.changeSkinStatus()
        }
        return TabBarSkinFactory.createNightPublishSkin(enableSkin)
    }

    /**
     * Both steps return quickly; only the tab icon archive is downloaded, in the background.
     */
    fun startDownload(){
        startDownloadTabIcon()
        startDownloadPublish()
    }

}
