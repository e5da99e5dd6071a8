/*
 * Holds ad loaders sorted by descending priority and picks them round-robin. RegAD inserts in
 * priority order. getLoader scans the whole list once from the cursor m_idx, wrapping around, and
 * returns the first loader in the requested state. moveIdx moves the cursor past a loader that was
 * just used.
 */
package MD.NJavaBase;

import java.util.ArrayList;

public class LoaderList {
    /**
     * Start position of the next getLoader scan. It only changes through moveIdx, which wraps it,
     * so it stays below size() once the list has entries.
     */
    int m_idx = 0;
    ArrayList m_LoaderList = new ArrayList();
    //注册广告
    public void RegAD(ILoader loader) {
        int priority = loader.getPriority();
        // Equal priorities never take this shortcut; they fall through to the scan, which places
        // the new loader after all loaders of equal priority.
        if (m_LoaderList.size() == 0 || ((ILoader) m_LoaderList.get(m_LoaderList.size() - 1)).getPriority() > priority) {
            //可以直接填到最后
            m_LoaderList.add(loader);
            return;
        }
        //游标,检查 priority 要插在哪里
        int idx = m_LoaderList.size() - 1;
        while (idx >= 0) {
            ILoader _l = (ILoader) m_LoaderList.get(idx);
            if (_l.getPriority() >= priority) {
                break;
            }
            idx--;
        }
        // Priorities [5,3,3]: adding 4 stops at index 0 and inserts at 1, giving [5,4,3,3]; adding
        // 6 leaves idx at -1 and inserts at 0.
        m_LoaderList.add(idx + 1, loader);

        return;
    }

    public int getLoaderCount(AdState state) {
        int count = 0;
        for (int i = 0; i < m_LoaderList.size(); i++) {
            ILoader _l = (ILoader) m_LoaderList.get(i);
            if (_l.getState() == state) {
                count++;
            }
        }
        return count;
    }

    public ILoader getLoader(AdState state) {
        if (m_LoaderList.size() == 0) {
            return null;
        }
        int max = m_LoaderList.size();
        int idx = m_idx;
        int v = 0;
        do {
            ILoader _l = (ILoader) m_LoaderList.get(idx);
            if (_l.getState() == state) {
                return _l;
            }
            idx = nextIdx(idx);
            v++;
        } while (v < max);
        return null;
    }

    public int getLoaderIdx(ILoader loader) {
        for (int i = 0; i < m_LoaderList.size(); i++) {
            ILoader _l = (ILoader) m_LoaderList.get(i);
            if (_l == loader) {
                return i;
            }
        }
        // A loader not in the list also gives 0, which is the same as the first entry.
        return 0;
    }

    public void moveIdx(int idx) {
        m_idx = nextIdx(idx);
    }

    public int nextIdx(int idx) {
        idx++;
        if (idx >= m_LoaderList.size()) {
            idx = 0;
        }
        return idx;
    }

    public int size() {
        return m_LoaderList.size();
    }

    public ILoader get(int idx) {
        return (ILoader) m_LoaderList.get(idx);
    }

    public int getIdx() {
        return m_idx;
    }


}
