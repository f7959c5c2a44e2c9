/*
 * Turns JDBC result sets into Java values: either an array of each row's caption column, or one
 * object filled by reflection from column labels. Both methods read the result set to its end, so
 * one set can feed only one of them.
 */
package dalsazo.server;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;

public class ObjectFactory
{
	/**
	 * One caption a row, in the order the rows come.
	 */
	public static String[] convertToStringArray(ResultSet rs) throws Exception
	{
		ArrayList<String> captions = new ArrayList<String>();
		while (rs.next())
			captions.add(rs.getString("caption"));
		// No rows gives an empty array, never null.
		return captions.toArray(new String[captions.size()]);
	}

	/**
	 * Fills a new instance of type from the last row, each column through the setter
	 * named after its label; null when there is no row.
	 */
	public static Object convertToObject(ResultSet rs, Class type) throws Exception
	{
		Object object = null;
		ResultSetMetaData meta = rs.getMetaData();
		while (rs.next()) {
			// A new instance is made per row, so only the last row's values survive, and the type
			// needs a no-argument constructor.
			object = type.getDeclaredConstructor().newInstance();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				String label = meta.getColumnLabel(i);
				String setter = "set" + label.substring(0, 1).toUpperCase() + label.substring(1);
				// Every public one-argument method with that name is invoked, overloads included,
				// with the column's JDBC object. A label with no matching setter is skipped.
				for (Method method : type.getMethods())
					if (method.getName().equals(setter) && method.getParameterCount() == 1)
						method.invoke(object, rs.getObject(i));
			}
		}
		return object;
	}
}
