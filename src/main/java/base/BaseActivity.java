package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the settings, permission and PIN screens.
 */
public class BaseActivity extends AppCompatActivity {
}
