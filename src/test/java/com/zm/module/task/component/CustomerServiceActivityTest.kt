/*
 * Tests the web page activity that is started with a "url" extra and an optional "no_bar" boolean.
 * The page's WebViewClient and WebChromeClient are taken from Robolectric's WebView shadow and
 * called directly to simulate load errors, progress and file-chooser requests. A registered shadow
 * replaces FileChooserParams.parseResult, and the connectivity shadow switches the active network
 * on and off so the retry click can be checked in both states. The last test closes the page from
 * the toolbar and drives the activity to destroy to check that the web view is torn down.
 */
package com.zm.module.task.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.xj.ysct.launch
import com.zm.module.task.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import wendu.webviewjavascriptbridge.WVJBWebView

/** Robolectric has no WebView provider: parses a chooser result as the platform does. */
@Implements(WebChromeClient.FileChooserParams::class)
class ShadowFileChooserParams {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? =
            data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileChooserParams::class])
class CustomerServiceActivityTest {

    /**
     * no_bar is put only when noBar is not null, so the default call checks the page without that
     * extra; setup() takes the activity through create, start and resume.
     */
    private fun start(noBar: Boolean? = null): ActivityController<CustomerServiceActivity> {
        val caller = launch()
        val intent = Intent(caller, CustomerServiceActivity::class.java).putExtra("url", "http://localhost/help")
        noBar?.let { intent.putExtra("no_bar", it) }
        return Robolectric.buildActivity(CustomerServiceActivity::class.java, intent).setup()
    }

    private fun open(noBar: Boolean? = null) = start(noBar).get()

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun loadsTheUrlAndHidesTheBarOnlyWhenAsked() {
        val activity = open()
        val webView = activity.findViewById<WVJBWebView>(R.id.webview)
        assertEquals("http://localhost/help", shadowOf(webView).lastLoadedUrl)
        assertTrue(activity.findViewById<View>(R.id.app_bar).shown())
        // A second activity opened with no_bar set to true hides the app bar completely, as GONE
        // rather than INVISIBLE.
        assertEquals(View.GONE, open(noBar = true).findViewById<View>(R.id.app_bar).visibility)
    }

    @Test
    fun loadErrorRetryAndProgress() {
        val activity = open()
        val webView = activity.findViewById<WVJBWebView>(R.id.webview)
        val error = activity.findViewById<View>(R.id.clNetError)
        val progress = activity.findViewById<ProgressView>(R.id.progressView)
        // Builds a request for the page URL where only isForMainFrame varies, so the two error
        // calls below differ in that alone.
        fun request(mainFrame: Boolean) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://localhost/help")
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val failure = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        }
        // An error on a sub-frame request leaves the page visible; only a main-frame error swaps
        // the web view for the error view.
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = false), failure)
        assertEquals(View.GONE, error.visibility)
        assertTrue(webView.shown())
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = true), failure)
        assertTrue(error.shown())
        assertEquals(View.GONE, webView.visibility)

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored before the successful retry.
        val network = connectivity.activeNetworkInfo
        // With no active network, a click on the error view shows the tip_net_error toast and
        // leaves the error view in place.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        error.performClick()
        assertEquals(activity.getString(R.string.tip_net_error), ShadowToast.getTextOfLatestToast())
        assertTrue(error.shown())

        val chrome = shadowOf(webView).webChromeClient
        // Progress 100 hides the progress view before the retry, so the retry is seen to show it
        // again.
        chrome.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // With the network back, a click hides the error view, shows the progress view and reloads
        // once; at 40 the bar shows 40 and the web view stays hidden until progress reaches 100.
        error.performClick()
        assertEquals(View.GONE, error.visibility)
        assertTrue(progress.shown())
        assertEquals(1, shadowOf(webView).reloadInvocations)
        chrome.onProgressChanged(webView, 40)
        assertEquals(40, progress.getProgress())
        assertEquals(View.GONE, webView.visibility)
        chrome.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
        assertTrue(webView.shown())
    }

    @Test
    fun fileChooserAnswersThePageOnce() {
        val activity = open()
        val webView = activity.findViewById<WVJBWebView>(R.id.webview)
        // answers records each value the page's callback receives, in order.
        val answers = ArrayList<Array<Uri?>?>()
        val callback = ValueCallback<Array<Uri?>?> { answers.add(it) }
        val picked = Uri.parse("content://files/1")
        // Two rounds, first OK and then cancelled, each delivering the same result twice; two
        // answers in total means each chooser request calls the callback once and ignores a
        // repeated result.
        for (result in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            shadowOf(webView).webChromeClient.onShowFileChooser(webView, callback, null)
            val chooser = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            shadowOf(activity).receiveResult(chooser.intent, result, Intent().setData(picked))
            shadowOf(activity).receiveResult(chooser.intent, result, Intent().setData(picked))
        }
        assertEquals(2, answers.size)
        // The OK round answers with the picked Uri, and the cancelled round answers null even
        // though its intent carried data.
        assertEquals(listOf(picked), answers[0]!!.toList())
        assertNull(answers[1])
    }

    @Test
    fun navigationClickClosesThePage() {
        val controller = start()
        val activity = controller.get()
        val webView = activity.findViewById<WVJBWebView>(R.id.webview)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
        // The lifecycle is driven to destroy so that the web view can be checked as detached from
        // its parent and destroyed.
        controller.pause().stop().destroy()
        assertNull(webView.parent)
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
