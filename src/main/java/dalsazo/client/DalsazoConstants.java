/*
 * Supplies the localizable table caption, defaulting to "Caption".
 */
package dalsazo.client;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.Constants.DefaultStringValue;

public interface DalsazoConstants extends Constants
{
	@DefaultStringValue("Caption")
	String caption();
}
