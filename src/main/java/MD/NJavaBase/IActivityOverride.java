/*
 * Lifecycle hooks an object registers with NJavaBase to hear the activity's resume, pause and
 * destroy.
 */
package MD.NJavaBase;

public interface IActivityOverride {
    void onResume();
    void onPause();
    void onDestroy();
}
