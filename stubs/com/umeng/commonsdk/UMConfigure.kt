// Stand-in for Umeng's analytics SDK (com.umeng.commonsdk), which no registry serves: it takes
// the calls this app makes and logs what it was given.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
  const val DEVICE_TYPE_PHONE = 1

  @JvmStatic
  fun preInit(context: Context, appKey: String, channel: String) {
    Log.i("UMConfigure", "preInit appKey=$appKey channel=$channel")
  }

  @JvmStatic
  fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String?) {
    Log.i("UMConfigure", "init appKey=$appKey channel=$channel deviceType=$deviceType")
  }

  @JvmStatic
  fun setLogEnabled(enabled: Boolean) {
    Log.i("UMConfigure", "setLogEnabled $enabled")
  }
}
