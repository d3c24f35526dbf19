/*
 * Wraps one ProfileData as an event; getModel returns it, and a null model ends in a thrown
 * exception rather than a null result.
 */
package app.industry;

import app.clicks.ProfileData;

public final class ConfigEvent {

    public ProfileData model;

    public ConfigEvent(ProfileData model) {
        super();
        this.model = model;
    }

    public final ProfileData getModel() {
        ProfileData model = this.model;
        if (model == null) {
            x7.e_2.v("model");
            throw null;
        }

        return model;
    }
}
