/*
 * Hosts three tab fragments in one container and swaps them from a bottom navigation bar. The
 * first tab is installed when the activity is created. Later taps hide the current fragment and
 * show the chosen one, adding it only on first use, so each tab keeps its view and state.
 * currentTab records which index is showing, and it must match the fragment that is visible for
 * the hide to target the right one.
 */
package com.zm.king

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zm.base.BaseFragment
import com.zm.module_hw.R

@Route(path = "/module_hw/index")
class HwMainFragment : BaseFragment(), BottomNavigationView.OnNavigationItemSelectedListener {

    // 当前显示的fragment下标
    var currentTab = 0
    /**
     * The three instances are created once, with the host; indices 0 to 2 match the menu items in
     * onNavigationItemSelected.
     */
    val fragments: List<Fragment> = listOf(
            HwHomeFragment(),
            HwListenMoreFragment(),
            HwMineFragment()
    )

    private fun switchFragment(lastfragment: Int, index: Int) {
        val ft = childFragmentManager.beginTransaction()
        //隐藏上一个显示的fragment
        ft.hide(fragments[lastfragment])
        //如果next Fragment没被添加
        if (!fragments[index].isAdded) {
            ft.add(R.id.flHwMain, fragments[index])
        }
        // commitAllowingStateLoss still commits after the host's state has been saved, though the
        // change can be lost if that state is restored.
        ft.show(fragments[index]).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hw_main, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first tab is installed with replace and shown.
        childFragmentManager.beginTransaction()
                .replace(R.id.flHwMain, fragments[0])
                .show(fragments[0])
                .commit()

        val bottomNavigation = requireView().findViewById<BottomNavigationView>(R.id.navigationHwBottom)
        // 点击切换
        bottomNavigation.setOnNavigationItemSelectedListener(this)
    }

    override fun onBackPressed(): Boolean {
        // A set isPressBackFakeed flag absorbs one back press and is cleared.
        if (BaseFragment.isPressBackFakeed) {
            BaseFragment.isPressBackFakeed = false
        } else {
            // When hasPressedBackRecently() returns false, the fragment calls
            // super.onBackPressed() and then sends the user to the home screen; when it returns
            // true, it shows a short toast 300 px above the bottom.
            if (!hasPressedBackRecently()) {
                super.onBackPressed()
                //返回桌面
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            } else {
                val toast = Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM, 0, 300)
                toast.show()
            }
        }
        // The press is always reported as handled.
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.hwMenuHome -> {
                // Reselecting the current tab runs no transaction but still returns true, so the
                // item stays selected.
                if (currentTab != 0) {
                    switchFragment(currentTab, 0)
                    currentTab = 0
                }
                return true
            }
            R.id.hwMenuListenmore -> {
                if (currentTab != 1) {
                    switchFragment(currentTab, 1)
                    currentTab = 1
                }
                return true
            }
            R.id.hwMenuMine -> {
                if (currentTab != 2) {
                    switchFragment(currentTab, 2)
                    currentTab = 2
                }
                return true
            }
        }
        // Unknown item ids return false, and the selection is not shown.
        return false
    }

}
