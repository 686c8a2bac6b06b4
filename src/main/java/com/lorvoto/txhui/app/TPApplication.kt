package com.lorvoto.txhui.app

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.baidu.mapapi.SDKInitializer
import com.google.gson.Gson
import com.jess.arms.base.delegate.AppDelegate
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.Preconditions
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.imageloader.MQImage
import com.meiqia.meiqiasdk.util.MQConfig
import com.lorvoto.txhui.mvp.model.entity.AreaBean
import com.lorvoto.txhui.mvp.model.entity.User
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.image.MeiqiaInitCallback
import com.lorvoto.txhui.utils.perference.PreferenceHelper
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter
import timber.log.Timber

/**
 * The application, one for both versions of the app: it extends the older version's App and
 * starts MVPArms through AppDelegate from the ConfigModule the manifest names
 * (GlobalConfiguration), handing out the AppComponent as MVPArms' App; it starts the vendor SDKs
 * and keeps the main version's signed-in user and the province list for the screens.
 */
class TPApplication : App(), com.jess.arms.base.App {

    private var appDelegate: AppDelegate? = null

    /**
     * The signed-in user, or null. Kept in the preferences as JSON under the user key, so a login
     * outlives a restart of the app; setting null forgets it. (Java reads it as getMainUser, since
     * getUser is App's user of the older version.)
     */
    var user: User? = null
        @JvmName("getMainUser")
        get() {
            if (field == null) {
                val json = PreferenceHelper.getInstance(this).getString(AppConstants.INSTANCE.userKey)
                if (!json.isNullOrEmpty()) {
                    field = Gson().fromJson(json, User::class.java)
                }
            }
            return field
        }
        @JvmName("setMainUser")
        set(value) {
            field = value
            PreferenceHelper.getInstance(this).put(AppConstants.INSTANCE.userKey, value?.let { Gson().toJson(it) })
        }

    /**
     * The id of the signed-in user, -1 when nobody is signed in.
     */
    val userID: Int
        get() = user?.id ?: -1

    /**
     * The provinces with their cities and districts from the asset province.json, null until
     * initArea() has loaded them. Written on an io thread.
     */
    @Volatile
    var areaData: ArrayList<AreaBean>? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        appDelegate = AppDelegate(base)
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
        appDelegate!!.onCreate(this)
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
        // 推送: 别名在知道用户后设置 (登录, 首页取到用户信息时)
        JPushInterface.init(this)
        // 客服: 会话页的图片用 Glide 加载
        MQConfig.init(this, MEIQIA_APP_KEY, MeiqiaInitListener)
        MQImage.setImageLoader(MeiqiaInitCallback())
        // 百度地图与定位
        SDKInitializer.initialize(this)
        // 有赞商城
        YouzanSDK.init(this, YOUZAN_CLIENT_ID, YouzanBasicSDKAdapter())
    }

    override fun onTerminate() {
        super.onTerminate()
        appDelegate?.onTerminate(this)
    }

    /** The application-wide MVPArms component; available once onCreate has run. */
    override fun getAppComponent(): AppComponent = Preconditions.checkNotNull(appDelegate!!.appComponent)

    object MeiqiaInitListener : OnInitCallback {
        override fun onSuccess(clientId: String) {
            Timber.d("美洽初始化成功: $clientId")
        }

        override fun onFailure(code: Int, message: String?) {
            Timber.d("美洽初始化失败: code:$code,err msg:$message")
        }
    }

    fun isLogin(): Boolean = user != null

    /**
     * Loads the province list in the background unless it is loaded already.
     */
    fun initArea() {
        if (areaData == null) {
            ApiUtils.loadProvinces(this)
        }
    }

    companion object {
        /** The app's keys of these services are not in the source tree; the stand-ins take any. */
        private const val MEIQIA_APP_KEY = ""
        private const val YOUZAN_CLIENT_ID = ""

        /**
         * The running application, set when it is created.
         */
        lateinit var instance: TPApplication
            private set

        /**
         * Signs the user out on this device: the saved token and the user are forgotten.
         */
        fun clearUserData() {
            PreferenceHelper.getInstance(instance).remove(IntentUtil.getTokenKey())
            instance.user = null
        }
    }
}
