/*
 * Checks the app licence. check allows at once when the policy already allows access; otherwise it
 * keeps the callback and asks the licensing service with a random nonce. The answer arrives in
 * verifyLicense, which checks a licensed answer's signature against the base64 RSA key, maps the
 * code, stores it in the policy and then calls allow or dontAllow as the policy decides. stop
 * detaches the callback.
 */
package ads2;

import android.content.Context;
import android.util.Base64;

import com.android.vending.licensing.LicensingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

/**
 * Asks the licensing service whether this install is licensed. A licensed answer counts only when
 * its signature verifies with the key; any answer but licensed or not licensed asks for a retry.
 */
public final class LicenseChecker implements LicensingService.ResultListener {
    static final int LICENSED = 0x0;
    static final int NOT_LICENSED = 0x1;
    static final int RETRY = 0x123;

    private final Context context;
    private final Logger5 policy;
    private final String key;
    private DelayedPostTask callback;

    public LicenseChecker(Context context, Logger5 policy, String key) {
        this.context = context;
        this.policy = policy;
        this.key = key;
    }

    public synchronized void check(DelayedPostTask callback) {
        // A stored licensed answer lets the app in without asking the service again.
        if (policy.allowAccess()) {
            callback.allow();
            return;
        }
        // Kept so that verifyLicense can answer; a later check replaces it.
        this.callback = callback;
        LicensingService.checkLicense(new Random().nextLong(), context.getPackageName(), this);
    }

    @Override
    public synchronized void verifyLicense(int responseCode, String signedData, String signature) {
        // Answers that come after stop, or with no check made, are ignored.
        if (callback == null) return;
        if (responseCode == LICENSED && !verifies(signedData, signature)) {
            responseCode = NOT_LICENSED;
        }
        // Any code but the two mapped ones becomes RETRY, e.g. an error code from the service.
        int response = responseCode == LICENSED || responseCode == NOT_LICENSED ? responseCode : RETRY;
        // The policy stores the mapped answer first, so allowAccess below reflects this answer.
        policy.processServerResponse(response);
        if (policy.allowAccess()) {
            callback.allow();
        } else {
            callback.dontAllow(response);
        }
    }

    private boolean verifies(String signedData, String signature) {
        try {
            // The key must be a base64 X.509 public key; a bad key, bad base64 or null data lands
            // in the catch and counts as not verified.
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // The signature covers the UTF-8 bytes of signedData exactly as received.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /** Drops the pending callback, so a late answer reaches nobody. */
    public synchronized void stop() {
        callback = null;
    }
}
