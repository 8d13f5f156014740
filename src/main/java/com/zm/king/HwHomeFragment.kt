/*
 * Inflates the home layout through its view binding and returns the root. Passing false leaves
 * attaching to the fragment manager, and the binding is not kept.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zm.base.BaseFragment
import com.zm.module_hw.databinding.FragmentHwHomeBinding

class HwHomeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentHwHomeBinding.inflate(inflater, container, false).root
    }
}
