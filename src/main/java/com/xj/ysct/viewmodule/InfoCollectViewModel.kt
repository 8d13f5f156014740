/*
 * Loads the category list and submits the user's tag choices through the API, publishing each
 * outcome as LiveData. Each call launches in viewModelScope and wraps the request in runCatching.
 * It posts the data, or true, only when error_code is 0. Any other code or a thrown exception
 * posts null, or false, so observers cannot tell a server refusal from a network failure.
 */
package com.xj.ysct.viewmodule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zm.module.walk.data.InfoCategoryEntity
import com.zm.module.walk.interfaces.QmctApiService

import configs.API
import configs.BaseTokenApi

import kotlinx.coroutines.launch

class InfoCollectViewModel : ViewModel() {
    /** 接口 */
    val apiService by lazy {
        // Built on first use, which is the first getCategory or uploadUserTag call.
        BaseTokenApi.INSTANCE.getApi(
            QmctApiService::class.java,
            API.BASE_HOST
        )
    }


    /** 分类列表 */
    private val _infoListLiveData = MutableLiveData<List<InfoCategoryEntity>?>()
    /**
     * Null means the load failed or the server returned a nonzero error_code.
     */
    val infoListLiveData: LiveData<List<InfoCategoryEntity>?> = _infoListLiveData

    /** 提交结果 */
    private val _uploadLiveData = MutableLiveData<Boolean>()
    val uploadLiveData: LiveData<Boolean> = _uploadLiveData

    /** 列表数据 */
    fun getCategory(){
        viewModelScope.launch {
            val result = runCatching {
                apiService.getCategory()
            }
            result.onSuccess {
                when(it.error_code){
                    0 ->{
                        // postValue hands the value to the main thread, so posts made close
                        // together may leave observers with only the last one.
                        _infoListLiveData.postValue(it.data)
                    }
                    else ->{
                        _infoListLiveData.postValue(null)
                    }
                }
            }
            // A thrown exception skips onSuccess, so this is the only path that reports network or
            // parsing failures.
            if(result.isFailure){
                _infoListLiveData.postValue(null)
            }
        }
    }

    /** 提交用户信息 */
    fun uploadUserTag(category_ids: String,sex: Int){
        viewModelScope.launch {
            val result = runCatching {
                apiService.uploadUserTag(category_ids,sex)
            }
            result.onSuccess {
                when(it.error_code){
                    0 ->{
                        _uploadLiveData.postValue(true)

                    }
                    else ->{
                        _uploadLiveData.postValue(false)
                    }
                }
            }
            if(result.isFailure){
                _uploadLiveData.postValue(false)
            }
        }
    }
}
