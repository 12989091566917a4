/*
 * Checks the colon-splitting, cleaning, numeric and trailing-comma helpers of StringManagerUtil
 * against fixed inputs, including text with no colon and the empty string.
 */
package lorvenor.textdeygolite.utilities;

import static lorvenor.textdeygolite.utilities.StringManagerUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringManagerUtilTest {
	@Test
	public void tagsSplitAtFirstColonAndNumbersAreCleaned() {
		assertEquals("0801", beforeSymbol("0801:Time: 6pm"));
		// Only the first colon splits, so the colon inside "Time: 6pm" stays in the tail.
		assertEquals("Time: 6pm", afterSymbol("0801:Time: 6pm"));
		assertEquals("no colon", beforeSymbol("no colon"));
		assertEquals("no colon", afterSymbol("no colon"));
		// The colon survives while the newlines and the trailing comma are dropped.
		assertEquals("Ann:0801", removeSpecialXters("Ann:\n0801\n,"));
		assertEquals("08012", removeSpecialXters("+(0801) 2-"));
		assertTrue(isNumeric("0801"));
		assertFalse(isNumeric("08a1"));
		assertFalse(isNumeric(""));
		assertEquals("0801,0802", removeLastComma("0801,0802,"));
		assertEquals("0801", removeLastComma("0801"));
	}
}
