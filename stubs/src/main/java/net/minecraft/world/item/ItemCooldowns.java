// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) {
        return endTicks.containsKey(item);
    }

    public void m_41524_(Item item, int ticks) {
        endTicks.put(item, tickCount + ticks);
        onCooldownStarted(item, ticks);
    }

    public void tick() {
        tickCount++;
        // Expired entries are dropped without the game's cooldown-ended callback.
        endTicks.values().removeIf(end -> end <= tickCount);
    }

    protected void onCooldownStarted(Item item, int ticks) {
    }
}
