package com.zm.module.walk.data

/** The body of every server answer; error_code 0 is success. */
data class BaseResponse<T>(
    val error_code: Int,
    val data: T?
)
