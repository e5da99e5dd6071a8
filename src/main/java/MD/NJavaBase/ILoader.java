/*
 * Implemented by the loaders. LoaderList reads only these two values from each one.
 */
package MD.NJavaBase;

/**
 * What LoaderList needs from a loader: its priority for ordering and its state for picking.
 */
public interface ILoader {
    int getPriority();
    AdState getState();
}
