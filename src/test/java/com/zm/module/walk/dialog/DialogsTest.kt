/*
 * Tests the user agreement dialogs and the VIP dialog. Callback codes are appended to codes in
 * order. The agreement and vip helpers launch the app, let a lambda configure the dialog before it
 * is shown, and let pending work run. agreed reads the saved "isShowedUserAgreement" flag from
 * shared preferences. The VIP tests read the (page, event, extras) triples that
 * BigDataReportV2Help keeps, clearing them first because that object is shared across tests.
 */
package com.zm.module.walk.dialog

import android.content.Intent
import android.view.View
import com.xj.ysct.MainActivity
import com.xj.ysct.idle
import com.xj.ysct.launch
import com.zm.base.Kue
import com.zm.datareport.BigDataReportV2Help
import com.zm.module.walk.R
import configs.getSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.SmoothCheckBox
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * JUnit creates a new instance of the class for each test, so every test starts with an empty
     * list.
     */
    private val codes = ArrayList<Int>()
    private lateinit var screen: MainActivity

    /**
     * setUp runs after the callback is set and before show, so the settings it changes are in
     * place when the dialog is shown.
     */
    private fun agreement(setUp: UserAgreementDialog.() -> Unit = {}): UserAgreementDialog {
        screen = launch()
        return UserAgreementDialog.newInstance().apply {
            dialogCallback = { codes.add(it) }
            setUp()
            show(screen.supportFragmentManager, "agreement")
            idle()
        }
    }

    private fun UserAgreementDialog.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Reads false when the key has never been written.
     */
    private fun agreed() = Kue.kue.getSp().getBoolean("isShowedUserAgreement", false)

    @Test
    fun agreeSavesAndDismisses() {
        val dialog = agreement()
        dialog.tap(R.id.tv_user_agreement)
        dialog.tap(R.id.tv_privacy_policy)
        assertFalse(agreed())
        dialog.tap(R.id.tv_agree)
        assertTrue(agreed())
        // The links report 1 and 2 without saving agreement; agree reports 4, saves the flag and
        // removes the dialog.
        assertEquals(listOf(1, 2, 4), codes)
        assertNull(screen.supportFragmentManager.findFragmentByTag("agreement"))
    }

    @Test
    fun notAgreeFollowsTheSettings() {
        // With default settings, not agree reports 4 and saves the flag just as agree does.
        agreement().tap(R.id.tv_not_agree)
        assertEquals(listOf(4), codes)
        assertTrue(agreed())

        // With both settings at 0, not agree reports nothing and a click on the dialog's root view
        // reports 3; a third dialog with default settings reports 4 for the same root click.
        val dialog = agreement { protocol_dialog_close = 0; is_close_protocal_dialog = 0 }
        dialog.tap(R.id.tv_not_agree)
        dialog.requireView().performClick()
        assertEquals(listOf(4, 3), codes)

        agreement().requireView().performClick()
        assertEquals(listOf(4, 3, 4), codes)
    }

    @Test
    fun huaweiNotAgreeGoesHomeAndBackKeepsTheDialog() {
        // With isHuaWei set, not agree starts the home screen, the back key leaves the dialog
        // showing, and no code is reported.
        val dialog = agreement { isHuaWei = true }
        dialog.tap(R.id.tv_not_agree)
        assertTrue(shadowOf(screen).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        dialog.requireDialog().onBackPressed()
        idle()
        assertTrue(dialog.requireDialog().isShowing)
        assertTrue(codes.isEmpty())
    }

    @Test
    fun newAgreementDialogReportsOnce() {
        screen = launch()
        val dialog = UserAgreementDialogNew(screen, com.zm.module_base.R.style.DialogCommon)
        dialog.dialogCallback = { codes.add(it) }
        dialog.show()
        val box = dialog.findViewById<SmoothCheckBox>(R.id.scbAgree)
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // Clicks the two links, not agree and the agree row twice; after those clicks the check
        // box is checked.
        for (id in listOf(R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_not_agree, R.id.clAgree, R.id.clAgree)) {
            dialog.findViewById<View>(id).performClick()
        }
        assertTrue(box.isChecked)
        // Up to 999 ms only 1, 2 and 4 have arrived; 3 comes later, so it is sent after a delay.
        looper.idleFor(Duration.ofMillis(999))
        assertEquals(listOf(1, 2, 4), codes)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1, 2, 4, 3), codes)

        // One further click on the box adds nothing within two seconds, while three more clicks
        // add a single 3.
        box.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1, 2, 4, 3), codes)
        repeat(3) { box.performClick() }
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1, 2, 4, 3, 3), codes)
    }

    private fun vip(setUp: VipDialog.() -> Unit = {}): VipDialog {
        screen = launch()
        // The report list is a shared object, so it is cleared before each VIP dialog to hold only
        // that dialog's reports.
        BigDataReportV2Help.reports.clear()
        return VipDialog.newInstance().apply {
            setUp()
            show(screen.supportFragmentManager, "vip")
            idle()
        }
    }

    @Test
    fun vipDialogShowsTextsAndAnswers() {
        val calls = ArrayList<String>()
        val dialog = vip { rightVipBack = { calls.add("right") } }
        val view = dialog.requireView()
        // Showing the dialog adds exactly one report, ("zy_p", "ff_s", ["4"]).
        assertEquals(listOf(Triple("zy_p", "ff_s", listOf("4"))), BigDataReportV2Help.reports)
        assertEquals(screen.getString(R.string.vip_open), view.findViewById<android.widget.TextView>(R.id.tvVipTitle).text)
        assertEquals(screen.getString(R.string.vip_msg), view.findViewById<android.widget.TextView>(R.id.tvVipMsg).text)
        assertEquals(screen.getString(R.string.open_rightnow), view.findViewById<android.widget.TextView>(R.id.tvOpenVip).text)
        // Without btnLeftMsg the left button stays GONE.
        assertEquals(View.GONE, view.findViewById<View>(R.id.slSeeContinue).visibility)
        // The open button closes the dialog, calls rightVipBack and adds the ("zy_p", "ff_c",
        // ["4"]) report.
        view.findViewById<View>(R.id.slOpenVip).performClick()
        assertFalse(dialog.requireDialog().isShowing)
        assertEquals(listOf("right"), calls)
        assertEquals(Triple("zy_p", "ff_c", listOf("4")), BigDataReportV2Help.reports.last())
        // The close icon on the dismissed dialog's view still removes the fragment once pending
        // work has run.
        view.findViewById<View>(R.id.ivClose).performClick()
        idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag("vip"))
    }

    @Test
    fun vipLeftButtonShowsWhenGivenAndDismisses() {
        val calls = ArrayList<String>()
        // Setting btnLeftMsg shows the left button with that text; a click calls leftVipBack and
        // removes the dialog.
        val dialog = vip { btnLeftMsg = R.string.close; leftVipBack = { calls.add("left") } }
        val left = dialog.requireView().findViewById<View>(R.id.slSeeContinue)
        assertEquals(View.VISIBLE, left.visibility)
        assertEquals(screen.getString(R.string.close), dialog.requireView().findViewById<android.widget.TextView>(R.id.tvSeeContinue).text)
        left.performClick()
        idle()
        assertEquals(listOf("left"), calls)
        assertNull(screen.supportFragmentManager.findFragmentByTag("vip"))
    }
}
