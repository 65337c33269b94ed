// Stand-in for React Native's host (react-android), whose real start loads native libraries
// (Hermes, JSI) built for devices: only the members this app calls. When the host starts, it
// creates each package's native modules and keeps them by name, as the bridge does.
package com.facebook.react

import android.content.Context
import android.util.Log
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

interface ReactApplication {
  val reactHost: ReactHost
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

object ReactNativeApplicationEntryPoint {
  fun loadReactNative(context: Context) {
    Log.i("ReactNative", "loadReactNative: ${context.packageName}")
  }
}

class ReactHost(private val context: Context, private val packages: List<ReactPackage>) {
  var currentReactContext: ReactContext? = null
    private set

  /**
   * Builds the context and modules at once on the calling thread; React Native's host starts in
   * the background and returns a task.
   */
  fun start() {
    if (currentReactContext != null) return
    val reactContext = ReactApplicationContext(context)
    for (module in packages.flatMap { it.createNativeModules(reactContext) }) {
      reactContext.nativeModules[module.getName()] = module
    }
    currentReactContext = reactContext
    Log.i("ReactHost", "started with modules ${reactContext.nativeModules.keys}")
  }
}
