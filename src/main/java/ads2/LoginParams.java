/*
 * Bundles a login screen with the entered username and password in one mutable object.
 */
package ads2;

import se.brisatra.quizkampen.act.login.MainActivity;

public final class LoginParams {

    public MainActivity activity;
    public String username;
    public String password;

    public LoginParams(MainActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

}
