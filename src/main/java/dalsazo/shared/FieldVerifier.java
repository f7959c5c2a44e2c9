/*
 * Checks names before they are used; null is treated as invalid rather than throwing.
 */
package dalsazo.shared;

/**
 * Shared by client and server, so it uses only what GWT translates to JavaScript.
 */
public class FieldVerifier
{
	/**
	 * A name is valid when it is longer than three characters.
	 */
	public static boolean isValidName(String name)
	{
		if (name == null)
			return false;
		return name.length() > 3;
	}
}
