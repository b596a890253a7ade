// Stand-in for a ResourcesCompat.FontCallback that sets a text view's font: onFontRetrieved(typeface) applies the fetched font to textView.
package androidx.core.content.res;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewFontCallback {
  public TextView textView;

  public void onFontRetrieved(Typeface typeface) {
    textView.setTypeface(typeface);
  }
}
