/*
 * Reads the whole term table: getAllTerms opens a MySQL connection, runs an unfiltered select and
 * has ObjectFactory turn the result set into a String array. Any failure is printed and rethrown
 * as an unchecked exception, and the connection is closed either way.
 */
package dalsazo.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import dalsazo.client.TermService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TermServiceImpl
	extends RemoteServiceServlet
	implements TermService
{
	@Override
	public String[] getAllTerms()
	{
		Connection conn = null;
		try {
			String url = "jdbc:mysql://localhost:3306/dalsazo";
			String driver = "com.mysql.jdbc.Driver";
			String user = "dalsazo";
			String pass = "PASSWORD_PLACEHOLDER";
			Class.forName(driver).newInstance();

			conn = DriverManager.getConnection(url, user, pass);
			Statement s = conn.createStatement();
			ResultSet rs = s.executeQuery("select * from term");

			return ObjectFactory.convertToStringArray(rs);
		} catch (Exception e) {
			e.printStackTrace();
			// The client's onFailure gets the error
			throw new RuntimeException(e);
		} finally {
			// Closing the connection also closes its statements and result sets
			try {
				// conn is still null if driver loading or connecting failed.
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
