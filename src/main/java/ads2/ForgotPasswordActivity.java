/*
 * Collects an email address and passes it to the API client's requestPasswordReset. onCreate
 * registers the activity as both the button's click listener and the field's text watcher and
 * starts the button disabled. afterTextChanged then enables it whenever the trimmed text is
 * non-empty.
 */
package ads2;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.GenericButton;

/**
 * Asks the server to send a new password to an email address; the reply shows as a popup.
 */
public class ForgotPasswordActivity extends Activity implements View.OnClickListener, TextWatcher
{

	// UI.
	private EditText emailEditText;
	private GenericButton sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BaseActivity.applyDefaultBackground(this);
		setContentView(R.layout.activity_forgot_password);

		this.emailEditText = (EditText) findViewById(R.id.emailEditText);
		this.sendButton = (GenericButton) findViewById(R.id.sendButton);
		this.sendButton.setOnClickListener(this);
		this.emailEditText.addTextChangedListener(this);

		// Enabled only when the field holds text.
		this.sendButton.setEnabled(false);
	}

	@Override
	public void onClick(View view)
	{
		// Trimmed the same way as in afterTextChanged, so the button is enabled exactly when this
		// string is non-empty.
		String email = this.emailEditText.getText().toString().trim();
		// Only the address and this activity are passed. The reply is handled by the API client.
		HttpClientManager.getApi(this).requestPasswordReset(this, email);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// Nothing to do here.
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Nothing to do here.
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		this.sendButton.setEnabled(this.emailEditText.getText().toString().trim().length() > 0);
	}
}
