/*
 * Adapts a Kotlin function value to Runnable, calling it once per run.
 */
package app.dialog

/** Runs a task on the thread that runs it. */
class ThreadStarter(private val task: () -> Unit, which: Int) : Runnable {
    override fun run() {
        task()
    }
}
