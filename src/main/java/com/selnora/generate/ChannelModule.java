/*
 * Exposes to JavaScript, over the React Native bridge, a promise-based lookup of the
 * "UMENG_CHANNEL" string in the app's own manifest metadata, answering "default" when it is
 * absent.
 */
package com.selnora.generate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ChannelModule extends ReactContextBaseJavaModule {
  private static final String MODULE_NAME = "ChannelModule";

  public ChannelModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * JavaScript finds this module under the name returned here, so changing it breaks existing
   * callers.
   */
  @Override public String getName() {
    return MODULE_NAME;
  }

  @ReactMethod
  public void getChannel(Promise promise) {
    try {
      ApplicationInfo info = getReactApplicationContext().getPackageManager().getApplicationInfo(
        getReactApplicationContext().getPackageName(), PackageManager.GET_META_DATA);

      // Missing metadata and a missing key both resolve to "default"; the promise is rejected only
      // when the package lookup itself throws.
      if (info.metaData != null) {
        String channel = info.metaData.getString("UMENG_CHANNEL");
        promise.resolve(channel != null ? channel : "default");
      } else {
        promise.resolve("default");
      }
    } catch (Exception e) {
      promise.reject("ERROR", e.getMessage());
    }
  }
}
