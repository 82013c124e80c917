/*
 * Two halves share the class. The static init methods copy extras into @IntentData fields of an
 * activity or fragment by reflection, and an instance builder creates and starts an Intent. The
 * builder keeps context and intent in fields, so with() must come before any putX or start().
 * getInstance() returns a new object on each call, so builders are never shared.
 */
package com.elvaza.baselibrary.Intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

/**
 * Fills @IntentData fields from extras, and builds intents: with(context, class).putX(..).start().
 */
public class IntentUtils {

    private Context context;
    private Intent intent;

    public static IntentUtils getInstance() {
        return new IntentUtils();
    }

    public static void init(Activity activity) {
        init(activity, activity.getIntent());
    }

    public static void init(Activity activity, Intent intent) {
        if (intent != null) {
            inject(activity, intent.getExtras());
        }
    }

    public static void init(Fragment fragment) {
        // getArguments() is null when the fragment got no Bundle; inject then returns at once.
        inject(fragment, fragment.getArguments());
    }

    private static void inject(Object target, Bundle extras) {
        if (extras == null) {
            return;
        }
        // Walks up the class chain, stopping before Object, so annotated fields declared in a base
        // class are filled too.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // A field matches only an extra whose key is exactly its name; a missing key
                // leaves the field's current value alone.
                if (!field.isAnnotationPresent(IntentData.class) || !extras.containsKey(field.getName())) {
                    continue;
                }
                // Bundle.get returns the boxed value, such as an Integer from putInt, and
                // Field.set unboxes it into an int field.
                Object value = extras.get(field.getName());
                try {
                    // Needed so private fields can be written.
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // An extra of another type than the field leaves the field as it was.
                }
            }
        }
    }

    public IntentUtils with(Context context, Class<?> clazz) {
        this.context = context;
        this.intent = new Intent(context, clazz);
        return this;
    }

    public IntentUtils putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentUtils putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public void start() {
        if (!(context instanceof Activity)) {
            // A context that is not an activity, such as the application, has no task to start
            // into, and Android requires NEW_TASK for it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Throws NullPointerException if with() was never called on this instance.
        context.startActivity(intent);
    }
}
