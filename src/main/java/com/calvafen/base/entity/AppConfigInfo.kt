package com.calvafen.base.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @param ad_app_id 聚合的appId
 * @param ad_splash_code_id 开屏广告位id
 * @param ad_banner_code_id 横幅广告位id
 * @param ad_interstitial_code_id 插屏广告id
 * @param ad_reward_video_code_id 激励视频广告id
 * @param service_email 联系邮箱
 * @param notice 首页公告
 * @param qq qq群号
 * @param auth_status 实名验证状态
 * @param checkAnomaly 是否通过AppLog检查是否修改了数据
 * @param applogId appLog的appId
 * @param wxAppId 微信appID
 */
class AppConfigInfo(
    @SerializedName("ad_id") var ad_app_id: String,
    @SerializedName("ad_splash_id") var ad_splash_code_id: String,
    @SerializedName("ad_banner_id") var ad_banner_code_id: String,
    @SerializedName("ad_interstitial_id") var ad_interstitial_code_id: String,
    @SerializedName("ad_reward_video_id") var ad_reward_video_code_id: String,

    var service_email: String = "",
    var notice: String = "",
    var qq: String = "",
    var auth_status: Int = 0,
    var withdraw_status: Int = 0,
    @SerializedName("eStatus") var checkAnomaly: String = "",
    var applogId: String = "",
    var wxAppId: String = "",
    var alipay_login_status: Int = 0,
    var wx_login_status: Int = 0,
    var invite_code_status: Int = 0
) : Serializable {
    /**
     * The printed names are the Kotlin property names, not the JSON keys: ad_app_id is read from
     * "ad_id" and checkAnomaly from "eStatus".
     */
    override fun toString(): String {
        // Only the ad ids, contact fields, auth_status, checkAnomaly and applogId are printed.
        // withdraw_status, wxAppId and the login and invite status flags are left out.
        return "AppConfigInfo(ad_app_id='$ad_app_id', ad_splash_code_id='$ad_splash_code_id', ad_banner_code_id='$ad_banner_code_id', ad_interstitial_code_id='$ad_interstitial_code_id', ad_reward_video_code_id='$ad_reward_video_code_id', service_email='$service_email', notice='$notice', qq='$qq', auth_status=$auth_status, checkAnomaly='$checkAnomaly', applogId='$applogId')"
    }


}
