// Stand-in for Google Play services' location priority check.
package com.google.android.gms.location;

public final class PriorityCheck {
    /** Returns the priority when it is high accuracy (100), balanced (102), low power (104) or passive (105). */
    public static int check(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("Unknown location priority: " + priority);
        }
        return priority;
    }
}
