/*
 * Fixes SingleItemSelector's first constructor argument at 0 and passes the selected position as
 * the second.
 */
package com.karumi.dividers.selector;

public class ListSingleItemSelector extends SingleItemSelector {
    public ListSingleItemSelector(int selectedPosition) {
        super(0, selectedPosition);
    }
}
