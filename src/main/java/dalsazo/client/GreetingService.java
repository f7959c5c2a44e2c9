/*
 * Synchronous RPC contract at relative path "greet": takes a caption string and returns a Term.
 */
package dalsazo.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("greet")
public interface GreetingService extends RemoteService {
	Term greetServer(String name) throws IllegalArgumentException;
}
