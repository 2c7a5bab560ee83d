package unnamed;

import android.text.TextUtils;

/**
 * Checks of what users type: accounts (a phone number is 6 to 15 digits, anything else is taken as
 * an e-mail address), nicknames, the lock's admin password, and key passwords that are too simple.
 */
public class PasswordChecker {

    private static final int NICKNAME_MAX_LENGTH = 16;

    public static boolean isPhoneNumber(String account) {
        return account != null && account.matches("\\d{6,15}");
    }

    /** The lock's admin password: 6 to 12 digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("\\d{6,12}");
    }

    /** 1 to 16 characters without line breaks or other control characters. */
    public static boolean isValidNickname(String nickname) {
        if (TextUtils.isEmpty(nickname) || nickname.codePointCount(0, nickname.length()) > NICKNAME_MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < nickname.length(); i++) {
            if (Character.isISOControl(nickname.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNicknameUnchanged(String oldNickname, String newNickname) {
        return TextUtils.equals(oldNickname, newNickname);
    }

    /**
     * An account for display with its middle hidden: phone numbers keep their first 3 and last 4
     * digits ("138****5678"), e-mail addresses the first 3 characters before the "@"
     * ("abc***@mail.com"); other texts are shown as they are.
     */
    public static String formatAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return account;
        }
        if (isPhoneNumber(account) && account.length() >= 8) {
            return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return account.substring(0, Math.min(3, at)) + "***" + account.substring(at);
        }
        return account;
    }

    /** Digits counting up or down by one all the way ("123456", "987654"). */
    public static boolean isSimpleSequence(String password) {
        if (password == null || password.length() < 2 || !password.matches("\\d+")) {
            return false;
        }
        int step = password.charAt(1) - password.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    /** One character repeated ("111111"). */
    public static boolean isRepeatedChars(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) != password.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /** A short group repeated ("121212", "123123") or doubled characters ("112233"). */
    public static boolean isCommonPattern(String password) {
        if (password == null || password.length() < 4) {
            return false;
        }
        int length = password.length();
        for (int unit = 1; unit <= length / 2; unit++) {
            if (length % unit == 0 && password.equals(repeat(password.substring(0, unit), length / unit))) {
                return true;
            }
        }
        if (length % 2 == 0) {
            boolean doubled = true;
            for (int i = 0; i < length; i += 2) {
                doubled &= password.charAt(i) == password.charAt(i + 1);
            }
            return doubled;
        }
        return false;
    }

    private static String repeat(String unit, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(unit);
        }
        return builder.toString();
    }
}
