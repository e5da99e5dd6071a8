/*
 * Lazily creates and returns one shared AdMgr tagged "VideoAdMgr".
 */
package MD.NJavaBase;

public class VideoAdMgr {
    static AdMgr m_I;

    public static AdMgr I() {
        if (m_I != null) return m_I;
        m_I = new AdMgr("VideoAdMgr");
        return m_I;
    }
}
