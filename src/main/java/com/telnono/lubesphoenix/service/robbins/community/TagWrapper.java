/*
 * Holds the tags list from a tag response in its field named value.
 */
package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.model.robbins.RobbinsTag;

import java.util.List;

public class TagWrapper {

    private List<RobbinsTag> value;

    public List<RobbinsTag> getValue() {
        return value;
    }
}
