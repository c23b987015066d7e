/*
 * Holds an app update notice that Gson fills from snake_case JSON keys, and is Serializable so it
 * can be written through Java serialization.
 */
package com.calvafen.base.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property names differ from the JSON keys: content fills modifyContent and android_url fills
 * downloadUrl, so renaming a property is safe but changing an annotation breaks parsing.
 */
class AppVersionInfo(
        @SerializedName("update_status")
        var updateStatus: Int,  //更新类型
        @SerializedName("version_code")
        var versionCode: Int,    //更新版本号
        @SerializedName("version_name")
        var versionName: String, //更新版本名称
        @SerializedName("content")
        var modifyContent: String, //更新内容
        @SerializedName("android_url")
        var downloadUrl: String  //更新下载地址
) : Serializable {
        override fun toString(): String {
                return "AppVersionInfo(updateStatus=$updateStatus, versionCode=$versionCode, versionName='$versionName', modifyContent='$modifyContent', downloadUrl='$downloadUrl')"
        }


}
