/*
 * Async twin of GreetingService; the Term arrives in the callback.
 */
package dalsazo.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface GreetingServiceAsync {
    void greetServer(String input, AsyncCallback<Term> callback)
            throws IllegalArgumentException;
}
