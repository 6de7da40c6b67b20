/*
 * ArrayList of PositionPoint whose contains, indexOf, lastIndexOf and remove first check the
 * argument's type. Anything that is not a PositionPoint, including null, gets false or -1 at once.
 * Otherwise the call goes on to ArrayList.
 */
package api.model;

import java.util.ArrayList;

public final class PositionPointList extends ArrayList<PositionPoint> {
    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof PositionPoint))
            return false;
        return super.contains((PositionPoint) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof PositionPoint))
            return -1;
        return super.indexOf((PositionPoint) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof PositionPoint))
            return -1;
        return super.lastIndexOf((PositionPoint) o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof PositionPoint))
            return false;
        // Only remove(Object) is overridden, and remove(int) by index is inherited unchanged.
        return super.remove((PositionPoint) o);
    }

    @Override
    public final int size() {
        return super.size();
    }
}
