package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Replacement for SwipeRevealLayout's ViewBinderHelper (not served): keeps whether each row (by
 * its id) is open while a RecyclerView recycles the layouts, puts a recycled layout in the state of
 * the row it is bound to, closes the other rows when one opens if setOpenOnlyOne(true), and saves
 * and restores the open rows in a Bundle.
 */
public class ViewBinderHelper {
    private static final String BUNDLE_OPENED = "ViewBinderHelper_opened";

    private final Map<String, Boolean> mOpened = new HashMap<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private boolean mOpenOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, final String id) {
        for (Iterator<Map.Entry<String, SwipeRevealLayout>> it = mLayouts.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == layout) {
                it.remove();
            }
        }
        mLayouts.put(id, layout);
        layout.setStateListener(new SwipeRevealLayout.StateListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout changed, boolean opened) {
                mOpened.put(id, opened);
                if (opened && mOpenOnlyOne) {
                    closeOthers(id);
                }
            }
        });
        if (Boolean.TRUE.equals(mOpened.get(id))) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    private void closeOthers(String openId) {
        for (Map.Entry<String, Boolean> entry : mOpened.entrySet()) {
            if (!entry.getKey().equals(openId)) {
                entry.setValue(false);
            }
        }
        for (Map.Entry<String, SwipeRevealLayout> entry : mLayouts.entrySet()) {
            if (!entry.getKey().equals(openId) && entry.getValue().isOpened()) {
                entry.getValue().close(true);
            }
        }
    }

    public void saveStates(Bundle outState) {
        if (outState == null) {
            return;
        }
        Bundle states = new Bundle();
        for (Map.Entry<String, Boolean> entry : mOpened.entrySet()) {
            states.putBoolean(entry.getKey(), entry.getValue());
        }
        outState.putBundle(BUNDLE_OPENED, states);
    }

    public void restoreStates(Bundle inState) {
        if (inState == null || inState.getBundle(BUNDLE_OPENED) == null) {
            return;
        }
        Bundle states = inState.getBundle(BUNDLE_OPENED);
        mOpened.clear();
        for (String id : states.keySet()) {
            mOpened.put(id, states.getBoolean(id));
        }
    }
}
