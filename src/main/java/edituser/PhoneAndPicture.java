/*
 * Bus message carrying phone and picture error texts; either may be null.
 */
package edituser;

public final class PhoneAndPicture {
    public String phone;
    public String picture;

    public PhoneAndPicture(String phone, String picture) {
        this.phone = phone;
        this.picture = picture;
    }
}
