// Stand-in for Forge's ForgeRegistries: items, and mob effects with Minecraft's own that the mod uses.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();

    static {
        MOB_EFFECTS.register(new ResourceLocation("weakness"), MobEffects.f_19613_);
        MOB_EFFECTS.register(new ResourceLocation("slowness"), MobEffects.f_19597_);
    }
}
