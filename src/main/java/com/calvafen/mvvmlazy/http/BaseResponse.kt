/*
 * Subclasses map their own server fields onto these four accessors.
 */
package com.calvafen.mvvmlazy.http

/**
 * The server's answer envelope.
 */
abstract class BaseResponse<T> {
    abstract fun isSuccess(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String
}
