/*
 * Wraps a server reply of status, message and payload, and exposes them through the BaseResponse
 * accessors.
 */
package com.calvafen.base.entity

import com.calvafen.mvvmlazy.http.BaseResponse

data class ApiResponse<T>(
    val status: Int,
    val msg: String,
    val data: T
): BaseResponse<T>() {

    override fun isSuccess(): Boolean {
        // Only status 1 counts as success; any other code is a failure.
        return status == 1
    }

    override fun getResponseCode(): Int {
        return status
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseMsg(): String {
       return msg
    }
}
