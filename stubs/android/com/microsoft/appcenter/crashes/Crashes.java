/*
 * Stand-in, not the real library: the App Center crash service uploads crash reports to
 * Microsoft's servers. The app only names this class when it starts App Center
 * (AppCenterHelperImpl), so it has no members.
 */
package com.microsoft.appcenter.crashes;

public final class Crashes {

    private Crashes() {
    }
}
