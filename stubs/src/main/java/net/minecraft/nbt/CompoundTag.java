// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds only ints, where the game's tag holds any tag type.
     */
    private final Map<String, Integer> tags = new LinkedHashMap<>();

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public int m_128451_(String key) {
        return tags.getOrDefault(key, 0);
    }

    @Override
    public String toString() {
        return tags.toString().replace('=', ':').replace(" ", "");
    }
}
