package app.contract;

import android.content.Context;
import android.content.Intent;

import collections.ArrayViews;
import collections.Iterables;
import collections.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ranges.Ranges;

import runtime.ConstructorMarker;
import runtime.NullChecks;

import tuples.Pair;
import tuples.Tuples;

public final class PermissionsContract extends ResultContract {

    /**
     * One shared companion builds the request intent for every instance.
     */
    public static final Companion companion = new Companion((ConstructorMarker) null);

    /**
     * Untyped bridge: input must be a String[] or the cast throws ClassCastException.
     */
    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (String[]) input);
    }

    /**
     * Same cast rule as createIntent: anything but a String[] throws.
     */
    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String[]) input);
    }

    public Intent createIntent(Context context, String[] input) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(input, "input");
        return companion.createRequestIntent(input);
    }

    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(input, "input");
        // An empty request is answered at once with an empty map, so no intent is needed.
        if (input.length == 0) {
            return new SynchronousResult(Maps.emptyMap());
        }

        // The scan stops at the first permission whose check is non-zero. In that case the method
        // returns null.
        boolean allGranted = true;
        for (String permission : input) {
            if (androidx.core.content.a_2.a(context, permission) != 0) {
                allGranted = false;
                break;
            }
        }

        SynchronousResult result = null;
        if (allGranted) {
            // A LinkedHashMap keeps the requested order, and its capacity is never below 16. Every
            // permission maps to true here.
            Map destination = new LinkedHashMap(Ranges.coerceAtLeast(Maps.mapCapacity(input.length), 16));
            for (String permission : input) {
                Pair pair = Tuples.pairOf(permission, Boolean.TRUE);
                destination.put(pair.getFirst(), pair.getSecond());
            }

            result = new SynchronousResult(destination);
        }
        return result;
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel, yields an empty map.
        if (resultCode != -1) {
            return Maps.emptyMap();
        }
        if (intent == null) {
            return Maps.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Both arrays must be present. If either is missing, the result is an empty map.
        if (grantResults != null && permissions != null) {
            Collection granted = new ArrayList(grantResults.length);
            for (int grantResult : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED; any other value counts as not granted.
                granted.add(grantResult == 0);
            }
            // pairs each requested permission with whether it was granted
            return Maps.toMap((Iterable) Iterables.zip((Iterable) ArrayViews.asIterable(permissions), granted));
        }
        return Maps.emptyMap();
    }

    public static final class Companion {
        public final Intent createRequestIntent(String[] input) {
            NullChecks.checkParameter(input, "input");
            // This extra key must match the one parseResult reads back.
            Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            NullChecks.checkExpression(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored. It only gives a public way to reach the private
         * constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
