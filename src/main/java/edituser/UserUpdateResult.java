/*
 * Bus message carrying the profile parsed from a successful update.
 */
package edituser;

import app.clicks.ProfileData;

public final class UserUpdateResult {
    public ProfileData user;

    public UserUpdateResult(ProfileData user) {
        this.user = user;
    }
}
