/*
 * A sign-up screen in which three text fields feed one button. The button's enabled state is
 * recomputed after every edit. A click sends the trimmed name and email, with the password as
 * typed, to the API. CreateAccountCallback handles the reply and owns both the navigation and the
 * closing of this screen. The GameDatabase is made per activity and passed along with the request.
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
 * Creates an account from user name, email and password.
 */
public class CreateAccountActivity extends Activity implements View.OnClickListener, TextWatcher
{

	// Session.
	private GameDatabase session;

	// UI.
	private EditText usernameEditText;
	private EditText emailEditText;
	private EditText passwordEditText;
	private GenericButton createButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BaseActivity.applyDefaultBackground(this);
		setContentView(R.layout.activity_create_account);

		this.session = new GameDatabase(this);
		this.usernameEditText = (EditText) findViewById(R.id.usernameEditText);
		this.emailEditText = (EditText) findViewById(R.id.emailEditText);
		this.passwordEditText = (EditText) findViewById(R.id.passwordEditText);
		this.createButton = (GenericButton) findViewById(R.id.createAccountButton);
		this.createButton.setOnClickListener(this);
		// All three fields share this activity as their watcher, so any edit reruns
		// afterTextChanged over the whole form.
		this.usernameEditText.addTextChangedListener(this);
		this.emailEditText.addTextChangedListener(this);
		this.passwordEditText.addTextChangedListener(this);

		// Enabled only when every field holds text.
		this.createButton.setEnabled(false);
	}

	@Override
	public void onClick(View view)
	{
		String username = this.usernameEditText.getText().toString().trim();
		String email = this.emailEditText.getText().toString().trim();
		// The password is not trimmed, so leading or trailing spaces are sent exactly as typed.
		String password = this.passwordEditText.getText().toString();
		// The callback opens the game list once the server returns the new id.
		HttpClientManager.getApi(this).createAccount(this, this.session, new CreateAccountCallback(this), username, email, password);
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
		// Name and email must hold non-blank text, while a password of only spaces still counts;
		// for example, a name of a single space keeps the button disabled.
		this.createButton.setEnabled(this.usernameEditText.getText().toString().trim().length() > 0
				&& this.emailEditText.getText().toString().trim().length() > 0
				&& this.passwordEditText.getText().length() > 0);
	}
}
