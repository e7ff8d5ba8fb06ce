package org.talvatec.superluckyblock.converter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps each old key of one section to its new key. Keys are unique, so adding an old key a second
 * time replaces its earlier new key.
 */
public class ConvertMapping
{
    private final Map<String, String> mapping = new HashMap<>();
    private final String section;

    public ConvertMapping(String section)
    {
        this.section = section;
    }

    public String getMappingSection()
    {
        return section;
    }

    public Map<String, String> getMapping()
    {
        // Returns the live map, so changes made through it alter this mapping.
        return mapping;
    }

    /**
     * Returns the new key for the old key provided.
     *
     * @param oldKey the old key to get the new key of.
     * @return the new key of the old key provided.
     */
    public String getNewKey(String oldKey)
    {
        // Returns null when the old key has no mapping.
        return mapping.get(oldKey);
    }

    public void addMapping(String oldKey, String newKey)
    {
        mapping.put(oldKey, newKey);
    }

    /**
     * Returns an iterator of the old keys.
     *
     * @return an iterator of the old keys.
     */
    public Iterator<String> getOldKeyIterator()
    {
        return mapping.keySet().iterator();
    }
}
