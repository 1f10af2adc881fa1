/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.RegexUtils): Maven Central serves only
 * the androidx-based 1.30.x, which does not fit this support-library app. Whole-string matches of a
 * mainland-China mobile number (11 digits starting 13x-19x) and of an e-mail address.
 */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /**
     * Any second digit from 3 to 9 passes here; the library's pattern lists only the carrier
     * prefixes that were allocated, so this stub accepts more numbers.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_EMAIL, input);
    }
}
