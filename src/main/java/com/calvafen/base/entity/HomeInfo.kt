/*
 * Holds balance, red packet, ad interval and ads-watched count parsed from JSON; two fields read
 * snake_case keys.
 */
package com.calvafen.base.entity

import com.google.gson.annotations.SerializedName

data class HomeInfo(
    var balance: Int,                 //用户的余额
    var redpack: Int,                 //用户的红包
    @SerializedName("ad_interval_time")
    var adIntervalTime: Int,  //下一轮广告时间间隔
    @SerializedName("ad_num")
    var adNum: Int             //已看广告次数
)
