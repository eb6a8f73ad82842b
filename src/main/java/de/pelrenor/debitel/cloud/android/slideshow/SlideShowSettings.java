/*
 * Holds slideshow options that travel through a Parcel (repetition and transition seconds) plus
 * run-time state that does not. The initialized flag, running flag and start position are not
 * written to the parcel, so a recreated instance starts with them false and zero. initialize
 * records the start position only once.
 */
package de.pelrenor.debitel.cloud.android.slideshow;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideShowSettings implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads repetition then
     * imageTransition, the order writeToParcel writes them.
     */
    public static final Creator<SlideShowSettings> CREATOR = new Creator<SlideShowSettings>() { public SlideShowSettings createFromParcel(Parcel in) { return new SlideShowSettings(in); } public SlideShowSettings[] newArray(int size) { return new SlideShowSettings[size]; } };

    private boolean mInitialized;
    private boolean mRunning;
    private int mStartPosition;

    public final Repetition repetition;

    public final int imageTransition;

    public enum Repetition {
        ONCE,
        INFINITE
    }

    public SlideShowSettings(Repetition repetition, int imageTransition) {

        this.repetition = repetition;
        this.imageTransition = imageTransition;
    }

    public SlideShowSettings(Parcel in) {

        this.repetition = Repetition.valueOf(in.readString());
        this.imageTransition = in.readInt();
    }

    /**
     * Returns true only on the first call, and the first startPosition stays even when later calls
     * pass another one.
     */
    public boolean initialize(int startPosition) {

        if (!mInitialized) {
            mStartPosition = startPosition;
            mInitialized = true;
            return true;
        }
        return false;
    }

    public boolean isRunning() {

        return mRunning;
    }

    public void setIsRunning(boolean running) {

        mRunning = running;
    }

    public int getStartPosition() {

        return mStartPosition;
    }

    /**
     * Converts seconds to milliseconds in int arithmetic, e.g. 3 becomes 3000, widened to long
     * only after the multiplication.
     */
    public long getImageTransitionMillis() {

        return imageTransition * 1000;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(repetition.name());
        dest.writeInt(imageTransition);
    }
}
