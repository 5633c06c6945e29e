package com.solranix.xiuyue.util;

import java.util.regex.Pattern;

public class String_Utils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CODES = Pattern.compile("^\\d{4,6}$");
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /** The number a text view or box holds; 0 when it holds none. */
    public static int StringToInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number a price box holds; 0 when it holds none. */
    public static double StringToDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isMobileNO(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** An SMS verification code: 4 to 6 digits. */
    public static boolean isCodesNO(String codes) {
        return codes != null && CODES.matcher(codes).matches();
    }

    /** A password: 6 to 16 letters or digits. */
    public static boolean isPwdNO(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }

    /** A phone number with its middle four digits hidden: 138****5678. */
    public static String parsePhoneNum(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The part of s from start to end, kept within s. */
    public static String sub_String(String s, int start, int end) {
        if (s == null) {
            return "";
        }
        return s.substring(Math.max(0, start), Math.min(s.length(), end));
    }
}
