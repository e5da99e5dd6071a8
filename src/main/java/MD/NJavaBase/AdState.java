/*
 * States an ad loader can be in: nothing loaded, loading, ready, on screen.
 */
package MD.NJavaBase;

public enum AdState {
    None, Loading, Ready, Showing
}
