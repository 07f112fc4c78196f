// Stand-in for the Android support library's FragmentTransaction (android.support.v4.app).
package android.support.v4.app;

import java.util.ArrayList;

/**
 * Records operations; commit hands them to the manager, which runs them on the main thread.
 */
public class FragmentTransaction {
    static final int REPLACE = 0, ADD = 1, DETACH = 2, ATTACH = 3;

    private final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
        ops.add(new Op(cmd, containerId, fragment, tag));
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        return op(REPLACE, containerId, fragment, null);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, 0, fragment, tag);
    }

    /** Its view goes, the fragment stays added. */
    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, 0, fragment, null);
    }

    /** Rebuilds the view of a detached fragment. */
    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, 0, fragment, null);
    }

    /** There is no back stack here. */
    public FragmentTransaction disallowAddToBackStack() {
        return this;
    }

    public int commit() {
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        // Both commits skip the library's checks: there, commit after the state is saved throws,
        // and so does a second commit.
        manager.enqueue(this);
        return -1;
    }

    static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final String tag;

        Op(int cmd, int containerId, Fragment fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }
}
