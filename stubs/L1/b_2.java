// Stand-in for Google Play services' location Priority constants.
package L1;

public class b_2 {
    /** PRIORITY_BALANCED_POWER_ACCURACY. */
    public static final int a = 102;
}
