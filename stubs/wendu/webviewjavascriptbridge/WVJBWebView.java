// Stand-in for the JavaScript-bridge WebView (not served): a plain WebView for layouts.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WVJBWebView extends WebView {

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
