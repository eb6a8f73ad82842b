package de.pelrenor.debitel.cloud.android.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Matches slash-separated strings against registered patterns and returns their codes.
 *
 * <ul>
 * <li><code>*</code>: Matches a text string of any valid characters of any length.</li>
 * <li><code>#</code>: Matches a text string of numeric digits of any length.</li>
 * <li><code>/</code>: Separates text components of the path.</li>
 * </ul>
 */
public class StringMatcher {
    static final int TYPE_TEXT = 0;
    static final int TYPE_NUMBER = 1;
    static final int TYPE_WILDCARD = 2;

    static final Pattern PATH_SPLIT_PATTERN = Pattern.compile("/");

    /**
     * -1 means no entry ends at this node. addEntry rejects negative codes, so -1 never collides
     * with a registered code.
     */
    private int mCode;
    private int mWhich;
    private String mText;
    private List<StringMatcher> mChildren;

    /** Creates a root node for use in matching. */
    public StringMatcher(int code) {
        mCode = code;
        mWhich = -1;
        mChildren = new ArrayList<StringMatcher>();
        mText = null;
    }

    /**
     * Inner nodes start at -1. After addEntry("a/b", 5), match("a") therefore returns -1 rather
     * than the root code.
     */
    public StringMatcher() {
        mCode = -1;
        mWhich = -1;
        mChildren = new ArrayList<StringMatcher>();
        mText = null;
    }

    /**
     * Add a entry pattern with a given code. The code will be returned when the entry is matched by
     * a string.
     *
     * If the entry starts with a / character it will be ignored. Entry segments separated by /
     * characters, which will match a single segment consisting of text (or a wild card). You can
     * both match against a set of strings ("dog", "cat"), a set of categories ("#road", "#river"),
     * and children ("canis/*", "felis/*").
     *
     * @param entry the string to match against. May contain # and * wildcards
     * @param code the code that is returned when a string matches entry
     * @throws IllegalArgumentException if the input code is < 0 or the entry is null or empty
     */
    public void addEntry(String entry, int code) {
        if (code < 0) {
            throw new IllegalArgumentException("code " + code + " is invalid: it must be positive");
        }
        if (TextUtils.isEmpty(entry)) {
            throw new IllegalArgumentException("entry " + entry + " is invalid: it may neither be " +
                    "null nor empty");
        }

        String[] tokens = null;
        if (entry != null) {
            // Strip leading slash if present.
            if (entry.length() > 0 && entry.charAt(0) == '/') {
                entry = entry.substring(1);
            }
            // split drops trailing empty strings, so "a/b/" gives ["a","b"]. "a//b" keeps an empty
            // middle token, which becomes a literal text node.
            tokens = PATH_SPLIT_PATTERN.split(entry);
        }

        int entrySize = (tokens != null) ? tokens.length : 0;
        StringMatcher node = this;
        for (int i = 0; i < entrySize; i++) {
            final String token = tokens[i];
            List<StringMatcher> children = node.mChildren;
            int numChildren = children.size();
            StringMatcher child;
            int j;
            // An existing child with identical text is reused so entries share prefixes. "#" and
            // "*" are compared as plain text here as well.
            for (j = 0; j < numChildren; ++j) {
                child = children.get(j);
                if (token.equals(child.mText)) {
                    node = child;
                    break;
                }
            }
            if (j == numChildren) {
                // Child not found, create it
                child = new StringMatcher();
                if (token.equals("#")) {
                    child.mWhich = TYPE_NUMBER;
                } else if (token.equals("*")) {
                    child.mWhich = TYPE_WILDCARD;
                } else {
                    child.mWhich = TYPE_TEXT;
                }
                child.mText = token;
                node.mChildren.add(child);
                node = child;
            }
        }
        // Adding the same entry again overwrites the earlier code.
        node.mCode = code;
    }

    /**
     * Try to match a string against the path if this is a root node
     * created with {@link #StringMatcher(int)}.
     *
     * @param entry the path to search for matches
     * @return the code for the matched node (added using addEntry), or the code of this node if
     *   the entry is empty or no patterns added to this matcher match the given string
     */
    public int match(String entry) {
        // Check arguments
        if (TextUtils.isEmpty(entry)) {
            return mCode;
        }

        // Remove leading and trailing spaces
        entry = entry.trim();

        // A naive string-token matcher.
        List<String> tokens = Arrays.asList(PATH_SPLIT_PATTERN.split(entry));

        StringMatcher node;
        List<StringMatcher> siblings;
        final int S = tokens.size();

        // Check for an empty entry early.
        if (S == 0) {
            return mCode;
        }

        node = this;
        for (int i = 0; i < S; ++i) {
            String token = tokens.get(i);
            siblings = node.mChildren;
            if (siblings == null) {
                break;
            }

            int j;
            int iws = siblings.size();
            // Siblings are tried in insertion order and the first match wins. A "*" added before
            // "cat" shadows it. There is no backtracking: if the chosen branch fails deeper down,
            // other siblings are not retried.
            for (j = 0, node = null; j < iws; ++j) {
                // Scan for the next sibling
                StringMatcher sib = siblings.get(j);
                switch (sib.mWhich) {
                case TYPE_TEXT:
                    if (sib.mText.equals(token)) {
                        // Found a literal match.
                        node = sib;
                    }
                    break;
                case TYPE_NUMBER:
                    boolean match = true;
                    // Accepts only ASCII digits. An empty token also passes, since the loop does
                    // not run.
                    for (int ix = 0, m = token.length(); ix < m; ix++) {
                        char c = token.charAt(ix);
                        if ((c < '0') || (c > '9')) {
                            match = false;
                            break;
                        }
                    }
                    if (match){
                        node = sib;
                    }
                    break;
                case TYPE_WILDCARD:
                    node = sib;
                    break;
                }
                if (node != null) {
                    break;
                }
            }
            // Also reached when the input has more segments than the matched entry, because a leaf
            // has no children.
            if (node == null) {
                // No matching patterns were added. Return early.
                return mCode;
            }
        }
        // May be -1 when the input stops at an intermediate node.
        return node.mCode;
    }
}
