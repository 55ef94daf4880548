// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> storage;

    public DimensionDataStorage(Map<String, CompoundTag> storage) {
        this.storage = storage;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> storage.containsKey(key) ? load.apply(storage.get(key)) : create.get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                // Kept in the given map and printed, whereas the game writes each dirty entry to
                // its own file on disk.
                storage.put(name, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
                System.out.println("[save] data/" + name + ".dat " + storage.get(name));
            }
        });
    }
}
