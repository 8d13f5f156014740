/*
 * Holds one IWXAPI, created and registered under WXAPP_ID on first access. The synchronized lazy
 * ensures concurrent first reads create it only once.
 */
package com.xj.ysct.wxapi

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zm.base.BaseApplication

class WxLoginHelper {
    companion object {
        private const val WXAPP_ID = "YOUR_WX_APP_ID"

        val wxapi: IWXAPI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            val wxapi = WXAPIFactory.createWXAPI(BaseApplication.app, WXAPP_ID, true)
            wxapi.registerApp(WXAPP_ID)
            return@lazy wxapi
        }
    }
}
