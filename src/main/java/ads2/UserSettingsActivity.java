/*
 * Account and app settings screen: a header form for username, email and password sits above list
 * rows for sound, notifications and the block list. Text watchers enable Save only when a password
 * is typed or the username or email differs from the stored user. Save checks that the two
 * password fields match, then sends updateSettings to the HTTP API with a SettingsSavedCallback.
 * The sound row is one list slot, swapped between an on and an off item to match Settings2. With
 * EMAIL_ACTION in the intent, the email field gets focus and the keyboard opens after a delay.
 */
package ads2;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.GenericButton;

public class UserSettingsActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private GameDatabase database;   // Used for local database connections
    Player currentUser;

    /**
     * Package-private so FocusKeyboardRunnable can show the keyboard for it.
     */
    EditText emailField;
    private EditText usernameField;
    private EditText passwordField;
    private EditText passwordAgainField;

    boolean usernameChanged;
    private GenericButton saveButton;

    // Menu items.
    private ArrayList<ListItem> menuItems = new ArrayList<>();
    private ItemAdapter listAdapter;
    /**
     * Position of the sound row in menuItems; updateSoundSetting swaps the item at this index.
     */
    private int selectedIndex = 0;
    private ListItem soundOnItem;
    private ListItem soundOffItem;

    private final FocusRefreshListener focusListener = new FocusRefreshListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qk_list);

        database = new GameDatabase(this);
        Bundle extras = getIntent().getExtras();
        // Requires extras on the intent; the user id must match a stored Player, whose name and
        // email fill the form.
        long userId = extras.getLong(GameDatabase.userIdKey);
        currentUser = (Player) database.userTable.findById(userId, database.helper);

        //Create settings view
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because it is added below as the list's header view.
        LinearLayout settingsLayout = (LinearLayout) inflater.inflate(R.layout.user_settings, null, false);

        settingsLayout.setOnClickListener(new KeyboardHideListener(this));

        //Save button
        saveButton = (GenericButton) settingsLayout.findViewById(R.id.saveSettings);
        saveButton.setOnClickListener(this);
        // Save starts disabled; afterTextChanged enables it once something differs.
        saveButton.setEnabled(false);

        //Username field
        usernameField = (EditText) settingsLayout.findViewById(R.id.usernameEditText);
        usernameField.addTextChangedListener(this);
        usernameChanged = false;
        usernameField.setOnFocusChangeListener(focusListener);

        //Password field and check password
        passwordField = (EditText) settingsLayout.findViewById(R.id.passwordEditText);
        passwordField.addTextChangedListener(this);
        // This field has no watcher, so typing only the repeated password does not change the Save
        // state.
        passwordAgainField = (EditText) settingsLayout.findViewById(R.id.passswordAgainEditText);

        //Email field
        emailField = (EditText) settingsLayout.findViewById(R.id.emailEditText);
        emailField.addTextChangedListener(this);

        // The watchers are already registered, so each setText runs afterTextChanged. The email is
        // set last, so the final check compares full stored values and leaves Save disabled; a
        // null stored email becomes "" on both sides.
        usernameField.setText(currentUser.name);
        emailField.setText(currentUser.email);

        Bundle extras2 = getIntent().getExtras();
        boolean emailAction = extras2.getBoolean("EMAIL_ACTION");
        if (emailAction) {
            emailField.requestFocus();
            // The keyboard is requested 500 ms later through FocusKeyboardRunnable.
            emailField.postDelayed(new FocusKeyboardRunnable(this), 500);
        }

        //Create the other menu items.
        menuItems = new ArrayList<>();

        soundOnItem = new ListItem(R.drawable.settings_sound_on, R.string.menu_sound_fx,
                new SoundToggleListener(this));

        soundOffItem = new ListItem(R.drawable.settings_sound_off, R.string.menu_sound_fx,
                new SoundToggleListener(this));

        // Read before the add, so it is 0, the sound row's position.
        selectedIndex = menuItems.size();
        menuItems.add(soundOnItem);

        ListItem notificationsItem = new ListItem(R.drawable.settings_notification_menu, R.string.menu_notifications,
                new OpenFirstActivityClick(this));
        menuItems.add(notificationsItem);

        HttpClientManager.isTestBuild();
        ListItem blockListItem = new ListItem(R.drawable.block_player_avatar, R.string.search_block_list,
                new OpenSecondActivityClick(this));
        menuItems.add(blockListItem);


        ListView listView = (ListView) findViewById(R.id.basicList);
        listView.addHeaderView(settingsLayout);

        // Add empty space at bottom
        FixedHeightView footerFiller =
                new FixedHeightView(this,(int) getResources().getDimension(R.dimen.qk_top_margin));
        listView.addFooterView(footerFiller);

        listAdapter = new ItemAdapter(this, menuItems);
        listView.setAdapter(listAdapter);

        // Passing true replaces the placeholder on item with the stored state and plays no sound.
        updateSoundSetting(true);
    }

    /**
     * Puts the on or off item into the sound slot. A change made by the user (initializing false)
     * plays sound 2 only when sound is now enabled and the ringer mode is normal. The adapter is
     * refreshed only when the icon changed, e.g. after switching on to off.
     */
    void updateSoundSetting(boolean initializing) {
        ListItem previousItem = menuItems.get(selectedIndex);

        if (Settings2.isSoundEnabled(this)) {
            menuItems.set(selectedIndex, soundOnItem);
            if (!initializing) {
                SoundPlayer player = SoundPlayer.getInstance(this);
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    player.play(this, 2);
                }
            }
        } else {
            menuItems.set(selectedIndex, soundOffItem);
        }

        // Both sound items share their text, so the icon is the only visible difference.
        if (previousItem.iconRes != menuItems.get(selectedIndex).iconRes) {
            listAdapter.notifyDataSetChanged();
        }
    }

    // Tells the user about the name change
    void showNameChangeInfo() {
        // The OK button's listener is a NameChangeOkListener on this activity.
        new AlertDialog.Builder(this).setTitle(R.string.general_info)
                .setMessage(R.string.settings_fyi_name_change)
                .setPositiveButton(R.string.general_ok, new NameChangeOkListener(this)).show();
    }

	@Override
	public void onClick(View view) {
        String username = usernameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String passwordAgain = passwordAgainField.getText().toString();

        String currentEmail = currentUser.email;
        // A null stored email counts as "", so an empty field matches it.
        if (currentEmail == null) {
            currentEmail = "";
        }

        //Compare passwords
        if (!password.equals(passwordAgain)) {
            String error = getResources().getString(R.string.error_oops_title);
            String pwdMessage = getResources().getString(R.string.settings_pwd_mismatch);
            AppLinks.showMessage(pwdMessage, error, this);
        } else {
            //Save only when data has changed
            if (!password.equals("") || !currentEmail.equals(email) || !currentUser.name.equals(username)) {
                HttpClientManager.getApi(this).updateSettings(this, database,
                        new SettingsSavedCallback(this), username, email, password);
            }
        }
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // We don't care
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // We don't care
    }

    @Override
    public void afterTextChanged(Editable s) {
        //Activate save button
        String username = usernameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        passwordAgainField.getText();

        String currentEmail = currentUser.email;
        if (currentEmail == null) {
            currentEmail = "";
        }

        boolean saveEnabled = false;
        // Same condition as onClick, so Save is enabled exactly when a save would be sent, apart
        // from the password match check.
        if (!password.equals("") || !currentEmail.equals(email) || !currentUser.name.equals(username)) {
            saveEnabled = true;
        }

        if (saveEnabled) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }
}
