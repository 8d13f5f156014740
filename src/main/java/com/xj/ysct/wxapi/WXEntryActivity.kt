/*
 * Handles WeChat SDK callbacks for login authorization and sharing. The shared IWXAPI from
 * ShareUntil is given each incoming intent and calls back onReq or onResp. On a successful login,
 * onResp reads the auth code and asks a UserInfoViewModel to bind or log in. That view model is
 * scoped to BaseActivity.activity, so its result outlives this activity. Cancels and denials show
 * a toast, and any non-null response closes the activity.
 */
package com.xj.ysct.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.xj.module.mine.viewmodel.UserInfoViewModel
import com.zm.base.BaseActivity
import com.zm.module.share.ShareUntil

import configs.Constants

import timber.log.Timber

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var iwxAPI: IWXAPI? = null
    lateinit var mContext: Context
    private lateinit var viewModle: UserInfoViewModel
    /**
     * These two command types are compared with baseResp.type to tell share responses from login
     * responses.
     */
    private val type_share = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
    private val type_login = ConstantsAPI.COMMAND_SENDAUTH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        iwxAPI = ShareUntil.iWxApiInstance
        if (iwxAPI == null) {
            iwxAPI = ShareUntil.iWxApiInstance
        } else {
            iwxAPI?.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        Timber.tag("LOGIN").d("onReq")
    }

    override fun onResp(baseResp: BaseResp?) {
        baseResp?.let {
            val type = baseResp.type
            val code = baseResp.errCode
            when (code) {
                BaseResp.ErrCode.ERR_OK -> if (type == type_login) {
                    // 获取跳转登录
                    val codeWxLogin = (baseResp as SendAuth.Resp).code
                    // The view model comes from the app's current activity rather than this one,
                    // so the login or bind result reaches observers there after this activity
                    // finishes.
                    viewModle = ViewModelProvider(BaseActivity.activity).get(
                        UserInfoViewModel::class.java
                    )
                    // && binds tighter than ||, so binding happens when the state starts with
                    // "wechatBind" or when the user is not a tourist. Only a tourist without a
                    // bind state logs in.
                    if (baseResp.state != null && baseResp.state.startsWith("wechatBind") || !Constants.IS_TOURIST) {
                        var typeLogin = "1"
                        if (baseResp.state != null) {
                            // Example: state "wechatBind_2" has its underscore at index 10, so
                            // typeLogin becomes "2". With no underscore, or one at index 0,
                            // typeLogin stays "1".
                            val indexSate = baseResp.state.indexOf("_")
                            if (indexSate > 0) {
                                try {
                                    typeLogin = baseResp.state
                                        .subSequence(baseResp.state.indexOf("_") + 1, baseResp.state.length).toString()
                                } catch (e: Throwable) {
                                }
                            }
                        }
                        viewModle.bindWx(codeWxLogin, typeLogin)
                    } else {
                        viewModle.loginByWechat(codeWxLogin)
                    }
                } else if (type == type_share) {
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show()
                }
                // Other error codes get no branch here, so they show nothing but still finish.
                BaseResp.ErrCode.ERR_USER_CANCEL -> if (type == type_login) {
                    Toast.makeText(mContext, "微信授权取消", Toast.LENGTH_SHORT).show()
                } else if (type == type_share) {
                    Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show()
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> if (type == type_login) {
                    Toast.makeText(mContext, "微信授权被拒绝", Toast.LENGTH_SHORT).show()
                } else if (type == type_share) {
                    Toast.makeText(mContext, "微信分享被拒绝", Toast.LENGTH_SHORT).show()
                }
            }
            // This is inside let, so a null response leaves the activity open.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that come back to this activity are passed to the SDK the same way as launch
        // intents.
        iwxAPI?.handleIntent(data, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent makes getIntent return it before the SDK handles it. The activity
        // then closes whatever the response was.
        setIntent(intent)
        iwxAPI?.handleIntent(intent, this)
        finish()
    }
}
