package com.lorvoto.txhui.app

import com.google.gson.Gson
import com.jess.arms.base.BaseApplication
import com.lorvoto.txhui.mvp.model.entity.AreaBean
import com.lorvoto.txhui.mvp.model.entity.User
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.perference.PreferenceHelper
import timber.log.Timber

/**
 * The application. BaseApplication starts MVPArms from the ConfigModule the manifest names
 * (GlobalConfiguration); this class keeps the signed-in user and the province list for the screens.
 */
class TPApplication : BaseApplication() {

    /**
     * The signed-in user, or null. Kept in the preferences as JSON under the user key, so a login
     * outlives a restart of the app; setting null forgets it.
     */
    var user: User? = null
        get() {
            if (field == null) {
                val json = PreferenceHelper.getInstance(this).getString(AppConstants.INSTANCE.userKey)
                if (!json.isNullOrEmpty()) {
                    field = Gson().fromJson(json, User::class.java)
                }
            }
            return field
        }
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

    override fun onCreate() {
        instance = this
        super.onCreate()
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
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
