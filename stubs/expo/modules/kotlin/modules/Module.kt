// Stand-in for Expo's module API (expo-modules-core): the definition DSL that ExpoWechatModule
// uses (Name, AsyncFunction), each function kept by its name.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.records.convertArgument

typealias JSFunction = (Array<out Any?>) -> Any?

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

class ModuleDefinitionData(val name: String, val functions: Map<String, JSFunction>)

class ModuleDefinitionBuilder {
  @PublishedApi internal var name = ""
  @PublishedApi internal val functions = LinkedHashMap<String, JSFunction>()

  fun Name(name: String) {
    this.name = name
  }

  fun AsyncFunction(name: String) = AsyncFunctionBuilder(this, name)

  inline fun <reified P0> AsyncFunction(name: String, crossinline body: (P0) -> Any?) {
    // Runs at once with only the first argument; Expo's async functions run off the JS thread and
    // take several.
    functions[name] = { args -> body(convertArgument(args[0], P0::class.java) as P0) }
  }
}

class AsyncFunctionBuilder(val builder: ModuleDefinitionBuilder, val name: String)

inline fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).let { ModuleDefinitionData(it.name, it.functions) }
