/*
 * Shows the preference screen with a help menu in the action bar. onCreate registers this object
 * as the change listener on each top-level preference and on each direct child of a top-level
 * group. onResume applies the fullscreen setting and records whether the snapper service is
 * running. onPreferenceChange relies on that record, sending the service a reload_cfg intent when
 * a persistent preference changes while the service was running. The help item opens the help
 * screen, and the rate item opens a link built from a package name.
 */
package fennevio.apps.screen.ui.preferences;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import fennevio.apps.screen.Ids;
import fennevio.apps.screen.Menus;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.ui.HelpActivity;
import fennevio.apps.screen.util.AppSetup;
import fennevio.apps.screen.util.Prefs;
import fennevio.apps.screen.util.ScreenshotUtils;

import tiny.lib.misc.annotations.ContentView;
import tiny.lib.misc.app.BasePreferenceActivity;
import tiny.lib.misc.utils.Links;
import tiny.lib.misc.view.OnActionClickListener;

/**
 * The main preferences screen.
 */
@ContentView(layout = "R.layout.generic_list")
public class PreferencesFragment extends BasePreferenceActivity implements OnActionClickListener {
    
    /** Whether the service was running when the screen was resumed. */
    protected boolean snapperRunning;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar.setMenu(Menus.help);
        actionBar.setOnActionClickListener(this);

        final PreferenceScreen prefScreen = getPreferenceScreen();
        final int count = prefScreen.getPreferenceCount();

        // Configure preference change listener.
        for (int i = 0; i < count; i++) {
            final Preference pref = prefScreen.getPreference(i);
            // Only one level of nesting is walked, so preferences inside a nested group's own
            // subgroups get no listener.
            if (pref instanceof PreferenceGroup)
            {
                final PreferenceGroup group = (PreferenceGroup) pref;
                final int groupCount = group.getPreferenceCount();
                for (int gi = 0; gi < groupCount; gi++)
                    group.getPreference(gi).setOnPreferenceChangeListener(this);
            }
            pref.setOnPreferenceChangeListener(this);
        }
        
        AppSetup.init();
    }
    
    @Override
    public void onResume() {
        super.onResume();

        ScreenshotUtils.setFullscreen(this, Prefs.isFullscreen());
        // The service state is sampled only here, so a service started or stopped while this
        // screen stays in front goes unnoticed until the next resume.
        this.snapperRunning = SnapperService.isServiceRunning();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    public void onClick(final MenuItem item) {
        final int id = item.getItemId();
        if (id == Ids.btn_help) {
            startActivity(HelpActivity.createIntent(this.getClass()));
        }
        else if (id == Ids.btn_rate) {
            Links.open("fennevio.apps.screen.demo");
        }
    }
    
    /* (non-Javadoc)
     * @see android.preference.Preference.OnPreferenceChangeListener#
     * onPreferenceChange(android.preference.Preference, java.lang.Object)
     */
    @Override
    public boolean onPreferenceChange(final Preference pref, final Object newValue) {
        if (this.snapperRunning && pref.isPersistent()) {            
            startService(SnapperService.buildIntent("reload_cfg"));
        }
        
        // Returning true accepts every change, so the preference stores its new value whether or
        // not a reload was sent.
        return true;
    }
}
