package unnamed;

import java.util.HashSet;

/**
 * Equality and hash code come only from the contents of items, so two instances holding equal
 * elements compare equal. Changing items while an instance is a key in a hash collection changes
 * its hash.
 */
public final class ObserverSet {

    public final HashSet items = new HashSet();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && obj.getClass() == ObserverSet.class) {
            ObserverSet other = (ObserverSet) obj;
            return this.items.equals(other.items);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
}
