/*
 * Narrows AdLoader's ad to IBanner for Banner. The constructor hands AdLoader an IBanner, so the
 * cast in getAD matches it. SetInvalidated writes None straight into m_State and skips any other
 * bookkeeping.
 */
package MD.NJavaBase;

/**
 * AdLoader for a banner. Banner shows the view itself, so the loader stays Ready while shown;
 * SetInvalidated (from Banner.hide) puts it back to None so the dispatcher loads it again.
 */
public class BannerLoader extends AdLoader {
    public BannerLoader(IBanner ad) {
        super(ad, "BannerLoader");
    }

    @Override
    public IBanner getAD() {
        return (IBanner) m_ad;
    }

    public void SetInvalidated() {
        m_State = AdState.None;
    }
}
