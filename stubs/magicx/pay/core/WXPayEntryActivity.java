// Stand-in for the pay library's WeChat callback activity (a billing service): it finishes at
// once and confirms no payment.
package magicx.pay.core;

import android.app.Activity;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
