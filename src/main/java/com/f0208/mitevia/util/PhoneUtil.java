/*
 * Checks only the form of a phone number, with one regular expression.
 */
package com.f0208.mitevia.util;

public class PhoneUtil {

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to fit, so surrounding spaces or a country prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
