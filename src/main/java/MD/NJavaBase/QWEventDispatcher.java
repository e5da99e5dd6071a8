/*
 * Keeps one listener list per event name and calls the listeners synchronously. A callback added
 * twice is called twice per event. Removing it drops only its first copy, because
 * ArrayList.remove(Object) removes one match.
 */
package MD.NJavaBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listeners by event name. dispatchEvent calls them at once on the caller's thread, in the order
 * they were added.
 */
public class QWEventDispatcher {
    /**
     * Lists are created on first add and stay in the map even after they are emptied.
     */
    HashMap<String, ArrayList<ICallbackQWEvent>> m_Listeners = new HashMap<>();

    public void addEventListener(String evtName, ICallbackQWEvent callback) {
        ArrayList<ICallbackQWEvent> l = m_Listeners.get(evtName);
        if (l == null) {
            l = new ArrayList<>();
            m_Listeners.put(evtName, l);
        }
        l.add(callback);
    }

    public void removeEventListener(String evtName, ICallbackQWEvent callback) {
        ArrayList<ICallbackQWEvent> l = m_Listeners.get(evtName);
        // An unknown name or an unregistered callback leaves everything unchanged.
        if (l != null)
            l.remove(callback);
    }

    public void dispatchEvent(QWEvent evt) {
        ArrayList<ICallbackQWEvent> l = m_Listeners.get(evt.Name);
        if (l == null)
            return;
        // A copy, so a listener may remove itself while the event is dispatched.
        for (ICallbackQWEvent cb : new ArrayList<>(l))
            cb.reCall(evt);
    }
}
