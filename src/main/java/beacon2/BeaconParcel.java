package beacon2;

import android.os.Parcel;
import android.os.Parcelable;

import org.altbeacon.beacon.Beacon;

public final class BeaconParcel extends Beacon {
	
    /**
     * Parcelable requires this public static field to be named CREATOR.
     */
    public static final Parcelable.Creator<BeaconParcel> CREATOR = new Parcelable.Creator() {
        public final BeaconParcel createFromParcel(Parcel source) {
            return new BeaconParcel(source);
        }

        public final BeaconParcel[] newArray(int size) {
            return new BeaconParcel[size];
        }
    };

    /**
     * Zero: this parcel holds no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    public BeaconParcel() {}

    /**
     * Creates an instance from a parcel.
     */
    public BeaconParcel(Parcel in) {
        super(in);
    }
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Field order belongs to Beacon and must match what the Parcel constructor reads
		// back.
		super.writeToParcel(dest, flags);
	}
	
}
