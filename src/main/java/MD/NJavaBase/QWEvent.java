/*
 * An event's name, which picks the listeners, and a free-form payload that each listener casts.
 */
package MD.NJavaBase;

public class QWEvent {
    public String Name;
    public Object Details;

    public QWEvent(String name, Object details) {
        Name = name;
        Details = details;
    }
}
