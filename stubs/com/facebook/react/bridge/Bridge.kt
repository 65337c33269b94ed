// Stand-in for React Native's bridge (react-android): the module types this app's native modules
// build on, and the call from JS that reaches a @ReactMethod by its name.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

interface NativeModule {
  fun getName(): String
}

/**
 * Two methods only; React Native's Promise also has reject overloads that take a Throwable.
 */
interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?)
}

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod

open class ReactContext(base: Context) : ContextWrapper(base) {
  internal val nativeModules = LinkedHashMap<String, NativeModule>()

  fun getNativeModule(name: String): NativeModule? = nativeModules[name]

  /** A call from JS: `NativeModules[moduleName][methodName](...args)`. */
  fun callNativeMethod(moduleName: String, methodName: String, vararg args: Any?) {
    val module = nativeModules.getValue(moduleName)
    module.javaClass.methods
      .single { it.name == methodName && it.isAnnotationPresent(ReactMethod::class.java) }
      .invoke(module, *args)
  }
}

class ReactApplicationContext(base: Context) : ReactContext(base)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) :
  NativeModule
