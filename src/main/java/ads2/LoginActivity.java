/*
 * Login screen whose button stays disabled until both fields hold text; afterTextChanged checks
 * this again on every edit of either field. A tap sends the user name and password through the
 * HTTP API, with the game database and a LoginCallback that moves on when the server returns an
 * id. The other button opens the forgotten-password screen.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.GenericButton;

/**
 * Logs in with user name and password; from here the forgotten-password screen is opened.
 */
public class LoginActivity extends Activity implements View.OnClickListener, TextWatcher
{

	// Session.
	private GameDatabase session;

	// UI.
	private EditText usernameEditText;
	private EditText passwordEditText;
	private GenericButton loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BaseActivity.applyDefaultBackground(this);
		setContentView(R.layout.activity_login);

		// One database for this screen, passed to every login request.
		this.session = new GameDatabase(this);
		this.usernameEditText = (EditText) findViewById(R.id.usernameEditText);
		this.passwordEditText = (EditText) findViewById(R.id.passwordEditText);
		this.loginButton = (GenericButton) findViewById(R.id.loginButton);
		this.loginButton.setOnClickListener(this);
		findViewById(R.id.forgotPasswordButton).setOnClickListener(this);
		this.usernameEditText.addTextChangedListener(this);
		this.passwordEditText.addTextChangedListener(this);

		// Enabled only when both fields hold text.
		this.loginButton.setEnabled(false);
	}

	@Override
	public void onClick(View view)
	{
		// Both buttons share this listener; any id other than the forgot-password button's logs
		// in.
		if (view.getId() == R.id.forgotPasswordButton)
		{
			startActivity(new Intent(this, ForgotPasswordActivity.class));
			return;
		}
		// The user name is trimmed, while the password is sent exactly as typed, spaces included.
		String username = this.usernameEditText.getText().toString().trim();
		String password = this.passwordEditText.getText().toString();
		// The callback opens the game list once the server returns an id.
		HttpClientManager.getApi(this).performLogin(this, username, password, this.session, new LoginCallback(this));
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
		// Same rule as onClick: a name of only spaces does not count, but a password of spaces
		// does.
		this.loginButton.setEnabled(this.usernameEditText.getText().toString().trim().length() > 0
				&& this.passwordEditText.getText().length() > 0);
	}
}
