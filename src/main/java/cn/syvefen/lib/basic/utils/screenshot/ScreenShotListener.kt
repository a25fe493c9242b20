/*
 * Detects likely screenshots by watching the internal and external image tables of the media
 * store, and hands each qualifying new image to one registered callback. init must run first: it
 * captures the application context and real screen size, ties observing to foreground and
 * background callbacks, and starts observing at once. On each change, the observer moves work to
 * an io scheduler, where the newest row is queried and filtered by its age since listening began,
 * its pixel size against the screen, and keywords in its path. A bounded list of paths already
 * reported keeps the same image from being reported twice.
 */
package cn.syvefen.lib.basic.utils.screenshot

import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.manager.AppLifecycleManager
import io.reactivex.Observable
import app.schedulers.RxSchedulers2
import java.util.Locale

object ScreenShotListener {
    /**
     * Set by init; the start and stop methods, the media query and the screen size lookup all read
     * it, so init must run before any of them.
     */
    private lateinit var mContext: Context

    /**
     * 已回调过的路径
     */
    private val mHasCallbackPaths: ArrayList<String> = ArrayList()

    /**
     * 截屏监听开始的时间
     */
    private var mStartListenTime: Long = 0

    /**
     * 临界宽高，需要设置过才能起用
     */
    private lateinit var mScreenRealSize: Point

    /**
     * Receives a file path below Android Q and a content Uri string from Q on.
     */
    private var mListener: ((imagePath: String) -> Unit)? = null

    /**
     * 是否已开始监听
     */
    private var isListening = false

    /**
     * 内部存储器内容观察者
     */
    private var mInternalObserver: MediaContentObserver

    /**
     * 外部存储器内容观察者
     */
    private var mExternalObserver: MediaContentObserver

    /**
     * Main-looper handler on which both observers receive onChange.
     */
    private var mUiHandler = Handler(Looper.getMainLooper())

    init {
        mInternalObserver = MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mUiHandler)
        mExternalObserver = MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mUiHandler)
    }

    /**
     * 判断指定的路径是否存在回调，即是否已执行过回调
     *
     * @param imagePath 已检查的图片路径
     * @return true：已发生过回调，false：未回调过
     */
    private fun checkCallback(imagePath: String): Boolean {
        if (mHasCallbackPaths.contains(imagePath)) {
            return true
        }
        // 大概缓存15~20条记录便可
        if (mHasCallbackPaths.size >= 20) {
            // Example: with 20 stored paths, the five oldest are dropped, leaving 15, and adding
            // the new path makes 16.
            for (i in 0..4) {
                mHasCallbackPaths.removeAt(0)
            }
        }
        // Recording the path here means the first call for a path returns false and every later
        // call for it returns true.
        mHasCallbackPaths.add(imagePath)
        return false
    }

    /**
     * 判断图片是否为截屏图片
     *
     * @param data      图片路径
     * @param dateTaken 时间
     * @param width     　图片宽度
     * @param height    　图片高度
     * @return　true：符合截屏条件，false：不符合截屏条件
     */
    private fun checkScreenShot(data: String?, dateTaken: Long, width: Int, height: Int): Boolean {
        /*
         * 判断依据一: 时间判断
         */
        // 如果加入数据库的时间在开始监听之前, 或者与当前时间相差大于10秒, 则认为当前没有截屏
        if (dateTaken < mStartListenTime ||
            System.currentTimeMillis() - dateTaken > 10000L) {
            // DATE_TAKEN is in milliseconds, like currentTimeMillis, so an image taken 12000 ms
            // ago is rejected.
            return false
        }

        /*
         * 判断依据二: 尺寸判断
         */
        if (width > mScreenRealSize.x || height > mScreenRealSize.y) {
            // The real screen size is the one captured once in init.
            return false
        }
        // 宽高互换后仍能放入屏幕的图片不算截屏
        if (height <= mScreenRealSize.x && width <= mScreenRealSize.y) {
            // On a 1080x2400 screen, a 1080x2400 image passes because its swapped 2400x1080 does
            // not fit, while a 500x500 image fits either way and is rejected.
            return false
        }


        /*
         * 判断依据三: 路径判断
         */
        if (data == null || data.isEmpty()) {
            return false
        }
        val lowerCasePath = data.lowercase(Locale.getDefault())
        // The path matches if its lowercased form contains any entry of ScreenShotHelper.KEYWORDS.
        return ScreenShotHelper.KEYWORDS.any {
            lowerCasePath.contains(it)
        }
    }

    /**
     * 获取图片的尺寸
     *
     * @param imagePath　图片的路径
     * @return 图片尺寸　Point(width, height)
     */
    private fun getImageSize(imagePath: String): Point {
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so no pixel memory is allocated; outWidth and outHeight
        // stay -1 if the file cannot be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        return Point(options.outWidth, options.outHeight)
    }

    /**
     * 获取真实的屏幕尺寸
     *
     */
    private fun getRealScreenSize(): Point {
        val screenSize = Point()
        try {
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val defaultDisplay = wm.defaultDisplay
            // If this throws, the point stays at 0,0, so checkScreenShot rejects every image with
            // a nonzero width or height.
            defaultDisplay.getRealSize(screenSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return screenSize
    }

    /**
     * 处理获取到的第一行数据
     * 如果判定处理，则执行回调
     *
     * @param data 第一行的路径
     * @param dateTaken　添加时间
     * @param width 宽度
     * @param height 高度
     * @param id 媒体数据库中对应的ID
     */
    private fun handleMediaRowData(data: String, dateTaken: Long, width: Int, height: Int, id: Long) {
        if (checkScreenShot(data, dateTaken, width, height)) {
            // Duplicates are detected by the row's file path, even on Q and later, where the
            // callback receives a Uri instead.
            if (!checkCallback(data)) {
                var imagePath: String
                // From Q on, the Uri is built from the row id under the external images table,
                // even when the change came from the internal table.
                imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //获取uri路径
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString()
                } else {
                    data
                }
                mListener?.invoke(imagePath)
            }
        }
    }

    /**
     * 启动截屏检测
     */
    internal fun startScreenShotListen() {
        // This guard keeps repeated foreground events from registering the observers a second
        // time.
        if (isListening) {
            return
        }
        isListening = true
        // Rows taken before this moment are ignored by checkScreenShot.
        mStartListenTime = System.currentTimeMillis()
        // From Q on, the observers also receive changes to descendant Uris of the image tables.
        val isScopePartition = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        mContext.contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, isScopePartition, mInternalObserver)
        mContext.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isScopePartition, mExternalObserver)
    }

    /**
     * 停止截屏检测
     */
    internal fun stopScreenShotListen() {
        if (!isListening) {
            return
        }
        isListening = false
        try {
            mContext.contentResolver.unregisterContentObserver(mInternalObserver)
            mContext.contentResolver.unregisterContentObserver(mExternalObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // startScreenShotListen sets the start time again on the next foreground event.
        mStartListenTime = 0
    }

    /**
     * 处理媒体数据库的内容改变
     */
    fun handleMediaContentChange(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            cursor = mContext!!.contentResolver.query(
                contentUri,
                ScreenShotHelper.MEDIA_PROJECTIONS_API_16, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1")
            if (cursor == null) {
                return
            }
            // Only the first row is examined, which is the most recently added image because of
            // the descending sort.
            if (cursor.moveToFirst()) {
                // 获取各列的索引
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                val dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
                val idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                val widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
                val heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
                // 获取行数据
                val data = cursor.getString(dataIndex)
                val dateTaken = cursor.getLong(dateTakenIndex)
                val id = cursor.getLong(idIndex)
                var width = 0
                var height = 0
                // getColumnIndex returns -1 for a column that is absent, in which case the size is
                // read by decoding the file's bounds.
                if (widthIndex >= 0 && heightIndex >= 0) {
                    width = cursor.getInt(widthIndex)
                    height = cursor.getInt(heightIndex)
                } else {
                    // 宽高列不存在时，根据路径获取尺寸
                    val size = getImageSize(data)
                    width = size.x
                    height = size.y
                }
                handleMediaRowData(data, dateTaken, width, height, id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block closes the cursor even after an exception.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * 初始化并开始截屏监听
     */
    fun init(listener: (imagePath: String) -> Unit) {
        // getRealScreenSize reads mContext, so it must be set first.
        mContext = MartianApp.getInstance()
        mScreenRealSize = getRealScreenSize()
        mListener = listener
        // Listening follows the app's visibility: the observers are unregistered in the background
        // and registered again in the foreground, and each registration resets the start time.
        AppLifecycleManager.instance().registerApplicationStatusCallback(object : AppLifecycleManager.ApplicationStatusCallback {
            override fun onApplicationForeground() {
                startScreenShotListen()
            }

            override fun onApplicationBackground() {
                stopScreenShotListen()
            }
        })
        // Listening begins immediately, without waiting for a foreground event.
        startScreenShotListen()
    }

    /**
     * 媒体内容观察者(观察媒体数据库的改变)
     */
    private class MediaContentObserver constructor(var contentUri: Uri, handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // onChange arrives on the main looper, and the query runs on an io scheduler so the UI
            // thread is not blocked; the Observable never emits and only serves to run the query
            // when subscribed.
            Observable.create<Any> { handleMediaContentChange(contentUri) }
                .subscribeOn(RxSchedulers2.io()).subscribe()
        }
    }
}
