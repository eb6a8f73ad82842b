package de.pelrenor.debitel.cloud.android.utils.contacts;

import com.google.common.base.Optional;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractContact {

    /**
     * Highest value getEntropy can return: first name 2 * (1 + 2) plus last name 1 + 2 = 9.
     */
    public static final int MAX_POSSIBLE_ENTROPY = 3 + 2 + 2 + 2;

    public abstract String getEmail();
    public abstract String getFirstName();
    public abstract String getLastName();
    public abstract Optional<String> getPictureURL();
    public abstract Optional<Boolean> isMe();

    /**
     * Score for how plausible the names look; Contacts keeps the higher-scoring contact per e-mail
     * address.
     */
    public int getEntropy() {
        return getEntropy(getFirstName(), getLastName());
    }

    /**
     * Higher values mean more plausible names; the first name counts double.
     */
    private static int getEntropy(String firstName, String lastName) {
        return 2 * getEntropy(firstName) + getEntropy(lastName);
    }

    /**
     * Each name scores 1 to 3. Example: "Anna Maria" scores 1 + 2 = 3 and "O'Neil" scores 1 + 1 =
     * 2, so the contact scores 2 * 3 + 2 = 8.
     */
    private static int getEntropy(String name) {
        return getEntropyForLength(name) + getEntropyForAlphaSpace(name);
    }

    private static int getEntropyForLength(String name) {
        // names with 2 or more chars get entropy 1, every other 0
        return (StringUtils.length(name) >= 2) ? 1 : 0;
    }

    private static int getEntropyForAlphaSpace(String name) {
        // names of only letters and spaces get entropy 2, everything else 1
        return (StringUtils.isAlphaSpace(name)) ? 2 : 1;
    }
}
