/*
 * Makes the library's WeChat pay entry activity available under this package.
 */
package com.xj.ysct.wxapi

class WXPayEntryActivity : magicx.pay.core.WXPayEntryActivity() {

}
