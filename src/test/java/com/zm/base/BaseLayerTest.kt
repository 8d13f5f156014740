/*
 * Robolectric tests for the base layer. They cover application start, back and key handling
 * through KueRouter, published activity results, fragment visibility callbacks, state views,
 * dialogs shown after a saved state, and launcher activities. The small classes at the top are
 * test doubles. RecordingFragment logs its callbacks, StateFragment and PlainDialog give the base
 * classes minimal content, and LauncherActivity is a concrete BaseMainActivity.
 */
package com.zm.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.xj.ysct.idle
import com.xj.ysct.launch
import com.zm.base.livedata.ActivityResult
import com.zm.base.livedata.OnActivityResultLiveData
import com.zm.base.router.KueRouter
import com.zm.base.util.ActivityStack
import com.zm.module_base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import timber.log.Timber

class RecordingFragment(private val handles: Boolean = false) : BaseFragment() {
    val calls = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        View(inflater.context)

    /**
     * Logs the call, then returns handles, so a test decides whether the fragment consumes back.
     */
    override fun onBackPressed() = handles.also { calls.add("back") }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = handles
    override fun onBackStackChanged() { calls.add("stack") }
    override fun onFragmentFirstVisible() { calls.add("first") }
    override fun onVisible() { calls.add("visible") }
    override fun onHidden() { calls.add("hidden") }
    fun click() = canClick()
}

class StateFragment : BaseStateFragment() {
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?) = TextView(inflater.context)
}

class PlainDialog : BaseDialogFragment() {
    override fun contentViewId() = R.layout.fragment_hw_mine
    override fun initViews(view: View) {}
}

class LauncherActivity : BaseMainActivity()

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    @Test
    fun applicationStartsFromTheManifest() {
        // Startup from the manifest must have set BaseApplication.app, planted a Timber tree,
        // initialized ARouter and created MMKV's directory under filesDir.
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.app)
        assertTrue(Timber.treeCount() > 0)
        assertNotNull(ARouter.getInstance())
        assertTrue(File(app.filesDir, "mmkv").isDirectory)
    }

    @Test
    fun backGoesToTheRouterOnlyWhenTheFragmentLetsIt() {
        val activity = launch()
        val below = RecordingFragment()
        val top = RecordingFragment()
        KueRouter.navigate(below)
        KueRouter.navigate(top)
        idle()
        // top does not handle back, so the activity's back pops it: top sees one back call, the
        // router's top becomes below, and below gets onBackStackChanged.
        activity.onBackPressed()
        idle()
        assertEquals(listOf("back"), top.calls.filter { it == "back" })
        assertSame(below, KueRouter.currentFragment)
        assertTrue(below.calls.contains("stack"))

        val handling = RecordingFragment(handles = true)
        KueRouter.navigate(handling)
        idle()
        // The handling fragment returns true, so the press is consumed and the fragment stays
        // current.
        activity.onBackPressed()
        assertSame(handling, KueRouter.currentFragment)
        // The menu key is reported as handled, and afterwards the router's top is below again.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)))
        assertSame(below, KueRouter.currentFragment)

        // A BaseActivity with no fragments finishes on back.
        val empty = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        empty.onBackPressed()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun everyActivityResultIsPublished() {
        val activity = launch()
        activity.startActivityForResult(Intent("pick"), 7)
        val data = Intent().putExtra("k", "v")
        // Even a cancelled result reaches the LiveData, with request code 7 and the very Intent
        // that was delivered.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, data)
        assertEquals(ActivityResult(7, Activity.RESULT_CANCELED, data), OnActivityResultLiveData.value)
    }

    @Test
    fun visibilityCallbacksAndClickWindow() {
        val activity = launch()
        val fragment = RecordingFragment()
        KueRouter.navigate(fragment)
        idle()
        // commitNow runs each hide and show at once, so the log shows first exactly once, then
        // visible, hidden, visible.
        activity.supportFragmentManager.beginTransaction().hide(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().show(fragment).commitNow()
        assertEquals(listOf("first", "visible", "hidden", "visible"), fragment.calls)
        // The first click passes, and one made right after it is refused.
        assertTrue(fragment.click())
        assertFalse(fragment.click())
    }

    @Test
    fun postStateShowsEachState() {
        launch()
        val fragment = StateFragment()
        KueRouter.navigate(fragment)
        idle()
        val stateView = fragment.requireView() as ViewGroup
        // The state view is the fragment's root, and the content is its first child.
        val content = stateView.getChildAt(0)
        for (state in listOf(BaseStateFragment.LOADING, BaseStateFragment.LOADERROR, BaseStateFragment.NETERROR,
                BaseStateFragment.NODATA, BaseStateFragment.LOADED)) {
            // The test idles after postState so anything it posted runs; then exactly one child is
            // visible, and it is the content only for LOADED.
            fragment.postState(state)
            idle()
            val shown = (0 until stateView.childCount).map { stateView.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            assertEquals(1, shown.size)
            assertEquals(state == BaseStateFragment.LOADED, shown[0] === content)
        }
    }

    @Test
    fun dialogShownAfterStateIsSavedStillShows() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // State is saved before show, so this checks that the dialog still appears afterwards.
        controller.saveInstanceState(Bundle())
        val dialog = PlainDialog()
        dialog.show(controller.get().supportFragmentManager, "plain")
        idle()
        assertTrue(dialog.requireDialog().isShowing)
    }

    @Test
    fun secondLauncherCopyFinishesOthersRegister() {
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val copy = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent)
        // A launcher copy that is not its task's root finishes during create and is never
        // registered.
        shadowOf(copy.get()).setIsTaskRoot(false)
        copy.create()
        assertTrue(copy.get().isFinishing)
        assertFalse(ActivityStack.INSTANCE.activities.contains(copy.get()))

        // The task root registers on create and is removed again on destroy.
        val root = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent).create()
        assertTrue(ActivityStack.INSTANCE.activities.contains(root.get()))
        root.destroy()
        assertFalse(ActivityStack.INSTANCE.activities.contains(root.get()))
    }
}
