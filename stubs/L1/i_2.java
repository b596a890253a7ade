// Stand-in for Google Play services' location priority check.
package L1;

public class i_2 {
    /** Returns the priority when it is high accuracy (100), balanced (102), low power (104) or passive (105). */
    public static int a(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("Unknown location priority: " + priority);
        }
        return priority;
    }
}
