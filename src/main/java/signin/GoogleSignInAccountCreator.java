package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Uri uri = null;
        long j = 0;
        int m = ParcelReader.readHeader(parcel);
        int i = 0;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        ArrayList arrayList = null;
        String str8 = null;
        String str9 = null;
        while (parcel.dataPosition() < m) {
            int k = parcel.readInt();
            switch ((char) k) {
                case '\u0001':
                    i = ParcelReader.readInt(parcel, k);
                    break;
                case '\u0002':
                    str2 = ParcelReader.readString(parcel, k);
                    break;
                case '\u0003':
                    str3 = ParcelReader.readString(parcel, k);
                    break;
                case '\u0004':
                    str4 = ParcelReader.readString(parcel, k);
                    break;
                case '\u0005':
                    str5 = ParcelReader.readString(parcel, k);
                    break;
                case '\u0006':
                    uri = ParcelReader.readParcelable(parcel, k, Uri.CREATOR);
                    break;
                case '\u0007':
                    str6 = ParcelReader.readString(parcel, k);
                    break;
                case '\b':
                    j = ParcelReader.readLong(parcel, k);
                    break;
                case '\t':
                    str7 = ParcelReader.readString(parcel, k);
                    break;
                case '\n':
                    arrayList = ParcelReader.readTypedList(parcel, k, Scope.CREATOR);
                    break;
                case '\u000b':
                    str8 = ParcelReader.readString(parcel, k);
                    break;
                case '\f':
                    str9 = ParcelReader.readString(parcel, k);
                    break;
                default:
                    ParcelReader.skipField(parcel, k);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, m);
        return new GoogleSignInAccount(i, str2, str3, str4, str5, uri, str6, j, str7, arrayList, str8, str9);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
