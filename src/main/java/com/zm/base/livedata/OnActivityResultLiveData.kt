package com.zm.base.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Every activity result that a BaseActivity receives.
 */
object OnActivityResultLiveData : MutableLiveData<ActivityResult>()
