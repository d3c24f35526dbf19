package vouchers;

/**
 * Posted when a voucher could not be loaded at all (no reply, or a reply that does not parse); the
 * voucher detail screen then shows its empty state.
 */
public final class EmptyStateEvent {
    public final long time = System.currentTimeMillis();
}
