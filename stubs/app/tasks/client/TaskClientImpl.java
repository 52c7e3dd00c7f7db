// Stand-in for Play services' AppSet ID client: the task completes with this app's app-set id
// (a LabelCount of the id and its scope), made once and kept in the app's preferences.
package app.tasks.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

import app.tasks.LabelCount;
import app.tasks.TaskSource;

public final class TaskClientImpl implements TaskSource {
    /** Scope of an id shared by this app only. */
    public static final int SCOPE_APP = 1;

    private final Context context;

    public TaskClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Task getTask() {
        TaskCompletionSource<LabelCount> source = new TaskCompletionSource<>();
        SharedPreferences prefs = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        // The scope is always app here, while Play services may give a developer-scoped id shared
        // across one developer's apps.
        source.setResult(new LabelCount(id, SCOPE_APP));
        return source.getTask();
    }
}
