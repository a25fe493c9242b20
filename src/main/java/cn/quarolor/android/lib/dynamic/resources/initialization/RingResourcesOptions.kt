/*
 * Holds the settings the library reads after init, built by a fluent Builder whose build() fills
 * each unset value with a default. The debug flag picks both the endpoint pair and isQA, while the
 * default MMKV store needs the Application passed to setContext.
 */
package cn.quarolor.android.lib.dynamic.resources.initialization

import android.app.Application

import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.executor.RingResourcesExecutor
import cn.quarolor.android.lib.dynamic.resources.util.EmptyLog
import cn.quarolor.android.lib.dynamic.resources.util.EncryptionInterceptor
import cn.quarolor.android.lib.dynamic.resources.util.IResourcesLog
import cn.quarolor.android.lib.dynamic.resources.util.ResourcesLog

import com.tencent.mmkv.MMKV

import okhttp3.OkHttpClient

@Suppress("NOTHING_TO_INLINE")
class RingResourcesOptions {
    /**
     * Builder.build assigns every lateinit field, so reading one on an instance made with the bare
     * constructor throws.
     */
    internal lateinit var okHttpClient: OkHttpClient
    internal lateinit var log: IResourcesLog
    internal lateinit var mmkv: MMKV
    internal lateinit var requestUrl: String
    internal lateinit var domain: String
    var isQA: Boolean = false
    /**
     * Empty unless setUserId is called on the builder.
     */
    internal var userId: String = ""
    internal lateinit var executor: IResourceExecutor

    class Builder {
        private var application: Application? = null
        private var okHttpClient: OkHttpClient? = null
        private var log: IResourcesLog? = null
        /**
         * Logging is off by default, and a logger passed to setLogger is only used after
         * disableLog(false).
         */
        private var disableLog: Boolean = true
        private var debug = false
        private var mmkv: MMKV? = null
        private var userId = ""
        private var executor: IResourceExecutor? = null
        private var useNewStrategy = true

        fun setContext(application: Application): Builder {
            this@Builder.application = application
            return this@Builder
        }

        fun setOkHttpClient(okHttpClient: OkHttpClient): Builder {
            this@Builder.okHttpClient = okHttpClient
            return this@Builder
        }

        fun setLogger(log: IResourcesLog): Builder {
            this@Builder.log = log
            return this@Builder
        }

        fun disableLog(disable: Boolean): Builder {
            this@Builder.disableLog = disable
            return this@Builder
        }

        fun setDebugEnvironment(debug: Boolean): Builder {
            this@Builder.debug = debug
            return this@Builder
        }

        fun setMMKV(mmkv: MMKV): Builder {
            this@Builder.mmkv = mmkv
            return this@Builder
        }

        fun setUserId(userId: String): Builder {
            this@Builder.userId = userId
            return this@Builder
        }

        fun setExecutor(executor: IResourceExecutor): Builder {
            this@Builder.executor = executor
            return this@Builder
        }

        fun build(): RingResourcesOptions {
            val options: RingResourcesOptions = RingResourcesOptions()
            options.okHttpClient = okHttpClient ?: run {
                val clientBuilder = OkHttpClient.Builder()
                // The encryption interceptor is added only for non-debug builds with
                // useNewStrategy false, and never when a client is supplied.
                if (!debug && !useNewStrategy) {
                    clientBuilder.addInterceptor(EncryptionInterceptor(!debug))
                }
                clientBuilder.build()
            }
            options.log = if (disableLog) {
                EmptyLog
            } else {
                log ?: ResourcesLog
            }
            // A supplied MMKV skips MMKV.initialize; otherwise setContext is required, or build
            // throws UnsupportedOperationException, and the store with ID ring-resources is
            // opened.
            options.mmkv = this@Builder.mmkv ?: run {
                MMKV.initialize(application ?: throw UnsupportedOperationException("如果没有使用自定义mmkv，请先调用RingResourcesOptions.Builder.setContext方法传入Application实例"))
                MMKV.mmkvWithID("ring-resources")
            }
            // Debug selects the QA request URL and domain; otherwise the production pair is used.
            options.requestUrl =
                if (debug) "http://resources-qa.example/api/app/sv3" else "https://resources.example/api/app/sv3"
            options.domain = if (debug) {
                "http://resources-qa.example"
            } else {
                "https://resources.example"
            }
            options.isQA = debug
            options.userId = userId
            // Without a custom executor, every options instance shares the RingResourcesExecutor
            // singleton and its thread pool.
            options.executor = executor ?: RingResourcesExecutor
            options.okHttpClient
            return options
        }
    }
}
