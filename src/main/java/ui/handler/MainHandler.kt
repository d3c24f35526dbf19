package ui.handler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

// Built once for the main looper; null when the async handler cannot be created
private val mainContext: LooperDispatcher? = runCatching {
    // Created once at class load; any failure leaves the context null instead of throwing.
    LooperContext(createAsyncHandler(Looper.getMainLooper()), null, false)
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

// Handler.createAsync is looked up reflectively
fun createAsyncHandler(looper: Looper): Handler {
    // Reflection throws if the method is absent on the running platform, which the caller above
    // absorbs.
    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
}
