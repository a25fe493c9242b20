/*
 * Holds immutable network settings for SNet. A Builder collects interceptors, protocols,
 * factories, DNS, cache and timeouts on top of defaults, and build copies them into a SNetConfig.
 * newBuilder goes the other way: it seeds a fresh Builder from an existing config, so a variant
 * can be made without touching the original.
 */
package cn.syvefen.android.ringnet

import okhttp3.internal.tls.OkHostnameVerifier
import java.util.ArrayList
import java.util.Collections
import javax.net.ssl.HostnameVerifier
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.Protocol
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * rx风格的请求，默认gson转换工厂
 *
 * @property interceptors       拦截器列表
 * @property dns                DNS解析
 * @property hostnameVerifier   安全校验，默认DefaultHostnameVerifier
 * @property converterFactory   转换工厂 默认gson解析器
 * @property callAdapterFactory 请求适配转换工厂 默认为同步的工厂
 * @property connectTimeout     连接超时设置
 * @property readTimeout        读超时设置
 * @property writeTimeout       写超时设置
 */
class SNetConfig(builder: Builder) : Cloneable {

    /**
     * The list is copied and wrapped as unmodifiable, so later changes to the builder's list do
     * not reach a built config.
     */
    val interceptors = Collections.unmodifiableList(ArrayList(builder.interceptors))
    val protocols = Collections.unmodifiableList(ArrayList(builder.protocols))
    val hostnameVerifier = builder.hostnameVerifier
    val converterFactory = builder.converterFactory
    val callAdapterFactory = builder.callAdapterFactory
    val dns = builder.dns
    val cache = builder.cache
    val connectTimeout = builder.connectTimeout
    val readTimeout = builder.readTimeout
    val writeTimeout = builder.writeTimeout

    /**
     * Object.clone gives a shallow copy: the clone shares the same lists, factories, DNS and cache
     * objects. Cloneable is implemented so this call does not throw.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun newBuilder(): Builder = Builder(this)

    /**
     * Builds a config in which every setting has its Builder default.
     */
    constructor() : this(Builder())

    class Builder {
        var interceptors: ArrayList<Interceptor> = ArrayList()
        var protocols: ArrayList<Protocol> = ArrayList()

        // Defaults apply until a setter runs. The setters take only non-null values, so a null can
        // come only from assigning the property directly.
        var hostnameVerifier: HostnameVerifier? = OkHostnameVerifier.INSTANCE
        var converterFactory: Converter.Factory? = GsonConverterFactory.create()
        var callAdapterFactory: CallAdapter.Factory? = RxJava2CallAdapterFactory.create()
        var dns: Dns? = Dns.SYSTEM
        var connectTimeout = 3000L
        var readTimeout = 3000L
        var writeTimeout = 3000L
        var cache: Cache? = null

        fun addInteceptor(interceptor: Interceptor): Builder {
            this.interceptors.add(interceptor)
            return this
        }

        // Appends to any interceptors already present, including those copied by the config
        // constructor; it never replaces them.
        fun addInteceptors(interceptors: List<Interceptor>): Builder {
            this.interceptors.addAll(interceptors)
            return this
        }

        fun hostnameVerifier(hostnameVerifier: HostnameVerifier): Builder {
            this.hostnameVerifier = hostnameVerifier
            return this
        }

        fun converterFactory(converterFactory: Converter.Factory): Builder {
            this.converterFactory = converterFactory
            return this
        }

        fun callAdapterFactory(callAdapterFactory: CallAdapter.Factory): Builder {
            this.callAdapterFactory = callAdapterFactory
            return this
        }

        fun dns(dns: Dns): Builder {
            this.dns = dns
            return this
        }

        fun connectTimeout(connectTimeout: Long): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        // Like addInteceptors, this appends, so on a builder from newBuilder it adds to the copied
        // protocols instead of replacing them.
        fun protocols(protocols: List<Protocol>) = apply { this.protocols.addAll(protocols) }

        fun readTimeout(readTimeout: Long): Builder {
            this.readTimeout = readTimeout
            return this
        }

        fun writeTimeout(writeTimeout: Long): Builder {
            this.writeTimeout = writeTimeout
            return this
        }

        fun cache(cache: Cache): Builder {
            this.cache = cache
            return this
        }

        fun build(): SNetConfig {
            return SNetConfig(this)
        }

        constructor() {}
        // Copies every field of config. The lists go into the builder's own ArrayLists, so editing
        // this builder leaves config unchanged.
        constructor(config: SNetConfig) {
            interceptors.addAll(config.interceptors)
            hostnameVerifier = config.hostnameVerifier
            converterFactory = config.converterFactory
            callAdapterFactory = config.callAdapterFactory
            dns = config.dns
            cache = config.cache
            connectTimeout = config.connectTimeout
            readTimeout = config.readTimeout
            writeTimeout = config.writeTimeout
            protocols.addAll(config.protocols)
        }
    }
}
