// Stand-in for AppCompat's activity base class (AppCompat is not served here): a plain Activity.
package base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
