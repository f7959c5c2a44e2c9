package dalsazo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dalsazo.client.Term;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
		assertTrue(Arrays.asList(new TermServiceImpl().getAllTerms()).contains(caption));
	}
}
