package startup

/**
 * A thread that runs [block] once: run() calls its invoke(). Start it with start().
 */
class StartupTask(private val block: Function0<*>) : Thread() {
    override fun run() {
        block.invoke()
    }
}
