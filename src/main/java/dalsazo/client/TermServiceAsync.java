package dalsazo.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface TermServiceAsync
{
	/**
	 * The result is null when the server query throws.
	 */
	void getAllTerms(AsyncCallback<String[]> callback);
}
