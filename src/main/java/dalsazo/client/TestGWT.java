package dalsazo.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import dalsazo.shared.FieldVerifier;

import java.util.ArrayList;

public class TestGWT implements EntryPoint
{
	private VerticalPanel termsPanel = new VerticalPanel();
	private HorizontalPanel addPanel = new HorizontalPanel();
	private FlexTable termsFlexTable = new FlexTable();
	private Button createButton = new Button("Create");
	private TextBox entryField = new TextBox();

	/**
	 * Field initializers run before onModuleLoad, so proxies and constants are ready there.
	 */
	private TermServiceAsync termSvc = GWT.create(TermService.class);
	private ArrayList<String> allTerms = new ArrayList<String>();

	private void loadAllTerms()
	{
		if (termSvc == null)
			termSvc = GWT.create(TermService.class);
		AsyncCallback<String[]> callback = new AsyncCallback<String[]>() {
			// Failures are ignored, so the table keeps what it last showed.
			@Override
			public void onFailure(Throwable caught) {}

			@Override
			public void onSuccess(String[] result)
			{
				updateTermsTable(result);
			}

		};
		termSvc.getAllTerms(callback);
	}

	/**
	 * terms must be non-null; a server error reaches onFailure instead.
	 */
	private void updateTermsTable(String[] terms)
	{
		// Counts every term the server returned, including ones already listed.
		termsFlexTable.setText(0, 1, "Number of terms:" + terms.length);
		for (int i = 0; i < terms.length; i++)
			updateTermRow(terms[i]);
	}

	private void updateTermRow(String term)
	{
		// Duplicates are skipped, so each distinct caption gets one row even across reloads.
		if (allTerms.contains(term))
			return;
		allTerms.add(term);
		// Row 0 holds the header, so terms start at row 1
		int row = allTerms.indexOf(term);
		// Example: the third distinct term has index 2 and lands in row 3.
		row++;
		termsFlexTable.setText(1, 3, "New Item: " + term);
		termsFlexTable.setText(row, 0, term);
	}

	public void onModuleLoad()
	{
		termsFlexTable.setText(0, 0, constants.caption());

		// Add widgets to the terms panel
		addPanel.add(entryField);
		addPanel.add(createButton);
		termsPanel.add(termsFlexTable);
		termsPanel.add(addPanel);
		// The host page must contain an element with id termsList; RootPanel.get returns null
		// otherwise.
		RootPanel.get("termsList").add(termsPanel);

		entryField.setFocus(true);

		// Set the table caption
		termsFlexTable.setText(0, 0, constants.caption());

		entryField.setText("Enter a term here ...");

		// Add styles to the create button
		createButton.addStyleName("sendButton");

		/* TERMS */
		// Load all terms
		loadAllTerms();

		class MyHandler implements ClickHandler, KeyUpHandler
		{
			/**
			 * Fired when the user clicks on the create button.
			 */
			@Override
			public void onClick(ClickEvent event)
			{
				sendNameToServer();
			}

			/**
			 * Fired when the user types in the entry field.
			 */
			@Override
			public void onKeyUp(KeyUpEvent event)
			{
				// Only Enter submits; other keys are ignored.
				if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER)
					sendNameToServer();
			}

			/**
			 * Send the term from the entry field to the server and reload
			 * the terms on success.
			 */
			private void sendNameToServer()
			{
				// First, we validate the input.
				String textToServer = entryField.getText();
				// Invalid input is dropped without a server call or message.
				if (!FieldVerifier.isValidName(textToServer)) {
					return;
				}

				greetingService.greetServer(textToServer, new AsyncCallback<Term>() {
					@Override
					public void onFailure(Throwable caught)
					{
					}

					@Override
					public void onSuccess(Term result)
					{
						// allTerms is kept, so the reload adds rows only for terms not seen
						// before.
						termsFlexTable.clear();
						loadAllTerms();
					}
				});
			}
		}

		// Add a handler to send the name to the server
		MyHandler handler = new MyHandler();
		createButton.addClickHandler(handler);
		entryField.addKeyUpHandler(handler);
	}

	private DalsazoConstants constants = GWT.create(DalsazoConstants.class);

	private static final String SERVER_ERROR = "An error occurred while "
			+ "attempting to contact the server. Please check your network "
			+ "connection and try again.";

	/**
	 * Proxy used by MyHandler to submit a new term.
	 */
	private final GreetingServiceAsync greetingService = GWT.create(GreetingService.class);
}
