package com.zm.module.share

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.xj.ysct.wxapi.WxLoginHelper

object ShareUntil {

    /** The app's registered WeChat API. */
    val iWxApiInstance: IWXAPI?
        get() = WxLoginHelper.wxapi
}
