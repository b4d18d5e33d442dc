/*
 * Finishes a login request for MainActivity. If the reply has a field whose name decodeString
 * builds, the user is sent to UsernameActivity. Otherwise the reply goes through
 * GameJsonCodec.parseSyncTimestamp, and the game screen opens with the result. The login
 * activity's progress dialog is dismissed in onFinish.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import se.brisatra.quizkampen.act.login.MainActivity;

final class LoginResponseCallback extends PopupResponseHandler {
    private static final byte[] encodedKey = {17, -24, -124, -78, 3, -4, -4, 1, -15, -2, 2, -22, 23, -5, -11, -3, -3, -13, 17, -5, 6, -4, -7};
    private QuizRequestSender dataHolder;
    private GameDatabase database;
    private LoginParams loginData;
    private MainActivity loginActivity;

    LoginResponseCallback(QuizRequestSender dataHolder, LoginParams loginData, GameDatabase database, MainActivity loginActivity) {
        super();
        this.dataHolder = dataHolder;
        this.loginData = loginData;
        this.database = database;
        this.loginActivity = loginActivity;
    }

    @Override
    public final void handleResponse(JSONObject data) {
        if (data.has(decodeString(encodedKey[7] - 1).intern())) {
            LoginParams lData = this.loginData;
            Intent usernameIntent = new Intent(lData.activity, UsernameActivity.class);
            // The extras come from LoginParams.username and password, under the names email and
            // facebook_id. Request code 0 is what the calling activity gets back with the result.
            usernameIntent.putExtra("email", lData.username);
            usernameIntent.putExtra("facebook_id", lData.password);
            lData.activity.startActivityForResult(usernameIntent, 0);
            return;
        }
        MainActivity.openGame(this.loginData.activity, GameJsonCodec.parseSyncTimestamp(data, this.database));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Dismissing here rather than in handleResponse means neither branch there has to close
        // the progress dialog.
        this.loginData.activity.progressDialog.dismiss();
    }

    @Override
    public final Activity getActivity() {
        return this.loginActivity;
    }

    // Rebuilds an obfuscated string from the byte table.
    private static String decodeString(int offset) {
        // Output length is 20 - 2 * offset. The first byte is 70 - 3 * offset, and each next byte
        // subtracts the table entry from index 2 * offset + 4 onward and then subtracts 2.
        byte[] tmpArr = new byte[(20 - (offset * 2))];
        byte[] key = encodedKey;
        int offsetIdx = (offset * 2) + 4;
        int tmpArrIdx = -1;
        int keyPart = 70 - (offset * 3);
        int len = tmpArr.length - 1;
        while (true) {
            tmpArrIdx++;
            tmpArr[tmpArrIdx] = (byte) keyPart;
            if (tmpArrIdx == len) {
                return new String(tmpArr, 0);
            }
            keyPart -= key[offsetIdx];
            offsetIdx++;
            keyPart -= 2;
        }
    }
}
