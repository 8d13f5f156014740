/*
 * Shows the web page named by the "url" intent extra in a WVJBWebView, with a toolbar that closes
 * the screen and an app bar hidden when "no_bar" is true. A main-frame load error swaps the web
 * view for an error panel, and tapping that panel reloads only when the network is reachable.
 * Progress callbacks drive the progress view and bring the web view back once a load reaches 100.
 * File chooser requests from the page open a system picker, and the stored callback is answered in
 * onActivityResult. Lifecycle callbacks forward pause and resume to the web view and page
 * analytics, and onDestroy tears the web view down.
 */
package com.zm.module.task.component

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout
import com.umeng.analytics.MobclickAgent
import com.zm.base.util.ToastUtils
import com.zm.module.task.R

import utils.isNetworkReachable

import wendu.webviewjavascriptbridge.WVJBWebView

class CustomerServiceActivity : AppCompatActivity() {
    /**
     * Callback from the latest file chooser request; it is set in onShowFileChooser and cleared in
     * onActivityResult, so each request is answered once.
     */
    private var uploadMessage: ValueCallback<Array<Uri?>?>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must supply webview, toolbar, app_bar, clNetError and progressView, since
        // later code looks each up by id.
        setContentView(R.layout.fragment_task2)
        initAction()
        initClicks()
    }

    private fun initClicks(){


        findViewById<ConstraintLayout>(R.id.clNetError).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // A retry hides the panel, shows progress and reloads, but the web view stays
                // hidden until onProgressChanged reports 100.
                if(isNetworkReachable()){
                    findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.GONE
                    findViewById<ProgressView>(R.id.progressView)?.visibility = View.VISIBLE
                    findViewById<WVJBWebView>(R.id.webview)?.reload()
                } else {
                    ToastUtils.toast(resources.getString(R.string.tip_net_error))
                }
            }

        })
    }

    /**
     * While clNetError is visible, onProgressChanged will not bring the web view back.
     */
    private fun showErrorView() {
        findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.VISIBLE
        findViewById<WVJBWebView>(R.id.webview).visibility = View.GONE
    }

    private fun initAction() {
        val url = intent.getStringExtra("url")
        // Settings are applied before the first loadUrl so they cover that load.
        initWebView()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<WVJBWebView>(R.id.webview).loadUrl(url)
        if (intent != null && intent.getBooleanExtra("no_bar", false)) {
            findViewById<AppBarLayout>(R.id.app_bar).visibility = View.GONE
        }

        findViewById<WVJBWebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling rejects the page on any certificate error instead of proceeding.
                handler?.cancel()
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only a failed main page shows the error view; a failed image or script does not.
                if (request?.isForMainFrame == true) {
                    showErrorView()
                }
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // From API 23 on, the request-based overload handles errors with its main-frame
                // filter, so returning here keeps the same failure from being handled twice; on
                // older versions every error reported here shows the error view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }
                showErrorView()
            }
        }

        findViewById<WVJBWebView>(R.id.webview).webChromeClient = object : WebChromeClient() {
            /**
             * 支持文件上传
             */
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                uploadMessage = filePathCallback

                // When the page gives no usable intent, this falls back to picking openable
                // images.
                var intent = fileChooserParams?.createIntent()
                if (intent == null) {
                    intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "image/*"
                    }
                }

                startActivityForResult(
                    Intent.createChooser(intent, "Image Chooser"),
                    FILE_CHOOSER_RESULT_CODE
                )
                // Returning true tells the WebView that this activity will answer
                // filePathCallback.
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden; otherwise the value is passed on, for example 40 calls
                // setProgress(40).
                if (newProgress == 100) {
                    findViewById<ProgressView?>(R.id.progressView)?.visibility = View.GONE;
                } else {
                    findViewById<ProgressView?>(R.id.progressView)?.setProgress(newProgress);
                }


                // This brings the web view back after a retry: the panel is already gone, the view
                // is still GONE, and the reload reaches 100.
                if (findViewById<WVJBWebView?>(R.id.webview) != null && findViewById<WVJBWebView>(R.id.webview).visibility == View.GONE && findViewById<ConstraintLayout>(R.id.clNetError).visibility == View.GONE && newProgress == 100) {
                    findViewById<WVJBWebView>(R.id.webview).visibility = View.VISIBLE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    private fun initWebView() {
        val webSettings: WebSettings =  findViewById<WVJBWebView>(R.id.webview).settings
        webSettings.allowFileAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    override fun onResume() {
        super.onResume()
        // onPageStart here pairs with onPageEnd in onPause, both keyed by the activity's simple
        // class name.
        findViewById<WVJBWebView>(R.id.webview).onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        findViewById<WVJBWebView>(R.id.webview).onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Held here, because findViewById no longer finds the view once it is removed.
        val webView = findViewById<WVJBWebView?>(R.id.webview)
        if (webView != null) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.clearHistory()
            webView.clearCache(true)
            webView.destroy()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are ignored.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            uploadMessage?.let {
                if (resultCode == RESULT_OK) {
                    // parseResult turns the returned data into URIs, and a null result is sent as
                    // an empty array.
                    val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                    uploadMessage?.onReceiveValue(results ?: arrayOf())
                } else {
                    // A cancelled pick reports null, so the page's request completes with no
                    // files.
                    uploadMessage!!.onReceiveValue(null)
                }
                // Clearing the callback stops a later result from answering the same request
                // again.
                uploadMessage = null
            }
        }
    }

    companion object {
        /**
         * This request code links startActivityForResult in onShowFileChooser to the check in
         * onActivityResult.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
    }
}
