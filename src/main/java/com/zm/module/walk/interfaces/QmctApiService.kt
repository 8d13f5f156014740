/*
 * Declares the app's server calls as Retrofit suspend functions relative to the base URL. The POST
 * calls send their parameters form-encoded, so a comma in category_ids goes out as %2C. Each
 * answer is parsed into BaseResponse.
 */
package com.zm.module.walk.interfaces

import com.zm.module.walk.data.BaseResponse
import com.zm.module.walk.data.InfoCategoryEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface QmctApiService {

    @GET("api/category")
    suspend fun getCategory(): BaseResponse<List<InfoCategoryEntity>>

    @FormUrlEncoded
    @POST("api/user/tag")
    suspend fun uploadUserTag(@Field("category_ids") category_ids: String, @Field("sex") sex: Int): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/user/wechat_login")
    suspend fun loginByWechat(@Field("code") code: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/user/bind_wechat")
    suspend fun bindWx(@Field("code") code: String, @Field("type") type: String): BaseResponse<Any>
}
