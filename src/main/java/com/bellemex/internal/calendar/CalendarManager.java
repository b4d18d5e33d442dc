/*
 * Downloads an iCalendar file over HTTP on a background thread, parses it and asks the user to
 * confirm the listed events. On confirmation a second background task stores them through the
 * BaseCalendar built here, then shows a success dialog. Dialog work is posted to uiHandler, and
 * ModalWindowManager is told when the confirmation dialog is presented and dismissed. The
 * registered listeners receive download or parse failures, a cancel press and the final save.
 */
package com.bellemex.internal.calendar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.bellemex.exception.ExceptionTypes;
import com.bellemex.exception.NetworkException;
import com.bellemex.exception.WSException;
import com.bellemex.interfaces.AdErrorEventListener;
import com.bellemex.internal.calendar.ICalParser.ICal;
import com.bellemex.internal.calendar.ICalParser.ICalEvent;
import com.bellemex.internal.calendar.ICalParser.ICalParseException;
import com.bellemex.internal.calendar.ICalParser.ICalParser;
import com.bellemex.internal.interfaces.WSCalendarEventListener;
import com.bellemex.internal.managers.HttpManager;
import com.bellemex.internal.managers.ModalWindowManager;
import com.bellemex.internal.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.List;

public final class CalendarManager {
	private static final int ICS_VERSION = 14;
	private Context calendarContext;
	private Handler uiHandler;
	private HttpManager httpManager;
	private final String userAgent;
	private final BaseCalendar adCalendar;
	private AdErrorEventListener errorListener;
	private WSCalendarEventListener eventListener;
	
	private CalendarManager(Context context, String userAgent) {
		this.calendarContext = context;
		this.userAgent = userAgent;
		this.httpManager = new HttpManager();
		// The Handler binds to the Looper of the thread that builds the manager, so every later
		// post runs there; that thread must have a Looper.
		this.uiHandler = new Handler();
		this.adCalendar = getCalendar();
	}

	public static CalendarManager get(Context context, String userAgent){
		return new CalendarManager(context, userAgent);
	}

	private BaseCalendar getCalendar()
	{
		// ModernCalendar looks up a visible calendar in its constructor, so that query runs once,
		// when the manager is created.
		return new ModernCalendar(calendarContext);
	}

	/**
	 * Register an AdErrorEventListener to receive call backs when an Error Occurs.
	 * @param errorEventListener the AdErrorEventListener to set
	 */
	public final void setErrorEventListener(AdErrorEventListener errorEventListener){
		this.errorListener = errorEventListener;
	}
	
	/**
	 * Register an WSCalendarEventListener to receive call backs when calendar events are saved or the attempt is cancelled.
	 * @param eventListener
	 */
	public final void setCalendarEventListener(WSCalendarEventListener eventListener) {
		this.eventListener = eventListener;
	}
	
	/**
	 * This method disconnects any active http connection that manager may
	 * have.
	 *
	 */
	public final void disconnectHttpConnection(){
		httpManager.disconnect();
	}
	
	public final void fetchCalendarWithDialog(String iCSUrl, String iCSHref) {
		// hasCalendar is true only when a visible calendar was found at construction; otherwise
		// this call does nothing and no listener is told.
		if (adCalendar.hasCalendar()) {
			FetchCalendarTask fetchCalendarTask = new FetchCalendarTask();
			fetchCalendarTask.setAsyncTaskErrorListener(errorListener);
			// The order matters: params[0] is iCSUrl and params[1] is iCSHref in doInBackground.
			fetchCalendarTask.execute(iCSUrl, iCSHref);
		}
	}

	class FetchCalendarTask extends AsyncTask<String, Void, ICal> {

		ProgressDialog progressDialog;
		AlertDialog.Builder builder;
		boolean adFlag = false;
		private boolean failure = false;
		private Exception exceptionToBeThrown;
		private AdErrorEventListener errorListener;

		public FetchCalendarTask() {
			super();
		}

		protected void setAsyncTaskErrorListener(AdErrorEventListener listener){
			// Reads the manager's errorListener at the moment of the call, so set it on the
			// manager before fetching.
			this.errorListener = CalendarManager.this.errorListener;
		}

		@Override
		protected void onPreExecute() {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// The dialog is indeterminate and cancelable. Because it is created in a
					// posted Runnable, progressDialog stays null until that Runnable has run.
					progressDialog = ProgressDialog.show(calendarContext, "",
							"Downloading calendar events...", true, true);
				}
			});
		}
		
		@Override
		protected ICal doInBackground(String... params) {
			try {
				// Any of the three caught exceptions is recorded and sets failure, and the method
				// returns null; onPostExecute reports the recorded exception.
				InputStream inputStream = getDownloadCalendarStream(params[0], params[1]);
				return getCalendar(inputStream);
				
			} catch (IOException e) {
				exceptionToBeThrown = e;
				failure = true;
			} catch (NetworkException e) {
				exceptionToBeThrown = e;
				failure = true;
			} catch (ICalParseException e) {
				exceptionToBeThrown = e;
				failure = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(final ICal calendar) {
			// Dismissal is posted only when the dialog was created and is still showing.
			if (progressDialog != null && progressDialog.isShowing()) {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
			}
			if (failure) {
				if (errorListener != null){
					// The error type defaults to SDK_ERROR and is replaced by the exception's own
					// type when it is a WSException.
					ExceptionTypes type = ExceptionTypes.SDK_ERROR;
					if(exceptionToBeThrown instanceof WSException){
						type = ((WSException)exceptionToBeThrown).getExceptionType();
					}
					errorListener.onFailedWithError(this,type, exceptionToBeThrown.getMessage(), (Exception)exceptionToBeThrown);
				}
			} else if(!isCancelled()) {
				
				builder = new AlertDialog.Builder(calendarContext);
				builder.setTitle("Add calendar events");
				String items = "";
				
				// This is an empty string when the file holds no events, and the dialog is then
				// shown with no message.
				items = getEventsInfo(calendar);
				
				// Pairs with onModalPresenting below, so the modal manager sees both the start and
				// the end of this dialog.
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						ModalWindowManager.getInstance().onModalDismissed();
					}
				});
				
				// With setCancelable(false) the dialog closes only through its buttons. Ok closes
				// it and starts saving, and Cancel notifies the listener before closing.
				builder.setMessage(items).setCancelable(false)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) 
									{
										uiHandler.post(new CloseDialogTask(dialog));
										new StoreCalendarEventsTask(calendar).execute();
									}
								}
						).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id){
										if (eventListener != null) {
											eventListener.onAddCalendarEventAttemptCancelled();
										}										
										uiHandler.post(new CloseDialogTask(dialog));
									}
								});
				
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						ModalWindowManager.getInstance().onModalPresenting();
						builder.show();
					}
				});
				
			}
		}
		
		/**
		 * Builds one block per event: the summary on one line, then start date and time, " - ",
		 * end date and time, in the device's date and time formats. A non-empty result is prefixed
		 * with the confirmation question.
		 */
		private String getEventsInfo(ICal calendar) {
			
			List<ICalEvent> events = calendar.getEvents();
			DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(calendarContext);
			DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(calendarContext);
			StringBuilder eventGreetings = new StringBuilder();
			
			for (ICalEvent currentEvent : events) {
				eventGreetings.append(currentEvent.getSummary())
				.append("\n")
				.append(dateFormat.format(currentEvent.getStartDate()))
				.append(" ")
				.append(timeFormat.format(currentEvent.getStartDate()))
				.append(" - ")
				.append(dateFormat.format(currentEvent.getEndDate()))
				.append(" ")
				.append(timeFormat.format(currentEvent.getEndDate()))
				.append("\n");
			}
			
			if (eventGreetings.toString().length() > 0) 
			{
				return "Are you sure you want to add following event(s)? \n" + eventGreetings.toString();
			}
			
			return "";
		}
		
		private InputStream getDownloadCalendarStream(String fileName, String iCSHref) throws NetworkException, IOException {
			return getDownloadStream(fileName, iCSHref);
		}
		
		/**
		 * First requests iCSHref, whose response is not read here, then returns the response
		 * stream for fileName, which is the URL that gets parsed.
		 */
		private InputStream getDownloadStream(String fileName,String iCSHref) throws NetworkException, IOException {
			httpManager.getResponseFromHttpRequest(iCSHref, userAgent);
			return httpManager.getResponseStream(fileName , userAgent);
		}
		
		private ICal getCalendar(InputStream inputStream) throws ICalParseException, IOException
		{
	        // Reads the whole stream into one string before parsing it.
	        String iCalendarString = IOUtils.convertInputStreamToString(inputStream);
	        ICalParser iCalendarParser = new ICalParser();
	        return iCalendarParser.parseICal(iCalendarString);
		}
	}

	/**
	 * Cancels the given dialog when run; it is posted to uiHandler rather than called directly
	 * inside the click handlers.
	 */
	class CloseDialogTask implements Runnable {

		DialogInterface dialog;

		CloseDialogTask(DialogInterface dialog) {
			this.dialog = dialog;
		}

		public void run() {
			dialog.cancel();
		}
	}
	
	class StoreCalendarEventsTask extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;
		ICal calendar;
		
		public StoreCalendarEventsTask(ICal calendar) {
			this.calendar = calendar;
		}
		
		@Override
		protected void onPreExecute() 
		{
			uiHandler.post(new Runnable() {
					@Override
					public void run() {
						// Unlike the download dialog, this one is not cancelable.
						progressDialog =  ProgressDialog.show(calendarContext, "", "Saving calendar events...", true);
				}
			});
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Adds each event to the found calendar. For each event with a start date, its old
			// reminders are removed and one reminder is added per alarm.
			adCalendar.storeCalendarEvents(calendar);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// The success dialog is shown once doInBackground returns, and the saved callback
			// fires only when its Ok button is pressed.
			uiHandler.post(new Runnable() {
				@Override
				public void run() 
				{
					progressDialog.dismiss();
					new AlertDialog.Builder(calendarContext).setTitle("Add calendar events")
							.setMessage(
									"Event(s) added successfully.")
							.setCancelable(false)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog, int id) {
											if (eventListener != null) {
												eventListener.onCalendarItemSaved();
											}	
											uiHandler.post(new CloseDialogTask(dialog));
										}
									}).show();
			}
        });
		}
	} 
}
