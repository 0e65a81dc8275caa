/*
 * Screen with no behaviour beyond SoftphoneActivity's foreground tracking.
 */
package cz.dorvezo.module.settings.ui;

import cz.dorvezo.util.SoftphoneActivity;

public class MtnHelpActivity extends SoftphoneActivity {
}
