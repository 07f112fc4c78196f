// Stand-in for the photo-editor SDK's weak call set (ly.img.android.sdk.utils): it holds its listeners weakly.
package ly.img.android.sdk.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakCallSet<T> implements Iterable<T> {
    private final Set<T> objects = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());

    public synchronized void add(T object) {
        objects.add(object);
    }

    public synchronized void remove(T object) {
        objects.remove(object);
    }

    /**
     * Iterates over a copy, so listeners may register or unregister while being called.
     */
    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayList<T>(objects).iterator();
    }
}
