package app.contact;

/**
 * The system config reply: {@link ScanSettings#timeScanPushNoti} is the interval in seconds of
 * the proximity push check.
 */
public final class SystemConfigEvent {
    public final ScanSettings model;

    public SystemConfigEvent(ScanSettings model) {
        this.model = model;
    }
}
