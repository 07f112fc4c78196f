// Stand-in for Fabric (io.fabric.sdk.android); the kits are not started and nothing is recorded.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
