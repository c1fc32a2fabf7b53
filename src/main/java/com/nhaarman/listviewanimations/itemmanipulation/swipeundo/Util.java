package com.nhaarman.listviewanimations.itemmanipulation.swipeundo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the pending undo positions in step with the rows that were dismissed.
 */
class Util {

    private Util() {
    }

    /**
     * @param positions the positions awaiting undo.
     * @param dismissed the positions removed from the list.
     * @return the positions awaiting undo that were not removed, each moved up by the removed rows
     * above it.
     */
    static Collection<Integer> processDeletions(final Collection<Integer> positions, final List<Integer> dismissed) {
        Collection<Integer> result = new ArrayList<>();
        for (int position : positions) {
            if (dismissed.contains(position)) {
                continue;
            }
            int above = 0;
            for (int removed : dismissed) {
                if (removed < position) {
                    above++;
                }
            }
            result.add(position - above);
        }
        return result;
    }
}
