/*
 * Base dialog fragment whose subclasses supply a layout id and an initViews step. onCreate applies
 * the style from style(), onCreateView inflates contentViewId() without attaching it, and
 * onViewCreated passes the new view to initViews. show falls back to a state-loss commit when the
 * normal show is refused. Every lifecycle callback logs the class name under the same tag that
 * BaseActivity uses for onStop.
 */
package com.zm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zm.base.util.LogUtils
import com.zm.module_base.R

abstract class BaseDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        try {//java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // The fallback adds the dialog with commitAllowingStateLoss, so it still appears, but
            // the add may be lost if the activity is later restored from saved state.
            manager.beginTransaction().add(this,tag).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        // Subclasses change the theme by overriding style().
        setStyle(STYLE_NORMAL, style())
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onCreate") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onCreateView") }
        // The container is passed only for layout params. The DialogFragment attaches the view
        // itself, so attachToRoot stays false.
        return inflater.inflate(contentViewId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onViewCreated") }
        // Runs after super, so subclasses get a fully created view in which to look up child
        // views.
        initViews(view)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onDestroyView") }
    }

    override fun onDestroy() {
        super.onDestroy()
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onDestroy") }
    }

    override fun onResume() {
        super.onResume()
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onResume") }
    }

    override fun onPause() {
        super.onPause()
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onPause") }
    }

    override fun onStart() {
        super.onStart()
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onStart") }
    }

    override fun onStop() {
        super.onStop()
        javaClass.simpleName.let { LogUtils.tag("ActivityLifecycleCall").d("$it onStop") }
    }

    /**子类可以换其它的style*/
    open fun style(): Int {
        return R.style.DialogCommon
    }

    /** 内容布局资源id */
    abstract fun contentViewId(): Int

    abstract fun initViews(view: View)

}
