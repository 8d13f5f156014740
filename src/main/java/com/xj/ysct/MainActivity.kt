/*
 * Entry screen: after BaseActivity's own setup in super.onCreate, it opens HwMainFragment as the
 * router's first fragment.
 */
package com.xj.ysct

import android.os.Bundle
import com.zm.base.BaseActivity
import com.zm.king.HwMainFragment

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRouter.navigate(HwMainFragment())
    }
}
