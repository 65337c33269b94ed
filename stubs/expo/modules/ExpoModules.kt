// Stand-in for Expo's Android core (expo.modules), served only as source that needs Gradle and the
// NDK: the host factory and the lifecycle dispatcher that MainApplication calls, and the package
// that joins the app's Expo modules (its generated ExpoModulesPackageList) to the React host.
package expo.modules

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.ModuleHolder

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
    ReactHost(context, packageList)
}

object ApplicationLifecycleDispatcher {
  /**
   * Only logs; Expo's dispatcher passes the event on to the app's lifecycle listeners.
   */
  fun onApplicationCreate(application: Application) {
    Log.i("ExpoLifecycle", "onApplicationCreate ${application.packageName}")
  }

  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    Log.i("ExpoLifecycle", "onConfigurationChanged $newConfig")
  }
}

class ExpoModulesPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    ExpoModulesPackageList().modulesList.map { moduleClass ->
      val module = moduleClass.getDeclaredConstructor().newInstance()
      module.appContext = AppContext(reactContext)
      ModuleHolder(module)
    }
}
