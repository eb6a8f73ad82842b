/*
 * Escapes text for an SQL string literal by doubling single quotes, without adding the surrounding
 * quotes.
 */
package de.pelrenor.debitel.cloud.android.utils;

/**
 * what we need only - sql-escaping well
 */
public class DatabaseUtils {

    public static String sqlEscapeString(String value) {
        StringBuilder escaper = new StringBuilder();
        appendEscapedSQLString(escaper, value);
        return escaper.toString();
    }


    public static void appendEscapedSQLString(StringBuilder sb, String sqlString) {
        // A string without a quote is appended as is; otherwise each quote is doubled, so it's
        // becomes it''s. The input must not be null.
        if (sqlString.indexOf('\'') != -1) {
            int length = sqlString.length();
            for (int i = 0; i < length; i++) {
                char c = sqlString.charAt(i);
                if (c == '\'') {
                    sb.append('\'');
                }
                sb.append(c);
            }
        } else
            sb.append(sqlString);
    }
}
