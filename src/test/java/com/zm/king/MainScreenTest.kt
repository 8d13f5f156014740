/*
 * Checks the main fragment's tab switching, the inflation of three generated bindings, and what
 * the hosting activity does on back presses. mainScreen launches the app and reads the current
 * fragment from KueRouter as HwMainFragment. The back tests read the next started activity and the
 * latest toast through Robolectric shadows. The fake-back test sets a static flag on BaseFragment,
 * which the first back press clears.
 */
package com.zm.king

import android.content.Intent
import android.view.LayoutInflater
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xj.ysct.idle
import com.xj.ysct.launch
import com.zm.base.BaseFragment
import com.zm.base.router.KueRouter
import com.zm.module_hw.R
import com.zm.module_hw.databinding.FragmentHwListenmoreBinding
import com.zm.module_hw.databinding.FragmentHwMainBinding
import com.zm.module_hw.databinding.ItemHealthHwBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun mainScreen(): HwMainFragment {
        launch()
        return KueRouter.currentFragment as HwMainFragment
    }

    @Test
    fun tabsShowTheirFragments() {
        val main = mainScreen()
        // Destructuring takes the first three fragments in the order home, listen, mine.
        val (home, listen, mine) = main.fragments
        assertTrue(home.isVisible)
        val navigation = main.requireView().findViewById<BottomNavigationView>(R.id.navigationHwBottom)
        // Each triple is the item to select, the fragment that must then be visible and the
        // fragment that was shown just before, which must now be hidden; the order listen, mine,
        // home makes each step hide the previous one.
        for ((item, shown, hidden) in listOf(Triple(R.id.hwMenuListenmore, listen, home),
                Triple(R.id.hwMenuMine, mine, listen), Triple(R.id.hwMenuHome, home, mine))) {
            navigation.selectedItemId = item
            idle()
            assertTrue(shown.isVisible)
            assertTrue(hidden.isHidden)
        }
        // Home is selected again after the loop already selected it, to check that the tab index
        // stays 0 and that no further fragment is added beyond the three children.
        navigation.selectedItemId = R.id.hwMenuHome
        idle()
        assertEquals(0, main.currentTab)
        assertEquals(3, main.childFragmentManager.fragments.size)
    }

    @Test
    fun committedBindingsBindTheirLayouts() {
        // launch() returns the activity, used here only as the inflater's context; the test passes
        // when each inflate throws nothing.
        val inflater = LayoutInflater.from(launch())
        FragmentHwMainBinding.inflate(inflater)
        FragmentHwListenmoreBinding.inflate(inflater)
        ItemHealthHwBinding.inflate(inflater)
    }

    @Test
    fun backOpensHomeThenAsksForASecondPress() {
        val main = mainScreen()
        val activity = main.requireActivity()
        // The first back press starts a home-screen intent, ACTION_MAIN with CATEGORY_HOME,
        // instead of finishing the activity.
        activity.onBackPressed()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // The second press starts nothing and shows the exit toast, and the activity still does
        // not finish.
        activity.onBackPressed()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fakeBackIsSwallowedOnce() {
        val main = mainScreen()
        // With the flag set, one back press is consumed without starting anything and resets the
        // flag, so the next press behaves normally.
        BaseFragment.isPressBackFakeed = true
        main.requireActivity().onBackPressed()
        assertNull(shadowOf(main.requireActivity()).nextStartedActivity)
        assertFalse(BaseFragment.isPressBackFakeed)
        main.requireActivity().onBackPressed()
        assertEquals(Intent.ACTION_MAIN, shadowOf(main.requireActivity()).nextStartedActivity.action)
    }
}
