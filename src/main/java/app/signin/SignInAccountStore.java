/*
 * Lazily created process-wide store over a private SharedPreferences file, used to read the saved
 * default sign-in account. getInstance creates the single instance under a static lock.
 * getDefaultGoogleSignInAccount reads the default account id, builds the per-account key from it,
 * reads that entry's JSON and parses it into an account. A missing id, missing JSON or a parse
 * failure all yield null. Reads go through getString, which serializes preference access on a
 * per-instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore {
    private final SharedPreferences prefs;
    private static final Lock instanceLock = new ReentrantLock();
    private static SignInAccountStore instance;
    private final Lock lock = new ReentrantLock();

    public static SignInAccountStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();

        try {
            if(instance == null) {
                // Uses the application context because the singleton outlives whatever context the
                // caller passed in.
                instance = new SignInAccountStore(context.getApplicationContext());
            }

            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    SignInAccountStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    private static final String buildKey(String key, String part) {
        // String.valueOf makes a null part count as "null" rather than throwing; key "a" with part
        // "b" gives capacity 3 and the result "a:b".
        StringBuilder builder = new StringBuilder(key.length() + 1 + String.valueOf(part).length());
        return builder.append(key).append(":").append(part).toString();
    }

    public GoogleSignInAccount getDefaultGoogleSignInAccount() {
        String accountId = this.getString("defaultGoogleSignInAccount");
        GoogleSignInAccount account = null;
        if(!TextUtils.isEmpty(accountId)) {
            String key = buildKey("googleSignInAccount", accountId);
            String accountJson = this.getString(key);
            if(accountJson != null) {
                try {
                    // Parses the stored JSON; a malformed entry throws JSONException and is
                    // reported as no account.
                    account = GoogleSignInAccount.zab(accountJson);
                } catch (JSONException e) {
                    account = null;
                }
            }
        }

        return account;
    }

    protected final String getString(String key) {
        // Takes the instance lock around each preference read so concurrent callers read one at a
        // time.
        this.lock.lock();

        try {
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
