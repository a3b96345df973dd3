// Stand-in for the phone's process start under Robolectric: installs the manifest's content providers before
// Application.onCreate, as Android's ActivityThread does (Robolectric leaves them out unless asked).
package yoio.app.stubs

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Registered for every run in robolectric.properties: the providers that start libraries (App Startup,
 * ML Kit) run from the app's manifest, highest initOrder first, then the application's onCreate. Each
 * runs once a sandbox: Robolectric keeps the libraries' statics (ML Kit's context, App Startup's) from one
 * test to the next, where a phone would start a new process.
 */
@Implements(Instrumentation::class)
class ShadowProcessStart : ShadowInstrumentation() {
    @RealObject
    private lateinit var instrumentation: Instrumentation

    @Implementation
    fun callApplicationOnCreate(app: Application) {
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .filter { started.add(it.name) }
            .forEach { info ->
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
            }
        reflector(InstrumentationDirect::class.java, instrumentation).callApplicationOnCreate(app)
    }

    private companion object {
        val started = mutableSetOf<String>()
    }

    @ForType(Instrumentation::class)
    interface InstrumentationDirect {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }
}
