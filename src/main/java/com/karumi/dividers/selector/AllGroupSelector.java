/*
 * Selects every item like its parent but returns only the grid's outer edges. The first row gets
 * the north side, the last row south, the first column west and the last column east. Corner items
 * collect two sides, a single-cell grid gets all eight listed directions, and an inner item gets
 * an empty set.
 */
package com.karumi.dividers.selector;

import com.karumi.dividers.Direction;
import com.karumi.dividers.Position;

import java.util.Arrays;
import java.util.EnumSet;

public class AllGroupSelector extends AllItemsSelector {
    @Override
    public EnumSet<Direction> getDirectionsByPosition(Position position) {
        EnumSet<Direction> directions = EnumSet.noneOf(Direction.class);
        if (position.isFirstRow()) {
            directions.addAll(Arrays.asList(Direction.NORTH_WEST, Direction.NORTH, Direction.NORTH_EAST));
        }
        if (position.isLastRow()) {
            directions.addAll(Arrays.asList(Direction.SOUTH_WEST, Direction.SOUTH, Direction.SOUTH_EAST));
        }
        if (position.isFirstColumn()) {
            directions.addAll(Arrays.asList(Direction.SOUTH_WEST, Direction.WEST, Direction.NORTH_WEST));
        }
        if (position.isLastColumn()) {
            directions.addAll(Arrays.asList(Direction.NORTH_EAST, Direction.EAST, Direction.SOUTH_EAST));
        }
        return directions;
    }
}
