// Stand-in for the card payment SDK's CardUtils (com.garvatro.android_sdk, not served): the card schemes the form accepts, told apart by their number prefixes.
package com.garvatro.android_sdk.Utils;

public class CardUtils {

    public enum Cards {
        VISA("^4\\d*"),
        MASTERCARD("^(5[1-5]|2[2-7])\\d*"),
        MADA("^(588845|440647|440795|446404|457865|968208|588846|493428|539931|558848|557606|968210|636120|417633|468540|468541|468542|468543|968201|446393|588847|400861|409201|458456|484783|968205|462220|455708|588848|455036|968203|486094|486095|486096|504300|440533|489317|489318|489319|445564|968211|401757|410685|432328|428671|428672|428673|968206|446672|543357|434107|431361|604906|521076|588850|968202|535825|529415|543085|524130|554180|549760|588849|968209|524514|529741|537767|535989|536023|513213|585265|588983|588982|589005|508160|531095|530906|532013|968204|422817|422818|422819|428331|483010|483011|483012|589206|968207|419593|439954|407197|407395)\\d*"),
        DEFAULT("^\\d*");

        private final String pattern;

        Cards(String pattern) {
            this.pattern = pattern;
        }

        boolean matches(String number) {
            return number.matches(pattern);
        }
    }

    /** The most specific scheme a card number belongs to (mada before the schemes its cards also carry). */
    public static Cards typeOf(String number) {
        if (Cards.MADA.matches(number)) return Cards.MADA;
        if (Cards.VISA.matches(number)) return Cards.VISA;
        if (Cards.MASTERCARD.matches(number)) return Cards.MASTERCARD;
        return Cards.DEFAULT;
    }

    /** Luhn check of a card number. */
    public static boolean isValidNumber(String number) {
        if (number.length() < 12 || number.length() > 19 || !number.matches("\\d+")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
