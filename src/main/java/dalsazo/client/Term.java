/*
 * RPC-serializable value holding one term's numeric id and caption, passed between server and
 * client.
 */
package dalsazo.client;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Term
	implements IsSerializable
{
	private int id;
	private String caption;

	public void setId(int newId)
	{
		id = newId;
	}

	public void setCaption(String newCaption)
	{
		caption = newCaption;
	}

	public int getId()
	{
		return id;
	}

	public String getCaption()
	{
		return caption;
	}
}
