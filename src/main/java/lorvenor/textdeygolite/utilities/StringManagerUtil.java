package lorvenor.textdeygolite.utilities;

//==========================================
// String helpers for numbers, contacts and tags
//==========================================
public class StringManagerUtil {
	// Most recipients one message can go to
	public static final int MAXIMUM_RECIPIENTS = 100;

	// Keeps letters, digits and ':' ("Ann:\n0801\n," gives "Ann:0801")
	public static String removeSpecialXters(String s) {
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ':') {
				str.append(c);
			}
		}
		return str.toString();
	}

	// The part before the first ':', or the whole string when there is none
	public static String beforeSymbol(String s) {
		int index = s.indexOf(':');
		return index < 0 ? s : s.substring(0, index);
	}

	// The part after the first ':', or the whole string when there is none
	public static String afterSymbol(String s) {
		return s.substring(s.indexOf(':') + 1);
	}

	public static boolean isNumeric(String s) {
		if (s.length() == 0) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static String removeLastComma(String s) {
		return s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
	}
}
