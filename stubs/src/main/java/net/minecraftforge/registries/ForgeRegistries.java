// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = registry();
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = registry();

    static {
        // Only these two effects are registered; Forge's registry holds every effect.
        MOB_EFFECTS.register(new ResourceLocation("weakness"), MobEffects.f_19613_);
        MOB_EFFECTS.register(new ResourceLocation("slowness"), MobEffects.f_19597_);
    }

    private static <V> IForgeRegistry<V> registry() {
        Map<ResourceLocation, V> entries = new LinkedHashMap<>();
        return new IForgeRegistry<>() {
            @Override
            public void register(ResourceLocation key, V value) {
                if (entries.putIfAbsent(key, value) != null) {
                    throw new IllegalStateException("Duplicate registration " + key);
                }
            }

            @Override
            public V getValue(ResourceLocation key) {
                // Null for unknown keys; Forge's item registry returns air instead.
                return entries.get(key);
            }

            @Override
            public ResourceLocation getKey(V value) {
                return entries.keySet().stream().filter(key -> entries.get(key) == value).findFirst().orElse(null);
            }
        };
    }
}
