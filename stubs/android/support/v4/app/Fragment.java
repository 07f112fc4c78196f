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
 * Its FragmentManager drives the real-name callbacks; each one hands on to the letter hook the
 * callers override (onResume to m(), onPause to p(), …), never the other way.
 */
public class Fragment {
    /** The manager this fragment is added to, set while attached. */
    public FragmentManager s;
    FragmentActivity host;
    int state;
    int containerId;
    String tag;
    boolean detached;
    View view;

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentActivity d() {
        return getActivity();
    }

    public Context getContext() {
        return host;
    }

    public Context c() {
        return getContext();
    }

    public Resources getResources() {
        return host.getResources();
    }

    public Resources e() {
        return getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public Fragment getParentFragment() {
        // Fragments are only ever added to their activity's manager, never nested.
        return null;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    // The result comes back through FragmentActivity.onActivityResult to every added fragment.
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void onAttach(Context context) {
        a(context);
        onAttach((Activity) host);
    }

    public void a(Context context) {
    }

    public void onAttach(Activity activity) {
        a(activity);
    }

    public void a(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
        n();
    }

    public void n() {
    }

    public void onResume() {
        m();
    }

    public void m() {
    }

    public void onPause() {
        p();
    }

    public void p() {
    }

    public void onStop() {
        o();
    }

    public void o() {
    }

    public void onDestroyView() {
        q();
    }

    public void q() {
    }

    public void onDestroy() {
        r();
    }

    public void r() {
    }

    public void onDetach() {
        i();
    }

    public void i() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        a(requestCode, grantResults);
    }

    public void a(int requestCode, int[] grantResults) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return b(item);
    }

    public boolean b(MenuItem item) {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }
}
