/*
 * Shows a plain Dialog asking for consent, where agreement is given by checking a box rather than
 * by a button. Tapping the clAgree row checks the box. The box's listener then disables that row
 * and, one second after the box becomes checked, sends code 3 through dialogCallback. Codes 1 and
 * 2 come from the two document links, and 4 comes from the not-agree text. Nothing is stored and
 * the dialog never dismisses itself, so the host must act on the codes.
 */
package com.zm.module.walk.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zm.module.walk.R
import utils.SmoothCheckBox

class UserAgreementDialogNew(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private val TAG = "UserAgreementDialogNew"
    var dialogCallback: (errorCode: Int) -> Unit = {}
    /**
     * This is bound to the looper of the thread that builds the dialog and holds the pending
     * code-3 call.
     */
    private val handler = Handler()

    companion object {
        fun newInstance(context: Context, themeResId: Int) = UserAgreementDialogNew(context, themeResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_agreement_new)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViews()
        val boxView = findViewById<SmoothCheckBox>(R.id.scbAgree)
        boxView.setOnCheckedChangeListener { checkBox, isChecked ->
            val clAgree = findViewById<ConstraintLayout>(R.id.clAgree)
            // The row is disabled while the box is checked and enabled again once it is unchecked.
            clAgree.isEnabled = !isChecked
            // Each change drops the callback still waiting, so an uncheck withdraws it.
            handler.removeCallbacksAndMessages(null)
            fun run() {
                dialogCallback.invoke(3)
            }
            if (isChecked) {
                handler.postDelayed(::run, 1000)
            }

        }
    }

    private fun initViews() {

        findViewById<TextView>(R.id.tv_not_agree).setOnClickListener {
            dialogCallback.invoke(4)
        }

        findViewById<ConstraintLayout>(R.id.clAgree).setOnClickListener {
            val boxView = findViewById<SmoothCheckBox>(R.id.scbAgree)
            // The row only ever checks the box. Once the box is checked, the listener disables the
            // row, so further taps do nothing until the box is unchecked.
            boxView.setChecked(true, true)
        }

        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            dialogCallback.invoke(1)
        }

        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            dialogCallback.invoke(2)
        }
    }
}
