/*
 * Shows a consent dialog for the user agreement and privacy policy and sends the host choices
 * through dialogCallback as an integer code: 1 and 2 for the two document links, 3 for a refusal,
 * and 4 whenever dismissAllowingStateLoss runs. Agreeing stores isShowedUserAgreement in shared
 * preferences and then dismisses, so code 4 follows every agreement. The public flags are read
 * only in initViews, so the host must set them before the view is created.
 */
package com.zm.module.walk.dialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zm.base.BaseDialogFragment
import com.zm.base.Kue
import com.zm.module.walk.R
import configs.getSp

class UserAgreementDialog : BaseDialogFragment() {
    private val TAG = "ShoesTipsDialog"
    var dialogCallback: (errorCode: Int) -> Unit = {}
    // 华为渠道：不同意时回到桌面
    var isHuaWei: Boolean = false
    /**
     * With 1, the not-agree text acts like agreeing; any other value sends code 3 instead. It is
     * read only outside the Huawei branch.
     */
    var protocol_dialog_close: Int = 1
    /**
     * With 1, a tap on the dialog's root view also counts as agreement.
     */
    var is_close_protocal_dialog: Int = 1

    companion object {
        fun newInstance() = UserAgreementDialog()
    }


    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // This runs after the dismissal for every caller, agreeClick included.
        dialogCallback.invoke(4)
    }


    override fun contentViewId(): Int {
        return R.layout.dialog_user_agreement
    }


    override fun initViews(view: View) {
        // Back presses cannot close it, so the user must choose.
        setCancelable(false)

        if(isHuaWei){
            requireView().findViewById<TextView>(R.id.tv_not_agree).setOnClickListener {
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                // This leaves the dialog showing and sends no callback code.
                startActivity(startMain)
            }
        }else{
            requireView().findViewById<TextView>(R.id.tv_not_agree).setOnClickListener {
                if(protocol_dialog_close == 1){
                    agreeClick()
                }else{
                    dialogCallback.invoke(3)
                }
            }
            if(is_close_protocal_dialog == 1) {
                view.setOnClickListener {
                    agreeClick()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            agreeClick()
        }

        requireView().findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            dialogCallback.invoke(1)
        }

        requireView().findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            dialogCallback.invoke(2)
        }




    }


    private fun agreeClick() {
        // 更新存储
        val edit = Kue.kue.getSp().edit()
        edit.putBoolean("isShowedUserAgreement", true)
        // apply writes in the background, and the dismissal does not wait for it.
        edit.apply()
        dismissAllowingStateLoss()
    }

}
