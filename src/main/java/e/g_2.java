package e;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AndroidX's AppCompatActivity under the shortened name the screens extend.
 */
public class g_2 extends AppCompatActivity {
}
