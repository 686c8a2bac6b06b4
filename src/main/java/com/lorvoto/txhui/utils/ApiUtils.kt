/*
 * Stateless helpers for strings, hashing, formatting, Android views and system services, grouped
 * in one object. loadProvinces is the only asynchronous path. It passes an asset name to
 * AreaListLoader, which reads the file with readAssetFile and parses it. AreaDataConsumer then
 * stores the list on TPApplication, and ErrorConsumer receives any failure. getDaysSince relies on
 * RxTimeTool's day arithmetic, and the screen-size methods read from TPApplication.instance, so
 * that instance must already exist.
 */
package com.lorvoto.txhui.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.luck.picture.lib.tools.DateUtils
import com.lorvoto.txhui.app.TPApplication
import com.tencent.smtt.sdk.WebView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.KeyManagementException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Random
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

object ApiUtils {

    /**
     * return random str
     */
    fun randomString(min: Int, max: Int): String {
        // Length is between min and max inclusive: nextInt(max) gives 0..max-1, the modulo folds
        // that into at most 0..max-min, and min is added. For example, min 4 and max 8 give 0..7 %
        // 5 = 0..4, so lengths 4..8. max must be positive for nextInt.
        val length = Random().nextInt(max) % (max - min + 1) + min
        val strSet = StringBuffer("0123456789" + "abcdefghijklmnopqrstuvwxyz" +
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        val str = StringBuffer()
        val rand = Random()
        val len = strSet.length
        for (i in 0 until length) {
            // Each character is drawn independently from the 62 digits and letters, so repeats are
            // possible.
            str.append(strSet[rand.nextInt(len)])
        }
        return str.toString()
    }


    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes of text, or an empty string if
     * the MD5 algorithm is unavailable.
     */
    fun md5(text: String): String {
        var hash: String
        try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(text.toByteArray())
            val hex = StringBuffer()
            for (byte in bytes) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff" rather
                // than "ffffffff". Values below 16 get a leading zero so that every byte yields
                // exactly two digits.
                var temp = Integer.toHexString(0xFF and byte.toInt())
                if (temp.length < 2) temp = "0" + temp
                hex.append(temp)
            }

            hash = hex.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            hash = ""
        }

        return hash
    }


    fun createSslSocketFactory(): SSLSocketFactory {
        var sc: SSLContext? = null
        try {
            sc = SSLContext.getInstance("SSL")
            // 使用系统默认的证书校验
            sc!!.init(null, null, SecureRandom())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }

        return sc!!.socketFactory
    }


    /**
     * Reads the whole asset as text in the default charset and closes it through use. An
     * IOException, such as a missing asset, is printed and produces an empty string.
     */
    fun readAssetFile(context: Context, fileName: String): String {
        try {
            return BufferedReader(InputStreamReader(context.assets.open(fileName))).use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Returns at once. Parsing runs on an io thread and the list reaches TPApplication.areaData
     * later, so code that reads areaData right after this call may still see its earlier value.
     */
    fun loadProvinces(context: Context) {
        Observable.just("province.json").subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(AreaListLoader(context))
                .subscribe(AreaDataConsumer, ErrorConsumer)
    }

    /**
     * 格式化时长
     */
    fun formatDuration(duration: Long): String {
        // Durations above 1000 ms go to DateUtils.timeParseMinute. Only values up to 1000 ms reach
        // the manual path, where minute is 0 and second is rounded: 600 gives round(0.6) = 1, so
        // "00:01", while 400 gives "00:00".
        if (duration > 1000) {
            return DateUtils.timeParseMinute(duration)
        }
        var msg = ""
        val minute = duration / 60000
        val second = Math.round((duration % 60000).toFloat() / 1000)
        if (minute < 10) {
            msg += "0"
        }
        msg += minute.toString() + ":"
        if (second < 10) {
            msg += "0"
        }
        return msg + second
    }


    /**
     * 判断服务是否开启
     */
    fun isServiceRunning(mContext: Context, serviceName: String): Boolean {
        val manager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first 40 running services are checked, and serviceName must equal the fully
        // qualified class name exactly.
        val serviceList = manager.getRunningServices(40)
        if (serviceList.size <= 0) {
            return false
        }
        val serviceListSize = serviceList.size
        for (i in 0 until serviceListSize) {
            if (serviceList[i].service.className.toString() == serviceName) {
                return true
            }
        }
        return false
    }

    /**
     * 将指定View生成图片并保存至本地
     */
    fun saveViewAsImage(context: Context, view: View): String {
        // The view must already be laid out with non-zero width and height, or createBitmap
        // throws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        // The file name is the current time in milliseconds plus ".jpg" inside
        // FileUtils.getImageDir(), and this same path is returned to the caller.
        val path = FileUtils.getImageDir() + File.separator + System.currentTimeMillis() + ".jpg"
        Timber.d("路径：" + path)
        FileUtils.saveBitmap(context, bitmap, path)
        return path
    }

    /**
     * dateString must follow yyyy-MM-dd HH:mm:ss; it is reparsed and printed with the caller's
     * pattern, so "HH:mm" keeps only the time. Null, empty or unparseable input yields an empty
     * string.
     */
    fun formatDateString(dateString: String?, format: String): String {
        if (TextUtils.isEmpty(dateString)) {
            return ""
        }
        val fm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val viewFormat = SimpleDateFormat(format)
        try {
            return viewFormat.format(fm.parse(dateString))
        } catch (e: Exception) {
            return ""
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatSeconds(seconds: String?): String {
        if (TextUtils.isEmpty(seconds)) {
            return ""
        }
        // The seconds text is parsed as a Float, so fractions are allowed. In a zone with a
        // whole-hour offset, "75.5" becomes 75500 ms and formats as "01:15". Non-numeric text
        // throws NumberFormatException.
        val millis = (seconds!!.toFloat() * 1000).toLong()
        val format = SimpleDateFormat("mm:ss")
        return format.format(millis)
    }


    /**
     * 设置drawableLeft
     *
     * @param id 图片ID
     */
    fun setDrawableLeft(id: Int, view: TextView) {
        // A drawable without bounds has zero size, so the bounds are set to its minimum size
        // before use. The top, right and bottom drawables are cleared.
        val drawable = view.resources.getDrawable(id)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 距指定日期的天数，小于等于0时返回0
     */
    fun getDaysSince(date: String): Long {
        // RxTimeTool subtracts now from date, so this counts days until date, rounded up. Five
        // hours ahead gives 1; thirty hours ahead gives 30/24 = 1, plus 1 = 2. Past or unparseable
        // dates give 0.
        return RxTimeTool.getTimeSpanToNow(date, RxTimeTool.TimeUnit.DAY).run { if (this > 0) this else 0L }

    }

    /**
     * 呼叫某电话
     */
    fun callPhone(cxt: Context, phone: String?) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. A null
        // phone ends up as the text "null" in the URI.
        cxt.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)))
    }

    /**
     * 获取屏幕宽高
     */
    fun getScreenWidth(): Int {
        // Reads the default display metrics through the application instance, so no Activity is
        // needed; the result is in pixels.
        val wm = TPApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        val wm = TPApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    /**
     * 适应手机屏的宽度和图片的宽度
     */
    fun wrapHtmlBody(bodyHTML: String): String {
        // bodyHTML is inserted verbatim. The viewport meta fits the page to the device width, and
        // the CSS only shrinks images wider than the screen, leaving smaller ones at their own
        // size.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%;" +
                " width:auto; height:auto;}</style></head><body>$bodyHTML</body></html>"
    }

    /**
     * Runs against the page currently loaded, so it affects only img elements that exist when it
     * is called. Unlike wrapHtmlBody, it stretches every image to full width, small ones included.
     */
    fun adaptImagesToWidth(webview: WebView) {
        /*将图片调整到手机屏幕的分辨率*/
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()")
    }

}
