// Stand-in for Crashlytics (com.crashlytics.android); nothing is recorded.
package com.crashlytics.android;

public class Crashlytics {
}
