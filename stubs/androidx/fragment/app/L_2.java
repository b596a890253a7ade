// Stand-in for androidx.fragment's FragmentActivity, a ComponentActivity.
package androidx.fragment.app;

public class L_2 extends e.l_2 {}
