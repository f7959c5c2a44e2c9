/*
 * Stores a new term and returns it: greetServer opens a MySQL connection, inserts the input as a
 * caption, selects the rows with that caption and has ObjectFactory map the result set to a Term.
 * Any failure is printed and rethrown as an unchecked exception, and the connection is closed
 * either way.
 */
package dalsazo.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import dalsazo.client.GreetingService;
import dalsazo.client.Term;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class GreetingServiceImpl
	extends RemoteServiceServlet implements GreetingService
{
	@Override
	public Term greetServer(String input) throws IllegalArgumentException {
		Connection conn = null;
		try {
			String url = "jdbc:mysql://localhost:3306/dalsazo";
			String driver = "com.mysql.jdbc.Driver";
			String user = "dalsazo";
			String pass = "PASSWORD_PLACEHOLDER";
			// Loading the driver class registers it with DriverManager before getConnection runs.
			Class.forName(driver).newInstance();

			conn = DriverManager.getConnection(url, user, pass);

			PreparedStatement insert = conn.prepareStatement(
				"insert into term (caption) values (?);");
			// The bound parameter keeps the input a value, never SQL text.
			insert.setString(1, input);
			insert.executeUpdate();

			PreparedStatement select = conn.prepareStatement(
				"select * from term where caption=?");
			select.setString(1, input);
			ResultSet rs = select.executeQuery();

			return (Term)ObjectFactory.convertToObject(rs, Term.class);
		} catch (Exception e) {
			e.printStackTrace();
			// The client's onFailure gets the error
			throw new RuntimeException(e);
		} finally {
			// Closing the connection also closes its statements and result sets
			try {
				// conn is still null if driver loading or connecting failed, so this check skips
				// close.
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
