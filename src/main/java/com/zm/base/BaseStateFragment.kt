/*
 * Wraps the view a subclass builds in onCreateContentView inside a BaseStateView, then drives that
 * view from integer state codes posted to stateLiveData. onCreate must create stateView before
 * onCreateView runs. onViewCreated makes stateView the rootView before calling BaseFragment, so
 * the visibility bookkeeping still works.
 */
package com.zm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

abstract class BaseStateFragment : BaseFragment() {

  private lateinit var mView: View
  private lateinit var stateView: BaseStateView

  companion object {
    /**
     * Codes passed to postState and from there to BaseStateView.setCurrentState.
     */
    val LOADING = 1
    val LOADERROR = 2
    val NETERROR = 3
    val LOADED = 4
    val NODATA = 5
  }

  protected var stateLiveData = MutableLiveData<Int>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT)
    stateView = BaseStateView(context!!).also {
      it.layoutParams = params
    }
    // Observed with the fragment as owner, so states arrive only while it is at least started, and
    // the observer is removed on destroy.
    stateLiveData.observe(this, Observer {
      stateView.setCurrentState(it)
      stateView.refreshView()
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    mView = onCreateContentView(inflater, container)
    stateView.setSuccessView(mView)
    return stateView
  }


  abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Because rootView is set before super runs, the first-visible block in BaseFragment is
    // skipped, and the replay happens here instead.
    rootView = stateView
    // 如果setUserVisibleHint()在rootView创建前调用时，那么
    // 就等到rootView创建完后才回调onFragmentVisibleChange(true)
    // 保证onFragmentVisibleChange()的回调发生在rootView创建完成后，即可以通过rootView参数来操作控件
    if (userVisibleHint) {
      if (isFirstVisible) {
        onFragmentFirstVisible()
        isFirstVisible = false
      }
      onFragmentVisibleChange(true)
      isFragmentVisible = true
    }
    // 对于复用情况，rootView不会发生改变
    val returnView = if (isReuseView) rootView else view
    super.onViewCreated(returnView ?: view, savedInstanceState)
  }

  fun postState(state: Int) {
    // postValue may be called off the main thread; several posts before dispatch deliver only the
    // last, so LOADING followed quickly by LOADED may show only LOADED.
    stateLiveData.postValue(state)
  }

}
