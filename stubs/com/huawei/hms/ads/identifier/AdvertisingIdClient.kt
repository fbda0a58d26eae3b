// Stand-in for Huawei Mobile Services' advertising id client (com.huawei.hms:ads-identifier), which
// no registry here serves. An ad service is not rebuilt: with no HMS core on the machine there is
// no Huawei advertising id, so getAdvertisingIdInfo gives null and the caller falls back.
package com.huawei.hms.ads.identifier

import android.content.Context

object AdvertisingIdClient {
    class Info(val id: String?)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info? = null
}
