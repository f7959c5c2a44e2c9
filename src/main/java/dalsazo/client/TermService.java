/*
 * RPC contract at relative path "terms" that returns all terms as a String array.
 */
package dalsazo.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("terms")
public interface TermService
	extends RemoteService
{
	String[] getAllTerms();
}
