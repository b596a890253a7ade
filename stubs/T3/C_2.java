// Stand-in for Google Play services' task API call builder: holds the remote call and its method key.
package T3;

import android.content.Context;

import java.util.function.Consumer;

public class C_2 {
    /** The remote call, run with the client's context. */
    public Consumer<Context> c;
    /** The method key. */
    public int b;

    public static C_2 b() {
        return new C_2();
    }

    public C_2 a() {
        return this;
    }
}
