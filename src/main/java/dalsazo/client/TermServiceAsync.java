package dalsazo.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface TermServiceAsync
{
	/**
	 * A server error reaches onFailure; the result is never null.
	 */
	void getAllTerms(AsyncCallback<String[]> callback);
}
