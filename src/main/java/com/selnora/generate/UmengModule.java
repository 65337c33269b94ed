/*
 * Reads the same "UMENG_CHANNEL" manifest metadata and passes it as the channel to
 * UMConfigure.init, then enables the SDK's logging; JavaScript triggers this through the bridge
 * method init, which returns nothing.
 */
package com.selnora.generate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.commonsdk.UMConfigure;

public class UmengModule extends ReactContextBaseJavaModule {
  private static final String MODULE_NAME = "UmengModule";

  public UmengModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override public String getName() {
    return MODULE_NAME;
  }

  @ReactMethod
  public void init() {
    try {
      ApplicationInfo info = getReactApplicationContext().getPackageManager().getApplicationInfo(
          getReactApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
      // Unlike ChannelModule's "default", the fallback here is "android", so the two modules
      // report different channels when the key is missing.
      String channel = "android";

      if (info.metaData != null) {
        String tmp = info.metaData.getString("UMENG_CHANNEL");
        if (tmp != null) {
          channel = tmp;
        }
      }

      Log.d("Umeng", "正式初始化开始，渠道: " + channel);
      UMConfigure.init(getReactApplicationContext(),
          "YOUR_UMENG_APP_KEY",
          channel,
          UMConfigure.DEVICE_TYPE_PHONE,
          null);
      UMConfigure.setLogEnabled(true);
      Log.d("Umeng", "正式初始化完成");
    } catch (Exception e) {
      Log.e("Umeng", "正式初始化失败: " + e.getMessage());
      e.printStackTrace();
    }
  }
}
