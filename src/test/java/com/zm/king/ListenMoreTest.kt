/*
 * Drives the listen-more tab of the main screen and checks how its three voice grids share one
 * player. listenMore launches the app, selects the listen-more item in the bottom navigation, lets
 * pending work run, and takes the second entry of the main fragment's fragments. Taps go through
 * the grids' view holders, and results are read from the shared player that e_2.u0() returns, from
 * the open flags of the grid lists and from the selected state of each cell's background. The
 * second test reaches the data loader by reflection.
 */
package com.zm.king

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xj.ysct.idle
import com.xj.ysct.launch
import com.zm.base.router.KueRouter
import com.zm.king.adapter.VoiceAdapter
import com.zm.king.bean.HWVoiceBean
import com.zm.module_hw.R
import l.n.a.e_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListenMoreTest {

    private fun listenMore(): HwListenMoreFragment {
        launch()
        val main = KueRouter.currentFragment as HwMainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.navigationHwBottom).selectedItemId = R.id.hwMenuListenmore
        idle()
        return main.fragments[1] as HwListenMoreFragment
    }

    private fun tap(grid: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // !! fails the test instead of tapping nothing.
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * The selected state of the cell's voice_bg view is taken as whether the cell shows its voice
     * as open.
     */
    private fun isShownOpen(grid: RecyclerView, position: Int) =
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.voice_bg).isSelected

    @Test
    fun tapsPlayAndStopOneVoiceAcrossTheGrids() {
        val fragment = listenMore()
        assertEquals(listOf(5, 6, 7, 8), fragment.listData.map { it.id })
        assertEquals(listOf(9, 10, 11, 12), fragment.listData2.map { it.id })
        assertEquals(listOf(1, 2, 3, 4), fragment.listData3.map { it.id })

        // Taps voice id 2 in the third grid, then id 7 in the first, to check that opening one
        // voice closes any open voice in the other grids.
        tap(fragment.recyclerView3, 1)
        tap(fragment.recyclerView, 2)
        val player = e_2.u0()
        assertTrue(player.isPlaying)
        // The player gets the voice id as text: voice 7 is given songId "7".
        assertEquals("7", player.song.songId)
        assertEquals("thunder.mp3", player.song.songUrl)
        val open = (fragment.listData + fragment.listData2 + fragment.listData3).filter { it.open == 1 }
        assertEquals(listOf(7), open.map { it.id })
        assertTrue(isShownOpen(fragment.recyclerView, 2))
        assertFalse(isShownOpen(fragment.recyclerView3, 1))

        // A second tap on the open voice stops the player and clears its open flag and its
        // selected background.
        tap(fragment.recyclerView, 2)
        assertFalse(player.isPlaying)
        assertEquals(0, fragment.listData[2].open)
        assertFalse(isShownOpen(fragment.recyclerView, 2))
    }

    @Test
    fun missingDataFileLeavesTheGridEmpty() {
        val fragment = listenMore()
        // getDeclaredMethod needs the exact parameter classes, and isAccessible lets the call go
        // through even when the method is not public.
        val load = HwListenMoreFragment::class.java.getDeclaredMethod("loadVoiceData",
            VoiceAdapter::class.java, ArrayList::class.java, String::class.java).apply { isAccessible = true }
        val list = ArrayList<HWVoiceBean>()
        // The same list is passed as the adapter's data and as the list to fill, so an empty list
        // means nothing was added for a file name with no data.
        load.invoke(fragment, VoiceAdapter(list), list, "missing.json")
        assertTrue(list.isEmpty())
    }
}
