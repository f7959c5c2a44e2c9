/*
 * Checks the length rule at its boundary: null and three characters fail, and four characters
 * pass.
 */
package dalsazo.shared;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FieldVerifierTest
{
	@Test
	public void acceptsOnlyNamesLongerThanThreeCharacters()
	{
		assertFalse(FieldVerifier.isValidName(null));
		assertFalse(FieldVerifier.isValidName("abc"));
		assertTrue(FieldVerifier.isValidName("abcd"));
	}
}
