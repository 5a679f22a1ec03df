/*
 * Implements a contract for requesting several runtime permissions at once. createIntent builds
 * the request Intent through the companion, with the permission names put in an extra.
 * getSynchronousResult lets a caller skip the request when nothing needs asking. parseResult turns
 * the returned code and Intent into a map from permission name to a granted flag. The Object
 * overrides cast their input to String[] and forward to the typed overloads, so any other input
 * type fails with ClassCastException. The extra key written in createRequestIntent is the same one
 * parseResult reads back for the permission names.
 */
package app.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PermissionsContract extends ResultContract {

    public static final Companion companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        // Casts and forwards; passing anything but a String[] throws ClassCastException here.
        return createIntent(context, (String[]) input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String[]) input);
    }

    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // Delegates to the companion so the intent can also be built without a contract instance.
        return companion.createRequestIntent(input);
    }

    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request is answered at once with an empty map, so no request has to be
        // launched.
        if (input.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }

        // The scan stops at the first permission that is not granted. In that case the method
        // returns null.
        boolean allGranted = true;
        for (String permission : input) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        SynchronousResult result = null;
        if (allGranted) {
            // mapCapacity estimates a size that holds input.length entries without rehashing, and
            // coerceAtLeast raises it to at least 16; three permissions, for example, still get a
            // capacity of 16.
            Map destination = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16));
            // LinkedHashMap keeps the request order; a name listed twice becomes a single key.
            for (String permission : input) {
                destination.put(permission, Boolean.TRUE);
            }

            result = new SynchronousResult(destination);
        }
        return result;
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // Any other code than RESULT_OK, such as a cancel, yields an empty map.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either array is missing, the result is an empty map, just as for a cancel.
        if (grantResults != null && permissions != null) {
            Collection granted = new ArrayList(grantResults.length);
            for (int grantResult : grantResults) {
                // Any other value than PERMISSION_GRANTED counts as not granted.
                granted.add(grantResult == PackageManager.PERMISSION_GRANTED);
            }
            // pairs each requested permission with whether it was granted
            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asIterable(permissions), granted));
        }
        return MapsKt.emptyMap();
    }

    /**
     * Holds the static factory for the request Intent, reached through the companion field.
     */
    public static final class Companion {
        public final Intent createRequestIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            // Asserts that the chained putExtra call returned a non-null Intent before handing it
            // back.
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }

        private Companion() {
        }

        /**
         * The public marker constructor is what the static companion field initializer calls,
         * passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
