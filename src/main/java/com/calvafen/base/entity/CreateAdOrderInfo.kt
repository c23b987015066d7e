package com.calvafen.base.entity

import com.google.gson.annotations.SerializedName

/**
 * 生成订单时的数据类
 */
data class CreateAdOrderInfo(
    @SerializedName("order_no")
    var orderNo: String,

    @SerializedName("ad_interval_time")
    var adIntervalTime: Int,  //下一轮广告时间间隔
)
