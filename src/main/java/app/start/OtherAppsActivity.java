/*
 * Builds a scrolling column of buttons in code, one for each app sharing this app's category; each
 * button opens its app through AppLauncher.
 */
package app.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ads.AppLauncher;
import app.entries.AppEntry;
import app.lists.AppListProvider;

/**
 * The other apps of this app's category; a tap opens one.
 */
public class OtherAppsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppListProvider provider = new AppListProvider(this);
        // This app is found by matching its own name to a listed title.
        AppEntry current = provider.findApp(getString(R.string.app_name));
        // Final so the click listeners can capture it.
        final AppLauncher launcher = new AppLauncher(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // If this app is not listed, category 1 is shown and no app is excluded.
        for (final AppEntry app : provider.getAppsInCategory(current != null ? current.getCategory() : 1)) {
            // Skips this app itself, compared by package id.
            if (current == null || !app.getId().equals(current.getId())) {
                Button button = new Button(this);
                button.setText(app.getTitle());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launcher.launch(app);
                    }
                });
                list.addView(button);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
