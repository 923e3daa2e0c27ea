/*
 * Scrolls a list by one item so that the item at a given position does not stay at the edge of the
 * visible area.
 */
package com.nordelor.juzhen.android.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {

    public static void autoOffsetPosition(final RecyclerView recyclerView , int offSetPosition) {
        // Any failure, such as a layout manager that is not a LinearLayoutManager or a missing
        // adapter, is printed and ignored.
        try {
            LinearLayoutManager ll = ((LinearLayoutManager) recyclerView.getLayoutManager());

            int firstVisibleItem = ll.findFirstVisibleItemPosition();
            int firstCompleteItem = ll.findFirstCompletelyVisibleItemPosition();
            int endVisibleItem = ll.findLastVisibleItemPosition();
            int endCompleteItem = ll.findLastCompletelyVisibleItemPosition();
            int count = recyclerView.getAdapter().getItemCount();


            boolean atEnd = count - 1 == endCompleteItem;
            boolean endOn = (endVisibleItem == offSetPosition || endCompleteItem == offSetPosition);
            boolean atStart = 0 == firstCompleteItem;
            boolean startOn = (firstVisibleItem == offSetPosition || firstCompleteItem == offSetPosition);
            // Example: with rows 3 to 8 on screen and row 3 partly cut off, firstCompleteItem is
            // 4, so the list is not at the start, and offset 3 scrolls to row 2. The end case
            // mirrors this, and both clamp to the list bounds.
            if (!atStart && startOn) {
                recyclerView.smoothScrollToPosition(offSetPosition - 1 >= 0 ? offSetPosition - 1 : 0);
            } else if (!atEnd && endOn) {
                recyclerView.smoothScrollToPosition(offSetPosition + 1 <= count - 1 ? offSetPosition + 1 : count - 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
