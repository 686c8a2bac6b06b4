package com.lorvoto.txhui.app

import android.content.Context
import android.content.pm.ApplicationInfo
import com.lorvoto.txhui.bean.User
import com.lorvoto.txhui.session.SessionManager
import com.nostra13.universalimageloader.utils.StorageUtils
import com.quanenix.lib.activity.ActivityNavigator
import com.quanenix.lib.app.BaseApplication

/**
 * The older version's Application: the running instance, its context, and the user logged in
 * during this run. Setting the user also keeps it in SessionManager, where SplashActivity finds
 * it on the next start to log in again. TPApplication (the manifest's Application) extends it.
 * Written in Kotlin: its getUser and getUserId stand beside the platform's hidden ContextWrapper
 * methods of the same names and other types, which Java cannot declare.
 */
open class App : BaseApplication() {

    /** The user logged in during this run, or null; Java calls getUser and setUser. */
    var loginUser: User? = null
        @JvmName("getUser") get
        @JvmName("setUser") set(value) {
            field = value
            SessionManager.getInstance().setUser(value)
        }

    /** The id of the user logged in, or null; Java calls getUserId. */
    val loginUserId: String?
        @JvmName("getUserId") get() = loginUser?.userid

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    override fun isDebugMode(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Nothing more to start for the older version: its push registration is PushHelper's (from
     * its MainActivity) and its user comes back through SplashActivity's silent login.
     */
    override fun setupApp() {
    }

    fun isLoggedIn(): Boolean = loginUser != null

    /** The push alias of the user logged in: the user's id. */
    fun getPushId(): String? = loginUserId

    /**
     * Forgets the user and the credentials of the silent login, then tells every screen the user
     * changed (event 3).
     */
    fun logout() {
        loginUser = null
        val session = SessionManager.getInstance()
        session.savePassword("")
        session.setToken("")
        session.setLoginType(SessionManager.LOGIN_ACCOUNT, null)
        ActivityNavigator.sendEvent(this, 3, null)
    }

    /** The folder the image loader caches pictures in. */
    fun getImageCachePath(): String = StorageUtils.getCacheDirectory(this).path

    companion object {
        private var instance: App? = null

        @JvmStatic
        fun getInstance(): App = instance!!

        @JvmStatic
        fun getContext(): Context = getInstance().applicationContext
    }
}
