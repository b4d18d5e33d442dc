/*
 * Answer field that cuts typed or pasted text to 29 characters and shows an alert the first time
 * the text reaches 30. Each constructor registers the field as its own text watcher, attaches a
 * HintFocusListener and stores the hint text it started with. tooLongWarned limits the check to
 * once until resetTooLongWarning clears it.
 */
package se.brisatra.quizkampen.act.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import ads2.ConfirmClickListener;
import ads2.HintFocusListener;

import se.brisatra.quizkampen.es.lite.R;

public class WriteQuestionAlternative extends EditText implements TextWatcher
{
	/**
	 * The hint from construction time, kept so getHintText can return it after the field's hint
	 * has changed.
	 */
	private String hintText;
	/**
	 * While true, over-long text is neither cut nor warned about.
	 */
	private boolean tooLongWarned;
	
	public WriteQuestionAlternative(Context context)
	{
		super(context);
		
		addTextChangedListener(this);
		setOnFocusChangeListener(new HintFocusListener(this));
		
		hintText = (String) this.getHint();
	}
	
	public WriteQuestionAlternative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		addTextChangedListener(this);
		setOnFocusChangeListener(new HintFocusListener(this));
		
		hintText = (String) this.getHint();
	}
	
	public WriteQuestionAlternative(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		addTextChangedListener(this);
		setOnFocusChangeListener(new HintFocusListener(this));
		
		hintText = (String) this.getHint();
	}
	
	public void setSelectionAtEnd()
	{
		// Moves the cursor after the last character.
		setSelection(getText().length());
	}
	
	public static String getHintText(WriteQuestionAlternative writeQuestionAlternative)
	{
		return writeQuestionAlternative.hintText;
	}
	
	public static boolean resetTooLongWarning(WriteQuestionAlternative writeQuestionAlternative)
	{
		// Clears the flag and always returns false, the value of the assignment.
		return writeQuestionAlternative.tooLongWarned = false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count)
	{
		int max = 29;
		// For example, pasting 35 characters leaves the first 29. setText calls this method again
		// with 29 characters, which is below the limit, so it does not loop.
		if(s.length() >= 30 && tooLongWarned == false)
		{
			//Limit text length to max chars
			setText(s.subSequence(0, max));
			
			String title = getContext().getString(R.string.write_too_long_title);
			String message = getContext().getString(R.string.write_alternative_too_long_mess);

		    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
	        alertDialog.setTitle(title);
	        alertDialog.setMessage(message);
	        String buttonText = getContext().getString(R.string.general_ok);
	        // The flag is set before the dialog is shown, so later edits do not open another
	        // alert.
	        tooLongWarned = true;
	        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, buttonText, new ConfirmClickListener(this));
		   
	        // Needed because setText puts the cursor back at the start of the text.
	        setSelectionAtEnd();
	        alertDialog.show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		
	}
}
