// Stand-in for Expo's coroutine functions (expo-modules-core): `AsyncFunction(name) Coroutine { }`
// runs a suspending body; this host waits for its answer as the JS promise would.
package expo.modules.kotlin.functions

import expo.modules.kotlin.modules.AsyncFunctionBuilder
import expo.modules.kotlin.records.convertArgument
import kotlinx.coroutines.runBlocking

inline infix fun <reified P0> AsyncFunctionBuilder.Coroutine(crossinline body: suspend (P0) -> Any?) {
  // Blocks the caller; Expo runs the body in a coroutine scope.
  builder.functions[name] = { args ->
    runBlocking { body(convertArgument(args[0], P0::class.java) as P0) }
  }
}
