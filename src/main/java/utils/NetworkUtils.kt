package utils

import android.content.Context
import android.net.ConnectivityManager
import com.zm.base.BaseApplication

/**
 * Whether the device has a connected network.
 */
fun isNetworkReachable(): Boolean {
    val manager = BaseApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
