package base;

import e.g_2;

/**
 * Common base of the settings, permission and PIN screens.
 */
public class BaseActivity extends g_2 {
}
