// Stand-in for the photo-editor SDK's call set (ly.img.android.sdk.utils).
package ly.img.android.sdk.utils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class CallSet<T> implements Iterable<T> {
    private final Set<T> objects = new LinkedHashSet<T>();

    public void add(T object) {
        objects.add(object);
    }

    @Override
    public Iterator<T> iterator() {
        return objects.iterator();
    }
}
