/*
 * Base activity that connects each screen to shared app services. On creation it applies the
 * immersive bar style, publishes itself through the companion references and to KueRouter, passes
 * any incoming intent to ReaSDK, and creates a loading dialog manager that onDestroy releases.
 * Back presses, key presses and back-stack pops go first to KueRouter's current fragment, before
 * the router or the framework acts. Activity results are broadcast through
 * OnActivityResultLiveData. After saving state or stopping, it calls
 * FragmentManagerHelper.noteStateNotSaved on the fragment manager.
 */
package com.zm.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ZMAppCompatDelegate
import androidx.fragment.app.FragmentManagerHelper
import com.android.sdk.realization.ReaSDK
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zm.base.livedata.ActivityResult
import com.zm.base.livedata.OnActivityResultLiveData
import com.zm.base.loading.LoadingDialogManager
import com.zm.base.router.KueRouter
import com.zm.base.util.LogUtils
import com.zm.module_base.R

open class BaseActivity : com.android.sdk.lib.common.BaseActivity() {

    /**
     * Last back-stack size the listener in onCreate saw, starting at 0. Comparing against it tells
     * a pop from a push.
     */
    private var backStackEntryCount: Int = 0
    private var appCompatDelegate: ZMAppCompatDelegate? = null
    var loadingProgressbar: LoadingDialogManager? = null
    val mRouter = KueRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isImmersionBarEnabled()) {
            initImmersionBar()
        }

        // These companion values are shared by all BaseActivity instances, so they hold whichever
        // activity ran onCreate most recently.
        activity = this
        context = this
        mRouter.setContext(this)

        if (intent != null) {
            ReaSDK.handleIntent(intent)
        }

        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.apply {
                // Example: the stored count is 3 and the manager now reports 2, so the current
                // fragment is told. A change from 2 to 3 is a push and only updates the stored
                // count.
                if (backStackEntryCount < this@BaseActivity.backStackEntryCount) {
                    // The back stack has been popped
                    KueRouter.currentFragment?.onBackStackChanged()
                }

                this@BaseActivity.backStackEntryCount = backStackEntryCount
            }
        }

        // One manager per activity instance, released again in onDestroy.
        loadingProgressbar = LoadingDialogManager.create(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        loadingProgressbar?.destroy()
    }

    /**沉浸式状态栏开关*/
    protected fun isImmersionBarEnabled(): Boolean {
        // Returns true, so onCreate calls initImmersionBar with its defaults: dark status bar font
        // and a hidden navigation bar.
        return true
    }

    fun initImmersionBar(isDarkFont: Boolean = true, hideNavigationBar: Boolean = true) {
        ImmersionBar.with(this).run {
            statusBarDarkFont(isDarkFont, 0.3f)
            statusBarColor(android.R.color.transparent)
            navigationBarColor(R.color.black)
            if (hideNavigationBar) {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            } else {
                hideBar(BarHide.FLAG_SHOW_BAR)
            }
            // The settings above only take effect when init() applies them, so this call must stay
            // last.
            init()

        }
    }

    companion object {
        var activity: BaseActivity by Weak()
        var context: BaseActivity? by WeakRef()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this one rather than the one the
        // activity was created with.
        setIntent(intent)
        if (intent != null) {
            ReaSDK.handleIntent(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.tag("1BaseActivity").i("onSaveInstanceState")
        // Runs after super, so it acts once the state has been written.
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        //避免onSaveInstanceState时的commit
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Publishes every result to one shared LiveData, so observers outside the activity can
        // react without overriding this method.
        OnActivityResultLiveData.setValue(ActivityResult(requestCode, resultCode, data))
    }

    override fun onBackPressed() {
        // A null current fragment counts as not handled, so both the router and the framework step
        // back. Only an explicit true from the fragment stops both.
        if (mRouter.currentFragment?.onBackPressed() != true) {
            mRouter.back()
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Unlike onBackPressed, here the router steps back only when the fragment reports true,
        // and the key is then consumed.
        if (mRouter.currentFragment?.onKeyDown(keyCode, event) == true) {
            mRouter.back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getDelegate(): AppCompatDelegate {
        // Created on the first call by wrapping the framework delegate, then reused, so every
        // caller gets the same ZMAppCompatDelegate.
        return if (appCompatDelegate != null) {
            appCompatDelegate!!
        } else {
            ZMAppCompatDelegate(super.getDelegate(), this).apply {
                appCompatDelegate = this
            }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // KueRouter's pending work runs here, after the fragments have resumed.
        KueRouter.executeAllPending()
    }

    override fun onStop() {
        super.onStop()
        javaClass.simpleName.let {
            LogUtils.tag(
                "ActivityLifecycleCall"
            ).d("$it:onStop")
        }
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }
}
