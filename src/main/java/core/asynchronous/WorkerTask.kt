/*
 * Minimal background-task runner in the style of AsyncTask. execute or executeOnExecutor passes a
 * FutureTask wrapping a Callable to an executor. The callable runs doInBackground on a pool thread
 * at background priority and posts the result to a main-looper Handler. That handler calls
 * onPostExecute unless the task was cancelled, then marks it FINISHED, and the status field lets
 * each instance run only once. By default tasks go through a SerialExecutor that feeds the shared
 * pool one task at a time, so they run in submission order.
 */
package core.asynchronous

import android.annotation.TargetApi
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class WorkerTask<Params, Progress, Result> { // AsyncTask

    public companion object {
        /**
         * The pool has 5 core threads and up to 128, with extra threads dying after 1 second idle
         * and a queue of 10. When the queue is full and all 128 threads are busy,
         * DiscardOldestPolicy drops the oldest queued runnable, whose done() then never fires.
         */
        fun threadPool(): ThreadPoolExecutor {
            val keepAliveTime: Long = 1
            return ThreadPoolExecutor(
                5, 128, keepAliveTime, TimeUnit.SECONDS,
                POOL_QUEUE, THREAD_FACTORY,
                ThreadPoolExecutor.DiscardOldestPolicy()
            )
        }

        /**
         * Threads are numbered from one counter shared by every pool built with this factory.
         */
        val THREAD_FACTORY = object: ThreadFactory {
            private val threadCount = AtomicInteger(1)

            override public fun newThread(r: Runnable): Thread {
                val threadName = "AsyncTask #"
                return Thread(r, (threadName + threadCount.getAndIncrement()))
            }

        }

        /**
         * This is declared before THREAD_POOL_EXECUTOR, so threadPool() sees the queue and factory
         * already initialised.
         */
        val POOL_QUEUE: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>(10)
        val SERIAL_EXECUTOR = SerialExecutor()

        val THREAD_POOL_EXECUTOR: Executor = threadPool()
        val FIXED_THREAD_POOL_EXECUTOR_2: Executor = Executors.newFixedThreadPool(2, THREAD_FACTORY)
        val FIXED_THREAD_POOL_EXECUTOR_4: Executor = Executors.newFixedThreadPool(4, THREAD_FACTORY)
        val FIXED_THREAD_POOL_EXECUTOR_8: Executor = Executors.newFixedThreadPool(8, THREAD_FACTORY)
        val INTERNAL_HANDLER = ResultHandler()

        @Volatile
        var sDefaultExecutor: SerialExecutor = SERIAL_EXECUTOR
    }

    /**
     * cancelled is only read before onPostExecute; taskInvoked records that the worker actually
     * started.
     */
    private val cancelled = AtomicBoolean()
    private val taskInvoked = AtomicBoolean()

    @Volatile
    var status = Status.PENDING

    abstract class WorkerCallable<Params, Result>: Callable<Result> {
        lateinit var mParams: Array<out Params>
    }

    /**
     * Marks itself invoked before doing any work, so done() can tell a task that ran from one
     * cancelled before starting.
     */
    private val worker = object: WorkerCallable<Params, Result>() {
        override public fun call(): Result {
            this@WorkerTask.taskInvoked.set(true)
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            return this@WorkerTask.postResult(this@WorkerTask.doInBackground(*this.mParams))
        }

    }

    /**
     * done() posts a result only if the worker never ran, which avoids posting twice. An
     * ExecutionException is rethrown on the thread that completed the future.
     */
    private val future = object: FutureTask<Result>(worker) {
        override public fun done() {
            val result: Result
            try {
                result = get()
                if (!this@WorkerTask.taskInvoked.get()) {
                    this@WorkerTask.postResult(result)
                }
            }
            catch (e: InterruptedException) {}
            catch (e: ExecutionException) {
                throw RuntimeException("An error occured while executing doInBackground()", e.cause)
            }
            catch (e: CancellationException) {
                if (!this@WorkerTask.taskInvoked.get()) {
                    @Suppress("UNCHECKED_CAST")
                    this@WorkerTask.postResult(null as Result)
                }
            }
            catch (t: Exception) {
            }

        }

    }

    abstract fun doInBackground(vararg params: Params): Result

    /**
     * Reads sDefaultExecutor at call time, so a replaced default applies to later calls.
     */
    public fun execute(vararg params: Params): WorkerTask<Params, Progress, Result> {
        val exec = WorkerTask.sDefaultExecutor
        return executeOnExecutor(exec, *params)
    }

    /**
     * Status becomes RUNNING and the params are stored before submission, so a second call throws
     * and the worker sees the params.
     */
    public fun executeOnExecutor(exec: Executor, vararg params: Params): WorkerTask<Params, Progress, Result> {
        when (status) {
            Status.RUNNING -> throw IllegalStateException("Cannot execute task: the task is already running.")
            Status.FINISHED -> throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)")
            else -> {}
        }
        status = Status.RUNNING
        worker.mParams = params
        exec.execute(future)

        return this
    }

    /**
     * Sends message code 1 with the result wrapped as a one-element vararg, which the handler
     * reads as data[0]. The result is returned unchanged so the Callable's value reaches the
     * future.
     */
    fun postResult(result: Result): Result {
        val message = INTERNAL_HANDLER.obtainMessage(1, AsyncTaskResult(this, result))
        message.sendToTarget()
        return result
    }

    abstract fun onPostExecute(result: Any?)

    open fun onProgressUpdate(vararg values: Any?) {}

    /**
     * Results are delivered on the main looper, whichever thread first loads the companion.
     */
    class ResultHandler(): Handler(Looper.getMainLooper()) {
        override public fun handleMessage(msg: Message) {
            val result = (msg.obj as AsyncTaskResult<Any>)

            // Code 1 delivers the result and code 2 delivers progress values.
            when (msg.what) {
                1     -> {
                    val task = result.task
                    val data = result.data[0]

                    if (!task.cancelled.get()) {
                        task.onPostExecute(data)
                    }

                    // Status is set to FINISHED even when onPostExecute was skipped for
                    // cancellation.
                    task.status = Status.FINISHED
                }
                2     -> {
                    val task = result.task
                    val data = result.data

                    task.onProgressUpdate(*data)
                }
            }
        }

    }

    /**
     * The vararg lets one wrapper carry either a single result or several progress values.
     */
    class AsyncTaskResult<Data>(
        val task: WorkerTask<*, *, *>,
        vararg val data: Data)

    public enum class Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        FINISHED
    }

    @TargetApi(11)
    class SerialExecutor(): Executor {
        private val tasks: ArrayDeque<Runnable> = ArrayDeque<Runnable>()
        private var active : Runnable? = null

        @Synchronized override public fun execute(r: Runnable) {
            tasks.offer(Runnable {
                try {
                    r.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) {
                scheduleNext()
            }
        }

        /**
         * poll returns null when the deque is empty; active then becomes null, so the next execute
         * restarts the chain.
         */
        @Synchronized fun scheduleNext() : Unit {
            val next = tasks.poll()
            active = next
            if (next != null) THREAD_POOL_EXECUTOR.execute(next)
        }

    }
}
