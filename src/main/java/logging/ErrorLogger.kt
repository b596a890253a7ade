package logging

import android.util.Log

object ErrorLogger {
    /**
     * Appends the error's message to the prefix, or its class name when it has no message, and
     * returns the line.
     */
    fun formatError(e: Throwable, prefix: StringBuilder): String {
        return prefix.append(e.message ?: e.javaClass.name).toString()
    }

    fun logError(e: Throwable, prefix: StringBuilder, tag: String) {
        Log.e(tag, formatError(e, prefix))
    }
}
