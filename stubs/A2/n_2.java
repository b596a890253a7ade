// Stand-in for a text view's font callback: d(typeface) applies the fetched font to the view a.
package A2;

import android.graphics.Typeface;
import android.widget.TextView;

public class n_2 {
  public TextView a;

  public void d(Typeface typeface) {
    a.setTypeface(typeface);
  }
}
