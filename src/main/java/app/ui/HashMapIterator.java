/*
 * Abstract base that holds cursor state for walking an IndexedHashMap, with removal guarded by a
 * modification count. Other helpers reuse the same four fields in other roles: one reads shorts
 * from a ByteBuffer, another stores a value on a view for accessibility. The map field holds an
 * IndexedHashMap, a ByteBuffer or a Class depending on the method called, so it must already hold
 * the matching object. Subclasses supply the tag get, set and equality hooks that
 * setAccessibilityTag calls.
 */
package app.ui;

import accessibility.DelegateAdapter;
import accessibility.DelegateWrapper;
import accessibility.ViewAccessibility;

import billing.BillingLogger;

import config.DurationConfig;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import maps.IndexedHashMap;

public abstract class HashMapIterator {

    public int lastReturned;
    public int nextIndex;
    public int expectedModCount;
    public Object map;

    /**
     * Each construction creates the shared DurationConfig instance if none exists yet.
     */
    public HashMapIterator() {
        if (DurationConfig.instance == null) {
            DurationConfig.instance = new DurationConfig();
        }
    }

    /**
     * lastReturned serves as a base offset and expectedModCount as a bound here; for example, base
     * 8, bound 4 and index 2 read bytes 10 and 11, while index 4 returns 0 without reading.
     */
    public int getShort2(int index) {
        if (index < this.expectedModCount) {
             return ((ByteBuffer) this.map).getShort(this.lastReturned + index);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((IndexedHashMap) this.map).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Moves nextIndex past slots whose hash is negative and stops on the first non-negative slot
     * or at length, so hasNext is accurate only after this has run.
     */
    public void advanceToValid() {
        while (this.nextIndex < ((IndexedHashMap) this.map).length) {
            if (((IndexedHashMap) this.map).hashes[this.nextIndex] >= 0) {
                return;
            }
            this.nextIndex++;
        }
    }

    public void setAccessibilityTag(android.view.View view, Object value) {
        // lastReturned serves here as the minimum SDK level for the direct setter hook.
        if (android.os.Build.VERSION.SDK_INT >= this.lastReturned) {
            setTagInternal(view, value);
        } else {
            // Older platforms keep the value in a view tag and refresh the accessibility delegate.
            Object currentTag;
            if (android.os.Build.VERSION.SDK_INT >= this.lastReturned) {
                currentTag = getTagInternal(view);
            } else {
                currentTag = view.getTag(this.nextIndex);
                if (!((Class) this.map).isInstance(currentTag)) {
                    currentTag = null;
                }
            }
            // The delegate is installed and the tag written only when isTagEqual returns true; an
            // existing DelegateAdapter is unwrapped, any other delegate is wrapped, and none gets
            // a fresh wrapper. expectedModCount is passed as the change type to
            // notifyStateChanged.
            if (isTagEqual(currentTag, value)) {
                android.view.View.AccessibilityDelegate delegate = ViewAccessibility.getDelegate(view);
                DelegateWrapper wrapper;
                if (delegate == null) {
                    wrapper = null;
                } else if (delegate instanceof DelegateAdapter) {
                    wrapper = ((DelegateAdapter) delegate).wrapped;
                } else {
                    wrapper = new DelegateWrapper(delegate);
                }
                ViewAccessibility.setDelegate(view, wrapper == null ? new DelegateWrapper() : wrapper);
                view.setTag(this.nextIndex, value);
                ViewAccessibility.notifyStateChanged(view, this.expectedModCount);
            }
        }
    }

    public boolean hasNext() {
        return this.nextIndex < ((IndexedHashMap) this.map).length;
    }

    public void remove() {
        IndexedHashMap mapRef = (IndexedHashMap) this.map;
        checkForComodification();
        // A lastReturned of -1 means there is no current entry; resetting it after a removal makes
        // a second remove report an error instead of deleting again.
        if (this.lastReturned != -1) {
            mapRef.checkIsMutable();
            mapRef.removeEntryAt(this.lastReturned);
            this.lastReturned = -1;
            // Resyncing with the map's new modCount stops this iterator's own removal from
            // tripping checkForComodification later.
            this.expectedModCount = mapRef.modCount;
        } else {
            BillingLogger.error("Call next() before removing element from the iterator.");
        }
    }

    public abstract Object getTagInternal(android.view.View view);
    public abstract void setTagInternal(android.view.View view, Object object);
    public abstract boolean isTagEqual(Object obj1, Object obj2);

    public HashMapIterator(int ignored) {}
}
