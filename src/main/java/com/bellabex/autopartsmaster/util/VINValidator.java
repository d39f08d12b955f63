/*
 * Checks and extracts VINs, OE codes, 11-digit phone numbers and plate numbers with precompiled
 * patterns. The validate methods need the whole string to match, and the select methods return the
 * first match or an empty string.
 */
package com.bellabex.autopartsmaster.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VINValidator {
    private static final String VIN_REGEX = "^[A-Z0-9]{17}$";
    /**
     * Unanchored copy of VIN_REGEX so that find() can pull a VIN out of longer text; for 20
     * letters or digits in a row it returns the first 17.
     */
    private static final String VIN_REGEX2 = "[A-Z0-9]{17}";
    private static final String OE_REGEX = "^[A-Z0-9]{5,17}$";
    private static final String PHONE_REGEX = "^[0-9]{11}$";
    /**
     * Has no end anchor, yet matches() in validateCarNo still needs the whole string to fit: a
     * province character, a letter, then five or six letters or digits.
     */
    public static final String PLATE_NO_REGEX = "^[京津冀晋蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼川贵云渝藏陕甘青宁新使领港澳]{1}[ABCDEFGHJKLMNOPQRSTUVWXY]{1}[0-9A-Z]{5,6}";
    private static final Pattern VIN_PATTERN = Pattern.compile(VIN_REGEX);
    private static final Pattern OE_PATTERN = Pattern.compile(OE_REGEX);
    private static final Pattern PHONE_PATTERN = Pattern.compile(PHONE_REGEX);
    private static final Pattern CAR_NO_PATTERN = Pattern.compile(PLATE_NO_REGEX);
    private static final Pattern VIN_PATTERN2 = Pattern.compile(VIN_REGEX2);

    public static boolean validateVIN(String s) {
        return VIN_PATTERN.matcher(s).matches();
    }

    public static String selectVIN(String s) {
        Matcher matcher = VIN_PATTERN2.matcher(s);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    /**
     * Both anchors let find() match only the whole input, so this returns s unchanged or an empty
     * string; selectPhone behaves the same.
     */
    public static String selectOE(String s) {
        Matcher matcher = OE_PATTERN.matcher(s);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    public static String selectPhone(String s) {
        Matcher matcher = PHONE_PATTERN.matcher(s);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    public static boolean validatePhone(String s) {
        return PHONE_PATTERN.matcher(s).matches();
    }

    public static boolean validateCarNo(String s) {
        return CAR_NO_PATTERN.matcher(s).matches();
    }

    public static String selectCarNo(String s) {
        Matcher matcher = CAR_NO_PATTERN.matcher(s);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }
}
