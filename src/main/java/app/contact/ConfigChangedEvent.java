package app.contact;

/**
 * Posted by {@link AppVersionRequest} when the server names a newer app version than this one.
 */
public final class ConfigChangedEvent {
    public final String version;

    public ConfigChangedEvent(String version) {
        this.version = version;
    }
}
