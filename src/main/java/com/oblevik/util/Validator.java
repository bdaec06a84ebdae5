package com.oblevik.util;

import java.util.regex.Pattern;

/**
 * Checks of user input: mainland China mobile numbers and 18-digit resident ID card numbers.
 */
public class Validator {

    /** 11 digits starting with 1 and a second digit from 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Eighteen characters: seventeen digits, then a digit or X in either case. The check digit
     * itself is tested in checkIdCard.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");

    /** Weights of the first 17 digits in the check digit sum. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** Check digit for each value of the weighted sum modulo 11. */
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isPhoneNumber(String number) {
        // False for null as well as for anything that is not eleven such digits.
        return number != null && PHONE.matcher(number).matches();
    }

    /**
     * Returns "" when idCard is a well-formed 18-digit ID card number with a matching check digit,
     * otherwise a hint to show.
     */
    public static String checkIdCard(String idCard) {
        if (idCard == null || idCard.length() == 0) {
            return "请填写身份证号码";
        }
        if (!ID_CARD.matcher(idCard).matches()) {
            return "身份证号码应为18位数字（最后一位可为X）";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // ID_CARD has matched, so each of the first 17 characters is a digit and charAt(i) -
            // '0' is 0 to 9.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Upper-casing lets a lower-case x match the X in ID_CHECK_CODES, which is the code when
        // sum % 11 is 2.
        if (Character.toUpperCase(idCard.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
            return "身份证号码有误，请核对";
        }
        return "";
    }
}
