/*
 * Listener type for QWEventDispatcher. It receives the dispatched QWEvent object itself.
 */
package MD.NJavaBase;

public interface ICallbackQWEvent {
    void reCall(QWEvent evt);
}
