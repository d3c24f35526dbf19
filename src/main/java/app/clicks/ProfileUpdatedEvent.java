package app.clicks;

/** Posted when the user's profile has been loaded from the server. */
public final class ProfileUpdatedEvent {
    public final ProfileData profile;
    public final ProfileData model;

    public ProfileUpdatedEvent(ProfileData profile) {
        this.profile = profile;
        this.model = profile;
    }

    public ProfileData getProfile() {
        return profile;
    }

    public ProfileData getModel() {
        return profile;
    }
}
