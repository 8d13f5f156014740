/*
 * Runs process-wide setup in every process of the app. onCreate stores the application in the
 * companion, gives each non-main process its own WebView data directory suffix on Android 9 and
 * above, then initSDK sets up ARouter and MMKV storage. Release builds also install doneCrash,
 * which keeps the main thread's message loop running after an exception and logs crashes from
 * other threads rather than letting them end the process. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.zm.base

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.base.util.LogUtils
import com.zm.base.util.SpUtils
import com.zm.module_base.BuildConfig
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

open class BaseApplication : Application() {

    companion object {
        var app: Application by Weak()

        //package name of the main process
        val applicationId: String = "com.xj.ysct";


    }


    override fun onCreate() {
        super.onCreate()

        LogUtils.logAuto(this)
        // Set before initSDK, which reads app when it initializes ARouter.
        app = this

        // 适配 Android 9.0 显示 WebView 方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取当前进程名
            val processName = getProcessName(android.os.Process.myPid())

            // 设置允许多进程使用 WebView
            if (processName != null && applicationId != processName) {
                // From Android 9 processes cannot share a WebView data directory, so each non-main
                // process gets its own suffix; a name that cannot be read gets none.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        initSDK()
    }

    private fun initSDK() {
        if (!BuildConfig.DEBUG) {
            // Debug builds skip this, so their crashes surface in the normal way.
            doneCrash()
        }

        // 打印日志
        if (BuildConfig.DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(app)
        SpUtils.initMMKV(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    /*
     * 安全模式
     * */
    private fun doneCrash() {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                // An exception thrown while handling a message ends the current Looper.loop()
                // call. It is logged and the loop starts again, so the main thread keeps
                // dispatching messages instead of terminating.
                while (true) {
                    try {
                        Looper.loop()
                    } catch (e: Throwable) {
                        Log.e("Crash[主线程]：", e.message ?: "")
                    }
                }
            }
        })

        // Only the log call is posted to the main thread; the failing thread itself still ends.
        Thread.setDefaultUncaughtExceptionHandler { t: Thread?, e: Throwable ->
            Handler(Looper.getMainLooper()).post {
                try {
                    Log.e("Crash[子线程]：", e.message ?: "")
                } catch (ignored: Throwable) {
                }
            }
        }
    }


    /**
     * 获取进程名
     *
     * @param pID 进程号
     * @return 进程名
     */
    protected fun getProcessName(pID: Int): String? {
        var processName: String?
        var reader: BufferedReader? = null
        try {
            // cmdline holds the process name followed by NUL separators. readLine stops only at a
            // line break, so the trailing NULs stay in the text it reads.
            reader = BufferedReader(FileReader("/proc/$pID/cmdline"))
            processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // NUL and other control characters sort at or below ' ', so this trims them. For
                // example, "com.example:push" followed by a NUL becomes "com.example:push". An
                // empty line is returned unchanged.
                processName = processName?.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
            }
        }
        // Reached when reading throws. An empty file makes readLine return null, and that null is
        // returned by the earlier return.
        return null
    }
}
