/*
 * Base for a launcher activity. It finishes a second instance started from the launcher while its
 * task already has a root activity. It also registers itself in ActivityStack while alive and
 * styles the system bars through ImmersionBar.
 */
package com.zm.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zm.base.util.ActivityStack
import com.zm.module_base.R

abstract class BaseMainActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // An instance that finishes here returns before it is added to ActivityStack or styled.
    if (!isTaskRoot) {
      val action = intent.action
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
        finish()
        return
      }
    }
    ActivityStack.INSTANCE.addActivity(this)
    ImmersionBar
        .with(this)
        .apply {
          statusBarDarkFont(false, 0.3f)
          statusBarColor(android.R.color.transparent)
          navigationBarColor(R.color.black)
          hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        .init()

  }

  override fun onDestroy() {
    super.onDestroy()
    ActivityStack.INSTANCE.removeActivity(this)
  }
}
