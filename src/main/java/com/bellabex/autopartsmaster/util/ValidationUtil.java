package com.bellabex.autopartsmaster.util;

import java.util.regex.Pattern;

/**
 * Input checks for the login, register and password forms; each returns true for valid input.
 */
public class ValidationUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");
    /** An SMS code: 4 to 6 digits. */
    private static final Pattern CODE = Pattern.compile("^[0-9]{4,6}$");
    /** A password: 6 to 20 visible ASCII characters, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,20}$");

    private ValidationUtil() {
    }

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkCode(String code) {
        return code != null && CODE.matcher(code).matches();
    }

    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
