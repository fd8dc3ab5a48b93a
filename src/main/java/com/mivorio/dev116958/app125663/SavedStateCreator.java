/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and allocates arrays of
 * it.
 */
package com.mivorio.dev116958.app125663;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        return new SlidingPanel.SavedState(parcel, (byte) 0);
    }

    public final Object[] newArray(int i) {
        return new SlidingPanel.SavedState[i];
    }
}
