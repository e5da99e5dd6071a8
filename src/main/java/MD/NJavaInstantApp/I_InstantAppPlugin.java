/*
 * Contract for a plugin set up with an Activity, then sent back, result, resume and pause events.
 */
package MD.NJavaInstantApp;

import android.app.Activity;
import android.content.Intent;

public interface I_InstantAppPlugin {
	void init(Activity activty);
	void onBackPressed();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onResume();
	void onPause();
}
