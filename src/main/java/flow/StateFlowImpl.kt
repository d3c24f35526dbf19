package flow

import app.flow.AbstractSharedFlow
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * State is held boxed as a non-null Any and unboxed through NULL on every read, so collectors and
 * the setter compare boxed values.
 */
internal class StateFlowImpl<T>(
    initialState: Any
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, CancellableFlow<T> {
    @Volatile
    private var _state: Any

    /**
     * Even means no setter is delivering; odd means one setter is notifying slots, and other
     * setters only bump it by 2.
     */
    private var sequence = 0

    override var value: T
        get() = NULL.unbox(stateUpdater.get(this))
        set(value) {
            val newState = value.box()
            var curSequence: Int
            var curSlots: Array<StateFlowSlot?>?
            synchronized(this) {
                val oldState = stateUpdater.get(this)
                // Equality uses equals, so setting an equal value changes nothing and wakes no
                // collector.
                if (oldState == newState) return
                stateUpdater.set(this, newState)
                curSequence = sequence
                if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                    curSequence++ // make it odd
                    sequence = curSequence
                } else { // update is already in process, notify it, and return
                    // E.g. 1 becomes 3: still odd, and the delivering setter sees 3 != 1, so it
                    // runs another pass for this value.
                    sequence = curSequence + 2 // change sequence to notify, keep it odd
                    return
                }
                // Slots are read under the same lock as the sequence, so each pass notifies the
                // collectors present at that point.
                curSlots = slots // read current reference to collectors under lock
            }
            /*
               Fire value updates outside of the lock.
               Loop until we're done firing all the changes, so that only the most recent
               state snapshot is delivered.
             */
            while (true) {
                // Benign race on element read from array
                curSlots?.forEach {
                    it?.makePending()
                }
                // check if the value was updated again while we were updating the old one
                synchronized(this) {
                    if (sequence == curSequence) { // nothing changed, we are done
                        // E.g. 3 becomes 4, so the next setter starts its own delivery pass.
                        sequence = curSequence + 1 // make sequence even again
                        return // done
                    }
                    // reread everything for the next loop under the lock
                    curSequence = sequence
                    curSlots = slots
                }
            }
        }

    override fun createSlot() = StateFlowSlot()

    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)

    override suspend fun emit(value: T) {
        this.value = value
    }

    companion object {
        private val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl<*>, Any> = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowImpl::class.java, Any::class.java, "_state"
        )
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        val slot = allocateSlot()
        try {
            if (collector is SubscribedFlowCollector) collector.onSubscription()
            val collectorJob = currentCoroutineContext()[Job]
            // Null never equals a stored state, so the current value is always emitted first.
            var oldState: Any? = null
            while (true) {
                val newState = stateUpdater.get(this)
                // Checked on every pass, so a cancelled collector stops even if the value keeps
                // changing.
                collectorJob?.ensureActive()
                if (oldState == null || oldState != newState) {
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // A pending notification is consumed without suspending; only an empty slot waits.
                if (!slot.takePending()) {
                    slot.awaitPending()
                }
            }
        } finally {
            // Runs on cancellation or failure too, so the slot is always returned.
            freeSlot(slot)
        }
    }

    init {
        _state = initialState
    }
}
