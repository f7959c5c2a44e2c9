/*
 * JUnit tests that call the service implementations directly against a live database and
 * cross-check the results over their own JDBC connection. Each test instance gets a nanoTime-based
 * caption, so rows left by other runs do not match.
 */
package dalsazo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dalsazo.client.Term;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Test;

/**
 * Runs against the MariaDB set up as the README says.
 */
public class ServicesTest
{
	private final String caption = "term " + System.nanoTime();

	@Test
	public void greetServerReturnsTheStoredTerm() throws Exception
	{
		GreetingServiceImpl service = new GreetingServiceImpl();
		service.greetServer(caption);
		// Both rows match the caption: the Term is the one just inserted
		Term term = service.greetServer(caption);
		assertEquals(caption, term.getCaption());

		// The returned id must be the highest id stored under this caption.
		PreparedStatement select = DriverManager.getConnection(
			"jdbc:mysql://localhost:3306/dalsazo", "dalsazo", "PASSWORD_PLACEHOLDER")
			.prepareStatement("select max(id) from term where caption=?");
		select.setString(1, caption);
		ResultSet rs = select.executeQuery();
		rs.next();
		assertEquals(rs.getInt(1), term.getId());
	}

	@Test
	public void getAllTermsHoldsAStoredCaption()
	{
		new GreetingServiceImpl().greetServer(caption);
		// The caption just stored through the greeting service must show up in the list of all
		// terms.
		assertTrue(Arrays.asList(new TermServiceImpl().getAllTerms()).contains(caption));
	}

	@Test
	public void servicesCloseTheirConnections() throws Exception
	{
		Statement status = DriverManager.getConnection(
			"jdbc:mysql://localhost:3306/dalsazo", "dalsazo", "PASSWORD_PLACEHOLDER").createStatement();
		// The baseline includes this test's own open connection, which stays open throughout.
		int open = openConnections(status);
		new TermServiceImpl().getAllTerms();
		new GreetingServiceImpl().greetServer(caption);
		// The server ends a closed connection's thread shortly after the client closes it
		for (int wait = 0; openConnections(status) > open && wait < 100; wait++)
			Thread.sleep(10);
		assertTrue(openConnections(status) <= open);
	}

	private int openConnections(Statement status) throws Exception
	{
		ResultSet rs = status.executeQuery("show status like 'Threads_connected'");
		rs.next();
		// Column 1 of the status row is the variable name, and column 2 is its value.
		return rs.getInt(2);
	}
}
