/*
 * Holds a user profile parsed from JSON, with several properties bound to differently named keys,
 * and is Serializable.
 */
package com.calvafen.base.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Wire keys differ from names: balance fills coin, comm fills commission, avatar fills avatar_url,
 * level fills level_name and share_img fills share_img_url.
 */
class UserInfo(
    var id: Long,
    var pid: Long,                    //我的上级邀请人id
    var email: String,
    var mobile: String,
    var nickname: String,
    @SerializedName("avatar")
    var avatar_url: String,
    var age: Int,
    var is_auth: Int,
    var token: String,
    @SerializedName("level")
    var level_name: String,
    var level_time: String,
    @SerializedName("balance")
    var coin: Int,                 //金币
    var redpack: Int,              //红包
    @SerializedName("comm")
    var commission: Int,              //加成收益余额
    @SerializedName("total_balance")
    var total_balance: Int,           //总共赚取收益
    var score: String,
    var invite_code: String,        //我的邀请码
    @SerializedName("share_img")
    var share_img_url: String,
    var create_time: String
) : Serializable {
    override fun toString(): String {
        // Leaves out pid, age, redpack, commission and total_balance but includes the token, so
        // logging this string writes the token out.
        return "UserInfo(id='$id', email='$email', mobile='$mobile', " +
                "nickname='$nickname', avatar_url='$avatar_url', is_auth=$is_auth, " +
                "token='$token', level_name='$level_name', level_time='$level_time', " +
                "coin='$coin', score='$score', invite_code='$invite_code', " +
                "share_img_url='$share_img_url', create_time='$create_time')"
    }


}
