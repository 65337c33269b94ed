// Stand-in for Expo's module runtime (expo-modules-core): the context a module reaches Android
// through, and the holder that registers a module under its name and runs a call from JS.
package expo.modules.kotlin

import android.content.Context
import com.facebook.react.bridge.NativeModule
import expo.modules.kotlin.modules.Module

class AppContext(val reactContext: Context?)

class ModuleHolder(val module: Module) : NativeModule {
  private val definition = module.definition()

  override fun getName(): String = definition.name

  /** A call from JS: `requireNativeModule(name)[function](...args)`, with plain-object arguments. */
  fun call(function: String, vararg args: Any?): Any? = definition.functions.getValue(function)(args)
}
