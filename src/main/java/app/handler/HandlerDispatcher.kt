package app.handler

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Runs the work it is given on its handler's thread. With invokeImmediately, work handed over on
 * that thread already runs at once instead of being posted.
 */
class HandlerDispatcher(private val handler: Handler, private val invokeImmediately: Boolean) : Executor {
    override fun execute(command: Runnable) {
        if (invokeImmediately && Looper.myLooper() == handler.looper) {
            command.run()
        } else {
            handler.post(command)
        }
    }
}
