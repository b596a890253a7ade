// Stand-in for Google Play services' GoogleApi.Settings.
package o1;

public class e_2 {
    /** DEFAULT_SETTINGS. */
    public static final e_2 b = new e_2();
}
