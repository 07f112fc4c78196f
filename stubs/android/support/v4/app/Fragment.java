// Stand-in for the Android support library's Fragment (android.support.v4.app).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Its FragmentManager drives the lifecycle callbacks; each one does nothing here.
 */
public class Fragment {
    /** The manager this fragment is added to, set while attached. */
    FragmentManager fragmentManager;
    FragmentActivity host;
    int state;
    int containerId;
    String tag;
    boolean detached;
    View view;

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        // Before attach this gives a NullPointerException; the library throws
        // IllegalStateException.
        return host.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public Fragment getParentFragment() {
        // Fragments are only ever added to their activity's manager, never nested.
        return null;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    // The result comes back through FragmentActivity.onActivityResult to every added fragment.
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void onAttach(Context context) {
        onAttach(host);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * This takes no permissions array, unlike the library's three-argument callback.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }
}
