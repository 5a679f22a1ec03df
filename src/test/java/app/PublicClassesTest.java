package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import app.contract.PermissionsContract;
import app.results.SavedItem;
import app.signin.SignInAccountStore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicClassesTest {
    private static final String[] BOTH = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final Context context = RuntimeEnvironment.getApplication();
    private final PermissionsContract contract = new PermissionsContract();

    @Test
    public void permissionsAreRequestedAnsweredAndParsed() {
        Intent request = contract.createIntent(context, (Object) BOTH);
        // This is the action of the androidx multiple-permissions request.
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.getAction());
        // Null means nothing is granted yet, so the system dialog would have to run.
        assertNull(contract.getSynchronousResult(context, BOTH));

        // Once every permission is granted the answer comes at once, with each one mapped to true.
        shadowOf((Application) context).grantPermissions(BOTH);
        Map<String, Boolean> granted = new LinkedHashMap<>();
        granted.put(Manifest.permission.CAMERA, true);
        granted.put(Manifest.permission.RECORD_AUDIO, true);
        assertEquals(granted, contract.getSynchronousResult(context, BOTH).getValue());

        // Grant results pair by position with the permissions extra that createIntent put on the
        // same intent; 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED.
        request.putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        granted.put(Manifest.permission.RECORD_AUDIO, false);
        assertEquals(granted, contract.parseResult(Activity.RESULT_OK, request));
    }

    @Test
    public void permissionsEmptyCancelledAndMissingGiveEmptyMaps() {
        // An empty request gives an immediate empty map, not null.
        assertEquals(Collections.emptyMap(), contract.getSynchronousResult(context, new String[0]).getValue());
        Intent answer = contract.createIntent(context, BOTH)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, 0});
        // A cancelled result ignores any grant results, and a null intent gives an empty map too.
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_CANCELED, answer));
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_OK, null));
        // Without the permissions extra the grant array has nothing to pair with.
        answer.removeExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_OK, answer));
    }

    @Test
    public void signInAccountIsReadFromTheDefaultKeyOnly() {
        SignInAccountStore store = SignInAccountStore.getInstance(context);
        // With nothing stored there is no default account.
        assertNull(store.getDefaultGoogleSignInAccount());

        // The default key names account "abc", but its stored JSON is malformed, which must give
        // null rather than throw.
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("defaultGoogleSignInAccount", "abc")
                .putString("googleSignInAccount:abc", "{not json").commit();
        assertNull(store.getDefaultGoogleSignInAccount());

        context.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("googleSignInAccount:abc", "{\"id\":\"7\",\"email\":\"reader@example.com\","
                        + "\"expirationTime\":\"4102444800\",\"grantedScopes\":[\"email\"],"
                        + "\"obfuscatedIdentifier\":\"abc\"}").commit();
        // Only the entry named by the default key is read.
        assertEquals("reader@example.com", store.getDefaultGoogleSignInAccount().getEmail());
    }

    @Test
    public void savedItemComesBackFromAParcel() {
        Parcel parcel = Parcel.obtain();
        new SavedItem("apple", 3).writeToParcel(parcel, 0);
        // Rewinds, otherwise reading would start at the end of what was written.
        parcel.setDataPosition(0);
        // CREATOR is the SavedItemCreator, so this checks that field ids 1 and 2 round-trip.
        SavedItem copy = SavedItem.CREATOR.createFromParcel(parcel);
        assertEquals("apple", copy.getLabel());
        assertEquals(3, copy.getCount());
    }
}
