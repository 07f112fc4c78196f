// Stand-in for the photo-editor SDK's thread helpers (ly.img.android.sdk.utils), handing on to the main looper and an executor.
package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Worker worker = new Worker();

    public static void runOnMainThread(MainThreadRunnable runnable) {
        mainHandler.post(runnable);
    }

    public static Worker getWorker() {
        return worker;
    }

    public abstract static class MainThreadRunnable implements Runnable {
    }

    public abstract static class ReplaceThreadRunnable implements Runnable {
        public ReplaceThreadRunnable(String name) {
        }
    }

    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void addTask(ReplaceThreadRunnable task) {
            executor.execute(task);
        }
    }
}
