/*
 * Immutable int bit set: set and clear return new instances, and marshal stores the mask in a
 * Bundle under a key.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.os.Bundle;

public class Flags {
    public final int bitMask;

    /**
     * The varargs are ORed into the base mask, so new Flags(1, 2, 4) has mask 7, and clear(2) on
     * it gives 5.
     */
    public Flags(int bitMask, int... set) {
        for (int bit : set) {
            bitMask |= bit;
        }
        this.bitMask = bitMask;
    }

    public Flags(Bundle bundle, String key) {
        this(bundle.getInt(key, 0));
    }

    public boolean isSet(int bit) {
        return (bit & bitMask) != 0;
    }

    public Flags set(int set) {
        return new Flags(bitMask | set);
    }

    public Flags clear(int unset) {
        return new Flags(bitMask & ~unset);
    }

    public boolean isEmpty() {
        return bitMask == 0;
    }

    public void marshal(Bundle bundle, String key) {
        bundle.putInt(key, bitMask);
    }

    public Bundle marshal(String key) {
        Bundle bundle = new Bundle();
        marshal(bundle, key);
        return bundle;
    }
}
