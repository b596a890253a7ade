// Stand-in for Google Play services' Api.ApiOptions.NoOptions.
package o1;

public class b_2 {
    /** NO_OPTIONS. */
    public static final b_2 a = new b_2();
}
