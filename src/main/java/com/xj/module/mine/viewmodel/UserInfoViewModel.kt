/*
 * Sends WeChat login and bind codes to the server and publishes each outcome as a Boolean LiveData
 * that the screen observes. Both calls go through request, which runs in viewModelScope and so
 * stops when the view model is cleared.
 */
package com.xj.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zm.module.walk.data.BaseResponse
import com.zm.module.walk.interfaces.QmctApiService

import configs.API
import configs.BaseTokenApi
import configs.Constants

import kotlinx.coroutines.launch

class UserInfoViewModel : ViewModel() {
    /** 接口 */
    val apiService by lazy {
        // Built on first use with the host that API.BASE_HOST holds at that moment; a later change
        // to the host does not reach this instance.
        BaseTokenApi.INSTANCE.getApi(
            QmctApiService::class.java,
            API.BASE_HOST
        )
    }

    /** 微信登录结果 */
    private val _loginLiveData = MutableLiveData<Boolean>()
    val loginLiveData: LiveData<Boolean> = _loginLiveData

    /** 绑定微信结果 */
    private val _bindLiveData = MutableLiveData<Boolean>()
    val bindLiveData: LiveData<Boolean> = _bindLiveData

    fun loginByWechat(code: String) {
        request(_loginLiveData) {
            apiService.loginByWechat(code).also {
                if (it.error_code == 0) {
                    // Set inside the call, before request posts the result, so observers of
                    // loginLiveData already see the flag cleared.
                    Constants.IS_TOURIST = false
                }
            }
        }
    }

    fun bindWx(code: String, type: String) {
        request(_bindLiveData) { apiService.bindWx(code, type) }
    }

    /** Posts true for error_code 0, false for another code or a failed call. */
    private fun request(liveData: MutableLiveData<Boolean>, call: suspend () -> BaseResponse<*>) {
        viewModelScope.launch {
            // A thrown call becomes null, and null?.error_code == 0 is false: error_code 0 posts
            // true, while error_code 5 or a dropped connection posts false.
            liveData.postValue(runCatching { call() }.getOrNull()?.error_code == 0)
        }
    }
}
