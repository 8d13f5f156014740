/*
 * Base fragment that takes its router and loading dialog from a hosting BaseActivity, logs
 * lifecycle steps, and turns setUserVisibleHint and onHiddenChanged into onVisible, onHidden,
 * onFragmentFirstVisible and onFragmentBackVisible callbacks. Visibility state is kept in
 * isFirstVisible, isFragmentVisible and rootView. initVariable resets that state in onCreate and
 * again in onDestroyView. setUserVisibleHint acts only once rootView is set, and onViewCreated
 * replays a visible hint that arrived before the view existed. It also offers a 5-second click
 * throttle, keyboard hiding, toasts, snackbars and notch padding for a view with id app_bar.
 */
package com.zm.base

import android.app.Instrumentation
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.snackbar.Snackbar
import com.zm.base.loading.LoadingDialogManager
import com.zm.base.router.KueRouter
import com.zm.base.util.LogUtils
import com.zm.base.util.NotchScreenUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment 基类，实现了很多基础作用
 */
abstract class BaseFragment : Fragment() {
    /**
     * 路由导航
     */
    lateinit var router: KueRouter protected set

    /**
     * 加载中对话框
     */
    protected var loadingProgressbar: LoadingDialogManager? = null

    /**
     * Fragment 是否可见
     */
    protected var isFragmentVisible = false

    protected var isReuseView = false

    protected var isFirstVisible = false

    protected var rootView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host to be a BaseActivity, otherwise the cast throws; the fragment shares
        // the activity's dialog manager rather than creating its own.
        loadingProgressbar = (context as BaseActivity).loadingProgressbar
    }

    override fun onResume() {
        super.onResume()
        LogUtils.tag("ActivityLifecycleCall").d(this.javaClass.simpleName + ":onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.tag("ActivityLifecycleCall").d(this.javaClass.simpleName + ":onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.tag("ActivityLifecycleCall").d(this.javaClass.simpleName + ":onStop")
    }


    /**
     * Time of the last accepted press in milliseconds; starting at 0 means the first call to
     * canClick is accepted.
     */
    var mLastBackPressed: Long = 0L

    /**
     * 防止快速点击操作，间隔时长为 5 秒
     *
     * @return 是否可点击
     */
    protected fun canClick(): Boolean {
        // Only accepted presses restart the window: with presses at 0, 3000 and 6000 ms, the
        // second is rejected and the third accepted, because it is measured from 0, not from 3000.
        if (System.currentTimeMillis() - mLastBackPressed < 5000) {
            return false
        }
        mLastBackPressed = System.currentTimeMillis()
        return true
    }

    /**
     * Whether the last accepted press (see canClick) is under 5 seconds old; a press that is not
     * recent is accepted and starts a new window.
     */
    protected fun hasPressedBackRecently() = !canClick()

    protected open fun closeSoftInput() {
        val inputMethodService = ContextCompat.getSystemService(
                BaseApplication.app, InputMethodManager::class.java)
        // The service is looked up through BaseApplication.app, so no activity context is needed
        // to get it.
        inputMethodService?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    protected fun closeSoftInputV2() {
        // Set before the synthetic back key is sent; it is one flag shared by all instances, and
        // nothing in this class resets it.
        isPressBackFakeed = true
        GlobalScope.launch {
            delay(200L)
            // Runs after 200 ms on a GlobalScope coroutine, which uses a background dispatcher, as
            // sendKeyDownUpSync must not be called on the main thread; the coroutine is not tied
            // to this fragment's lifecycle.
            Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
        }
    }

    companion object {
        /**
         * Volatile so a write from one thread is seen by readers on others.
         */
        @Volatile
        var isPressBackFakeed: Boolean = false
    }

    //用于加反射注入 内部实现不然报错
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills this fragment's ARouter-annotated fields before the rest of setup runs.
        ARouter.getInstance().inject(this)

        // Reads context, so like onAttach it assumes a BaseActivity host.
        router = (context as BaseActivity).mRouter

        // Resets visibility state so the first view created counts as first visible.
        initVariable()
    }

    /**
     * 事件分发至BaseFragment
     */
    open fun onBackPressed() = false

    /**
     * 事件分发至BaseFragment
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?) = false

    /**
     * 是否支持刘海屏
     */
    open fun supportNotchScreen() = true

    /**
     * 回退栈发生变化时的回调。
     */
    open fun onBackStackChanged() {

    }

    open fun onLoad(): Int = 0

    open fun setSuccessView(successView: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootView is null after every initVariable, so this branch runs for the first view after
        // onCreate and again after each onDestroyView.
        if (rootView == null) {
            rootView = view
            // 如果setUserVisibleHint()在rootView创建前调用时，那么
            // 就等到rootView创建完后才回调onFragmentVisibleChange(true)
            // 保证onFragmentVisibleChange()的回调发生在rootView创建完成后，即可以通过rootView参数来操作控件
            if (userVisibleHint) {
                // Replays a visible hint that setUserVisibleHint skipped because rootView was
                // still null: the first-visible callback fires once, then
                // onFragmentVisibleChange(true).
                if (isFirstVisible) {
                    onFragmentFirstVisible()
                    isFirstVisible = false
                }
                onFragmentVisibleChange(true)
                isFragmentVisible = true
            }
        }
        // 对于复用情况，rootView不会发生改变
        val returnView = if (isReuseView) rootView else view
        //设置点击不穿透
        view.setOnClickListener { }
        // returnView differs from view only when rootView was already set before this call, as
        // BaseStateFragment does.
        super.onViewCreated(returnView ?: view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //刘海屏处理
       if (supportNotchScreen()) {
            // getIdentifier returns 0 when the package has no id named app_bar, so the padding
            // depends on the layout using that exact id.
            val appBarId =
                    resources.getIdentifier("app_bar", "id", this.context?.packageName)
            view?.findViewById<View>(appBarId)?.apply {
                val notchSize = NotchScreenUtils.getNotchSize()
                // Only the top padding changes: a notch size of 80 sets top padding to 80, while
                // left, right and bottom keep their values.
                if (notchSize > 0) {
                    setPadding(paddingLeft, notchSize, paddingRight, paddingBottom)
                }
            }
       }
    }

    /**
     * 懒加载
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Hints that arrive before the view exists are dropped here and replayed by onViewCreated.
        if (rootView == null) {
            return
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible()

            isFirstVisible = false
        }

        if (isVisibleToUser) {
            onFragmentVisibleChange(true)
            isFragmentVisible = true
        } else if (isFragmentVisible) {
            // Hiding is reported only after a visible state, so repeated false hints call onHidden
            // at most once.
            isFragmentVisible = false
            onFragmentVisibleChange(false)
        }
    }

    /**
     * Fragment 可见时回调
     */
    open fun onVisible() = Unit

    /**
     * Fragment 隐藏时回调，默认关闭软键盘
     */
    protected open fun onHidden() {
        // The default only hides the keyboard; an override that skips super loses that.
        this.closeSoftInput()
    }

    /**
     * 可见性发生变化时回调
     */
    open fun onFragmentVisibleChange(isVisible: Boolean) {
        // Both setUserVisibleHint and onViewCreated route through here, so an override that skips
        // super also skips onVisible and onHidden.
        LogUtils.tag("Tag270").d(this.javaClass.simpleName+" onFragmentVisibleChange=$isVisible")
        if (isVisible) {
            this.onVisible()
        } else {
            this.onHidden()
        }
    }

    /**
     * 初始化后只调用一次
     */
    open fun onFragmentFirstVisible() = Unit


    /**
     * 初始化变量
     */
    private fun initVariable() {
        // Afterwards the next view counts as first visible again, and reuse is switched back on
        // even if reuseView(false) was called earlier.
        isFirstVisible = true
        isFragmentVisible = false
        rootView = null
        isReuseView = true
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     * view 的复用是指，ViewPager 在销毁并重建 Fragment 时会不断调用 onCreateView() -> onDestroyView()
     * 之间的生命函数，这样可能会出现重复创建 view 的情况，导致界面上显示多个相同的 Fragment
     * view 的复用其实就是指保存第一次创建的 view，后面再 onCreateView() 时直接返回第一次创建的 view
     *
     * @param isReuse 是否复用
     */
    protected fun reuseView(isReuse: Boolean) {
        isReuseView = isReuse
    }

    /**
     * 当 Fragment 从隐藏恢复显示时调用
     */
    open fun onFragmentBackVisible() = Unit

    override fun onDestroyView() {
        // The keyboard is closed while the view and its window token still exist, before super
        // tears the view down.
        this.closeSoftInput()
        super.onDestroyView()
        // Clears rootView, so setUserVisibleHint ignores hints until a new view is created.
        initVariable()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.tag("Tag270").d(this.javaClass.simpleName+" onHiddenChanged=$hidden")
        if (hidden) {
            // Unlike setUserVisibleHint, this path neither checks nor updates isFragmentVisible.
            this.onHidden()
        } else if (hidden.not()) {
            // Showing again also calls onFragmentBackVisible, which the user-visible-hint path
            // never calls.
            this.onVisible()
            this.onFragmentBackVisible()
        }
    }

    /**
     * 获得xml中的StringId
     */
    fun toast(message: Int) {
        // Throws if the fragment is not attached, since resources needs a host.
        toast(this.resources.getString(message))
    }

    /**
     * 获得String字符串
     */
    fun toast(
            message: String?,
            duration: Int = Toast.LENGTH_SHORT
    ) {
        if (message != null) {
            // Only a BaseActivity host shows the toast; any other host, or a detached fragment,
            // does nothing.
            val toastActivity = activity as? BaseActivity
            toastActivity?.toast(message, duration)
        }
    }

    fun snackbar(view: View?, text: String? = "", duration: Int = Snackbar.LENGTH_LONG) {
        // A null view does nothing, and null text is shown as an empty string; the "Action" button
        // has no click listener.
        view?.run {
            Snackbar.make(this, text ?: "", duration).setAction("Action", null)
                    .show()
        }
    }

    fun hideNavigationBar(hideNavigationBar: Boolean = false) {
        // Hosts that are not a BaseActivity are ignored.
        if (activity is BaseActivity) {
            (activity as BaseActivity).initImmersionBar(hideNavigationBar = hideNavigationBar)
        }
    }

}
