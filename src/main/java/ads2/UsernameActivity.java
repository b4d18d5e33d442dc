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
 * Asks a Facebook user for a username and registers them with it.
 */
public class UsernameActivity extends Activity implements View.OnClickListener, TextWatcher 
{

	// Session.
	private GameDatabase session;
	

	// UI.
	private GenericButton resetButton;
	private EditText usernameEditText;

	private String facebookId;
	private String email;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		BaseActivity.applyDefaultBackground(this);
		setContentView(R.layout.choose_username);
		
		// Hook up to some views and listeners for that we're interested in UI events.
		this.session = new GameDatabase(this);
		this.usernameEditText = (EditText) findViewById(R.id.usernameEditText);
		this.resetButton = (GenericButton) findViewById(R.id.resetPasswordButton);
		this.resetButton.setOnClickListener(this);
		this.usernameEditText.addTextChangedListener(this);
		// Throws if the intent carries no extras; both values may be null.
		this.facebookId = getIntent().getExtras().getString("facebook_id");
		this.email = getIntent().getExtras().getString("email");
		
		// Disable the button, since it will be enabled only when the
		// username field contains at least one character.
		this.resetButton.setEnabled(false);
	}

	
	@Override
	public void onClick(View view)
	{
		// Leading and trailing spaces are trimmed before sending.
		String username = this.usernameEditText.getText().toString().trim();
		QuizRequestSender client = HttpClientManager.getApi(this);
		// The callback opens the game list once the server returns an id.
		client.registerFacebookUser(this, this.session, new UsernameCallback(this), username, this.email, this.facebookId, null);
	}

	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
		// Nothing to do here.
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) 
	{
		// Nothing to do here.
	}


	@Override
	public void afterTextChanged(Editable s) 
	{
		// Activate the button if the user has entered any text.
		if (this.usernameEditText.getText().toString().length() > 0)
			this.resetButton.setEnabled(true);
		else
			this.resetButton.setEnabled(false);
	}
}
