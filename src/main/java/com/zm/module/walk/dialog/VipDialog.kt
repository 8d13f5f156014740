/*
 * Shows a membership prompt whose title, message and button labels are string resources the host
 * sets before display, with an optional left button. initViews reports an exposure event tagged
 * with dialogType. The right button runs rightVipBack and then reports a click event. The close
 * icon and the left button dismiss the dialog, while the right button only hides it and leaves the
 * fragment attached.
 */
package com.zm.module.walk.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.lihang.ShadowLayout
import com.zm.base.BaseDialogFragment
import com.zm.base.ext.gone
import com.zm.base.ext.visible
import com.zm.datareport.BigDataReportV2Help
import com.zm.module.walk.R

class VipDialog : BaseDialogFragment() {

    @StringRes
    var title = R.string.vip_open
    @StringRes
    var hintMsg = R.string.vip_msg
    @StringRes
    var btnRightMsg = R.string.open_rightnow
    /**
     * -1 means no left button; any other value must be a valid string resource.
     */
    @StringRes
    var btnLeftMsg = -1
    /**
     * This is sent as text with both the exposure and the click reports.
     */
    var dialogType = 4
    var rightVipBack: () -> Unit = {}
    var leftVipBack: () -> Unit = {}

    companion object {
        fun newInstance() = VipDialog()
    }

    override fun contentViewId(): Int {
        return R.layout.dialog_vip
    }

    override fun initViews(view: View) {
        // 曝光
        BigDataReportV2Help.report("zy_p","ff_s", listOf(dialogType.toString()))

        // 左侧按钮
        if(btnLeftMsg != -1){
            requireView().findViewById<ShadowLayout>(R.id.slSeeContinue).visible()
            requireView().findViewById<TextView>(R.id.tvSeeContinue).text = resources.getString(btnLeftMsg)
            requireView().findViewById<ShadowLayout>(R.id.slSeeContinue).setOnClickListener {
                leftVipBack()
                dismissAllowingStateLoss()
            }
        }else{
            requireView().findViewById<ShadowLayout>(R.id.slSeeContinue).gone()
        }
        requireView().findViewById<TextView>(R.id.tvVipTitle).text = resources.getString(title)
        requireView().findViewById<TextView>(R.id.tvVipMsg).text = resources.getString(hintMsg)
        requireView().findViewById<TextView>(R.id.tvOpenVip).text = resources.getString(btnRightMsg)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ShadowLayout>(R.id.slOpenVip).setOnClickListener {
            // hide only makes the window invisible; the fragment stays added and
            // dismissAllowingStateLoss is not called.
            dialog?.hide()
            rightVipBack()
            // 点击引导会员
            BigDataReportV2Help.report("zy_p","ff_c", listOf(dialogType.toString()))
        }
    }

}
