package base;

import androidx.fragment.app.FragmentActivity;

/**
 * Common base of the app's activities.
 */
public class BaseActivity extends FragmentActivity {
}
