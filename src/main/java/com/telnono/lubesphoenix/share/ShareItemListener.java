package com.telnono.lubesphoenix.share;

import com.cynovia.common.model.common.ShareItem;

/**
 * Gets a share item that takes time to build (for example one that needs an image downloaded).
 */
public interface ShareItemListener {

    /**
     * Called on the main thread once the item is complete.
     *
     * @param item The item to hand to the share chooser.
     */
    void onShareItemReady(ShareItem item);
}
