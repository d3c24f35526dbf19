package app.flow

/**
 * Pool of reusable slots that grows when all of them are taken.
 *
 * @param S  Concrete slot type.
 */
internal abstract class SlotAllocator<S : AbstractSharedFlowSlot<*>> {
    protected var slots: Array<S?>? = null
    protected var slotCount = 0
    private var nextSlotIndex = 0

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    /**
     * Allocate a slot from the pool or create a new one.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        return synchronized(this) {
            val existing = slots
            val curSlots = when {
                existing == null -> createSlotArray().also { slots = it }
                // When every slot is taken, capacity doubles. The new null entries are filled with
                // fresh slots as the scan reaches them.
                slotCount >= existing.size -> existing.copyOf(2 * existing.size).also { slots = it }
                else -> existing
            }
            // Allocate one
            var index = nextSlotIndex
            var slot: S
            // The scan goes round-robin from nextSlotIndex and wraps at the end. Here slotCount is
            // below the array size, so a free slot is expected.
            while (true) {
                slot = curSlots[index] ?: createSlot().also { curSlots[index] = it }
                if (++index >= curSlots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            nextSlotIndex = index
            slotCount++
            slot
        }
    }

    /**
     * Free a slot.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        // Continuations are resumed after the monitor is released, so resumed code never runs
        // while holding it.
        val resumes = synchronized(this) {
            if (--slotCount == 0) nextSlotIndex = 0 // reset position to zero once no slot is in use
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Outside of the lock resume all continuations
        for (cont in resumes) cont?.resumeWith(Result.success(Unit))
    }
}
