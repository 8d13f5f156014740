/*
 * Inflates the mine layout by resource id without attaching it; the fragment manager adds the
 * returned view to its container.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zm.base.BaseFragment
import com.zm.module_hw.R

class HwMineFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hw_mine, container, false)
    }
}
