package app.view;

import android.os.Parcel;
import android.view.View;

import maps.parcel.ParcelCreator;

/** The saved state of a view: its parent's state and one int. */
public class SavedIntState extends View.BaseSavedState {
    public static final ParcelCreator CREATOR = new ParcelCreator(16);

    public int value;

    public SavedIntState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(value);
    }
}
