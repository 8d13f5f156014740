package com.zm.module.walk.data

/** One interest category. */
data class InfoCategoryEntity(
    val id: Int,
    val name: String
)
