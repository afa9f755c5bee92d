/*
 * Runs each submitted task at once on the calling thread, as a single enum instance.
 */
package app.futures

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
