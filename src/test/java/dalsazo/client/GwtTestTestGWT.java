/*
 * GWT tests that load the TestGWT module into a page div and check, through the real RPC services,
 * that it lists stored terms and adds new ones. Each setup appends a fresh termsList div, and
 * teardown removes it. The tests are asynchronous: setup allows twenty seconds, and the when
 * helper polls the DOM until a condition holds before asserting. Each test must end by calling
 * finishTest.
 */
package dalsazo.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.ButtonElement;
import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.dom.client.TableElement;
import com.google.gwt.dom.client.TableRowElement;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.function.Supplier;

/**
 * The page's jobs through TestGWT, its proxies and the real services.
 */
public class GwtTestTestGWT extends GWTTestCase
{
	/**
	 * The div the page renders into; every DOM query in these tests is scoped to it.
	 */
	private DivElement termsList;

	@Override
	public String getModuleName()
	{
		return "dalsazo.TestGWTJUnit";
	}

	@Override
	protected void gwtSetUp()
	{
		termsList = Document.get().createDivElement();
		termsList.setId("termsList");
		Document.get().getBody().appendChild(termsList);
		// Keeps each test running after its method returns; the test fails unless finishTest is
		// called within 20 seconds.
		delayTestFinish(20000);
	}

	@Override
	protected void gwtTearDown()
	{
		termsList.removeFromParent();
	}

	public void testListTerms()
	{
		// Stores a term first, so the list is never empty
		GreetingServiceAsync greetingService = GWT.create(GreetingService.class);
		greetingService.greetServer("listed " + System.currentTimeMillis(), new Callback<Term>() {
			@Override
			public void onSuccess(Term term)
			{
				TermServiceAsync termService = GWT.create(TermService.class);
				termService.getAllTerms(new Callback<String[]>() {
					@Override
					public void onSuccess(final String[] terms)
					{
						new TestGWT().onModuleLoad();
						// Waits for the count label, so the asynchronous term load has rendered
						// before the assertions run.
						when(() -> text().contains("Number of terms:"), () -> {
							assertTrue(text().contains("Number of terms:" + terms.length));
							ArrayList<String> captions = new ArrayList<String>(
								new LinkedHashSet<String>(Arrays.asList(terms)));
							assertEquals(captions.size() + 1, rows().getLength());
							for (int i = 0; i < captions.size(); i++)
								assertEquals(captions.get(i), caption(i + 1));
							finishTest();
						});
					}
				});
			}
		});
	}

	public void testCreateTerms()
	{
		new TestGWT().onModuleLoad();
		final String clicked = "clicked " + System.currentTimeMillis();
		// The prefixes keep the two captions distinct even within one millisecond, and the
		// timestamps tell them apart from earlier data.
		final String entered = "entered " + System.currentTimeMillis();
		final InputElement entryField = termsList.getElementsByTagName("input").getItem(0).cast();
		when(() -> text().contains("Number of terms:"), () -> {
			entryField.setValue(clicked);
			// Clicking the button and pressing Enter are the two submit paths; each must add its
			// caption as the last row.
			termsList.getElementsByTagName("button").getItem(0).<ButtonElement>cast().click();
			when(() -> lastCaption().equals(clicked), () -> {
				entryField.setValue(entered);
				entryField.dispatchEvent(Document.get().createKeyUpEvent(
					false, false, false, false, KeyCodes.KEY_ENTER));
				when(() -> lastCaption().equals(entered), () -> finishTest());
			});
		});
	}

	private String text()
	{
		return termsList.getInnerText();
	}

	private NodeList<TableRowElement> rows()
	{
		// Table 0 lays out the panel, table 1 is the terms table
		return termsList.getElementsByTagName("table").getItem(1).<TableElement>cast().getRows();
	}

	private String caption(int row)
	{
		return rows().getItem(row).getCells().getItem(0).getInnerText();
	}

	private String lastCaption()
	{
		// With only the header row present, this returns the header's first cell.
		return caption(rows().getLength() - 1);
	}

	/**
	 * Rechecks every 100 ms with no limit of its own; only the delayTestFinish timeout stops a
	 * condition that never holds.
	 */
	private void when(final Supplier<Boolean> shown, final Runnable then)
	{
		new Timer() {
			@Override
			public void run()
			{
				if (shown.get())
					then.run();
				else
					schedule(100);
			}
		}.schedule(100);
	}

	/**
	 * Any RPC failure fails the test at once with the exception text.
	 */
	private abstract class Callback<T> implements AsyncCallback<T>
	{
		@Override
		public void onFailure(Throwable caught)
		{
			fail(caught.toString());
		}
	}
}
