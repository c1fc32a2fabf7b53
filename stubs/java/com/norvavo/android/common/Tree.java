/*
 * Stand-in for the norvavo bug-report SDK's Tree: nested values addressed by slash-separated
 * paths, e.g. "interfaces/wifi".
 */
package com.norvavo.android.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tree of named values.
 */
public class Tree {

    private final Map<String, Object> children = new LinkedHashMap<String, Object>();

    /**
     * Sets the value at the path, making the branches on the way.
     */
    public void setValue(String path, Object value) {
        String[] parts = path.split("/");
        branch(parts).children.put(parts[parts.length - 1], value);
    }

    /**
     * Hangs another tree at the path.
     */
    public void attachTree(String path, Tree tree) {
        setValue(path, tree);
    }

    private Tree branch(String[] parts) {
        Tree node = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = node.children.get(parts[i]);
            if (!(child instanceof Tree)) {
                child = new Tree();
                node.children.put(parts[i], child);
            }
            node = (Tree) child;
        }
        return node;
    }
}
