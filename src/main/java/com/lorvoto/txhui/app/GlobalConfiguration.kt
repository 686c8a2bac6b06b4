/*
 * Supplies MVPArms with the app's network setup: the API base URL, the handler that turns request
 * errors into messages, OkHttp's TLS setup and Gson's date format. The framework calls
 * applyOptions at start-up. The companion's builders let code outside the framework's graph build
 * a Retrofit or RepositoryManager on the same URL and date format, and each call of
 * repositoryManager builds a fresh Retrofit.
 */
package com.lorvoto.txhui.app

import android.content.Context
import com.jess.arms.di.module.AppModule
import com.jess.arms.di.module.ClientModule
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule
import com.jess.arms.integration.RepositoryManager
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.image2.LoggingInterceptor
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl
import retrofit2.Retrofit
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 全局配置: 接口地址与网络请求. 清单里以 ConfigModule 登记, MVPArms 启动时由它取设置
 */
class GlobalConfiguration : ConfigModule {

    /**
     * 接口地址, 图片加载 (Glide), 请求出错的提示, OkHttp 的 SSL, Gson 的日期格式
     */
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        // baseUrl() is read once here, so a change to the system property after start-up reaches
        // only Retrofits built later through buildRetrofit.
        builder.baseurl(baseUrl())
                .imageLoaderStrategy(LoggingInterceptor())
                .responseErrorListener(ResponseErrorListenerImpl())
                .okhttpConfiguration(ClientModule.OkhttpConfiguration { _, okhttpBuilder ->
                    okhttpBuilder.sslSocketFactory(ApiUtils.createSslSocketFactory(), systemTrustManager())
                })
                .gsonConfiguration(AppModule.GsonConfiguration { _, gsonBuilder -> gsonBuilder.setDateFormat(DATE_FORMAT) })
    }

    /**
     * 系统默认的证书校验, 与 ApiUtils.createSslSocketFactory() 所用的相同
     */
    private fun systemTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init(null as KeyStore?)
        // first throws NoSuchElementException if the factory offers no X509TrustManager.
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    /**
     * The property is looked up on every baseUrl() call, and an unset property gives
     * DEFAULT_BASE_URL. HttpUrl.get in buildRetrofit throws IllegalArgumentException if the value
     * is not a valid http or https URL.
     */
    companion object {
        /** 接口地址 (验证码地址所在的主机) */
        const val DEFAULT_BASE_URL = "https://app-api.example/api/"

        /** 服务端日期的格式 (各实体与 ApiUtils 所用), Gson 按它读写 Date */
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /** 设置了这个系统属性时, 接口改用它的地址 (测试和本机运行) */
        const val BASE_URL_PROPERTY = "txhui.api.base_url"

        /**
         * 接口地址: 系统属性 txhui.api.base_url, 未设置时为 DEFAULT_BASE_URL
         */
        @JvmStatic
        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

        /**
         * 该地址上的 Retrofit, 与应用启动时同一种构建 (ClientModule): Gson (同一日期格式) 解析, 请求以 RxJava2 Observable 返回
         */
        @JvmStatic
        @JvmOverloads
        fun buildRetrofit(baseUrl: String = baseUrl()): Retrofit =
                ClientModule.provideRetrofit(ClientModule.provideClient(null, null), HttpUrl.get(baseUrl),
                        GsonBuilder().setDateFormat(DATE_FORMAT).create())

        /**
         * 各 Model 取接口用的 RepositoryManager
         */
        @JvmStatic
        @JvmOverloads
        fun repositoryManager(baseUrl: String = baseUrl()): RepositoryManager = RepositoryManager(buildRetrofit(baseUrl))
    }
}
