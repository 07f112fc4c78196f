// Stand-in for the Android support library's FragmentManager (android.support.v4.app).
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Hosts its activity's fragments: puts their views in the activity's containers and moves them
 * through their lifecycle, following the activity's own state.
 */
public class FragmentManager {
    // Fragment states, in the order a fragment climbs them.
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    private final FragmentActivity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = INITIALIZING;
    private boolean executing;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(new Runnable() {
            @Override
            public void run() {
                execPendingActions();
            }
        });
    }

    void execPendingActions() {
        // Transactions committed while one runs (e.g. from onCreateView) wait for the loop.
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                FragmentTransaction transaction = pending.remove(0);
                for (FragmentTransaction.Op op : transaction.ops) {
                    execute(op);
                }
            }
        } finally {
            executing = false;
        }
    }

    private void execute(FragmentTransaction.Op op) {
        Fragment fragment = op.fragment;
        switch (op.cmd) {
            case FragmentTransaction.REPLACE:
                for (Fragment old : new ArrayList<>(added)) {
                    if (old != fragment && old.containerId == op.containerId) {
                        added.remove(old);
                        moveToState(old, INITIALIZING);
                    }
                }
                add(fragment, op.containerId, null);
                break;
            case FragmentTransaction.ADD:
                add(fragment, 0, op.tag);
                break;
            default:
                fragment.detached = op.cmd == FragmentTransaction.DETACH;
                if (added.contains(fragment)) {
                    moveToState(fragment, state);
                }
                break;
        }
    }

    private void add(Fragment fragment, int containerId, String tag) {
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.detached = false;
        moveToState(fragment, state);
    }

    /** Moves every added fragment along with the activity. */
    void dispatch(int newState) {
        state = newState;
        execPendingActions();
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, newState);
        }
    }

    ArrayList<Fragment> fragments() {
        return new ArrayList<>(added);
    }

    private void moveToState(Fragment f, int target) {
        if (f.detached && target > CREATED) {
            target = CREATED;
        }
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    f.host = activity;
                    f.fragmentManager = this;
                    f.onAttach((Context) activity);
                    // The library passes the fragment's saved state here when it is restored; this
                    // stub always passes null.
                    f.onCreate(null);
                    break;
                case CREATED:
                    ViewGroup container = null;
                    if (f.containerId != 0) {
                        container = (ViewGroup) activity.findViewById(f.containerId);
                        if (container == null) {
                            throw new IllegalArgumentException("No view found for id 0x"
                                    + Integer.toHexString(f.containerId) + " for fragment " + f);
                        }
                    }
                    // Unlike the library, onViewCreated and onActivityCreated are never called
                    // once the view is made, and onCreateView never gets saved state.
                    f.view = f.onCreateView(activity.getLayoutInflater(), container, null);
                    if (f.view != null && container != null) {
                        container.addView(f.view);
                    }
                    break;
                case VIEW_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.state++;
        }
        while (f.state > target) {
            switch (f.state) {
                case RESUMED:
                    f.onPause();
                    break;
                case STARTED:
                    f.onStop();
                    break;
                case VIEW_CREATED:
                    f.onDestroyView();
                    if (f.view != null && f.view.getParent() != null) {
                        ((ViewGroup) f.view.getParent()).removeView(f.view);
                    }
                    f.view = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.host = null;
                    f.fragmentManager = null;
                    break;
            }
            f.state--;
        }
    }

    // Saved with the activity's state, so a re-created activity gets its fragments back.
    void saveState(Bundle out) {
        Bundle saved = new Bundle();
        for (int i = 0; i < added.size(); i++) {
            Fragment f = added.get(i);
            Bundle one = new Bundle();
            // Only the class, container, tag and detached flag are kept; the library also saves
            // each fragment's arguments and the bundle from its onSaveInstanceState.
            one.putString("class", f.getClass().getName());
            one.putInt("container", f.containerId);
            one.putString("tag", f.tag);
            one.putBoolean("detached", f.detached);
            saved.putBundle(String.valueOf(i), one);
        }
        out.putBundle("android:support:fragments", saved);
    }

    void restoreState(Bundle in) {
        Bundle saved = in == null ? null : in.getBundle("android:support:fragments");
        if (saved == null) {
            return;
        }
        for (int i = 0; i < saved.size(); i++) {
            Bundle one = saved.getBundle(String.valueOf(i));
            try {
                // The library re-creates the fragment with its saved arguments and state; here it
                // gets neither.
                Fragment f = (Fragment) Class.forName(one.getString("class")).newInstance();
                f.containerId = one.getInt("container");
                f.tag = one.getString("tag");
                f.detached = one.getBoolean("detached");
                added.add(f);
            } catch (Exception e) {
                throw new RuntimeException("Unable to instantiate fragment " + one.getString("class"), e);
            }
        }
    }
}
