package setup

object NotificationSetup {
    /**
     * Called before each notification channel is built. Its callers pass nothing and use nothing
     * back, so there is nothing for it to do.
     */
    fun prepare() {
    }
}
