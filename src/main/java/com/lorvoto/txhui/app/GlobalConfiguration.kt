package com.lorvoto.txhui.app

import com.jess.arms.integration.RepositoryManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 全局配置: 接口地址与网络请求
 */
class GlobalConfiguration {

    companion object {
        /** 接口地址 (验证码地址所在的主机) */
        const val DEFAULT_BASE_URL = "https://app-api.example/api/"

        /** 设置了这个系统属性时, 接口改用它的地址 (测试和本机运行) */
        const val BASE_URL_PROPERTY = "txhui.api.base_url"

        /**
         * 接口地址: 系统属性 txhui.api.base_url, 未设置时为 DEFAULT_BASE_URL
         */
        @JvmStatic
        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

        /**
         * 该地址上的 Retrofit: Gson 解析, 请求以 RxJava2 Observable 返回
         */
        @JvmStatic
        @JvmOverloads
        fun buildRetrofit(baseUrl: String = baseUrl()): Retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        /**
         * 各 Model 取接口用的 RepositoryManager
         */
        @JvmStatic
        @JvmOverloads
        fun repositoryManager(baseUrl: String = baseUrl()): RepositoryManager = RepositoryManager(buildRetrofit(baseUrl))
    }
}
