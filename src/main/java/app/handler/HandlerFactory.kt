/*
 * Builds a Handler on the main looper and wraps it once in a HandlerDispatcher held by the
 * companion. createHandler asks for an asynchronous Handler on API 28+. On older levels it looks
 * for the constructor that takes an async flag, and if that constructor is absent it falls back to
 * a plain synchronous Handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal abstract class HandlerFactory {
    companion object {
        /**
         * Any exception from building the Handler or the dispatcher, including reflection
         * failures, leaves instance null.
         */
        val instance: HandlerDispatcher? = runCatching {
            HandlerDispatcher(createHandler(Looper.getMainLooper()), false)
        }.getOrNull()

        @Volatile
        private var choreographer: Choreographer? = null

        // Creates an asynchronous Handler, via reflection on older API levels
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return createAsync.invoke(null, looper) as Handler
            }
            // Reflection is used here because the three-argument constructor with an async flag is
            // looked up rather than called directly; true is passed as that flag.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
            } catch (ex: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
    }
}
