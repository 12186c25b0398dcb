/*
 * Accepts every position and gives each one every Direction constant, so all sides of all items
 * are chosen.
 */
package com.karumi.dividers.selector;

import com.karumi.dividers.Direction;
import com.karumi.dividers.Position;

import java.util.EnumSet;

public class AllItemsSelector implements Selector {
    @Override
    public boolean isPositionSelected(Position position) {
        return true;
    }

    @Override
    public EnumSet<Direction> getDirectionsByPosition(Position position) {
        return EnumSet.allOf(Direction.class);
    }
}
