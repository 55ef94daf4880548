/*
 * A GeckoLib model for the sword item that returns fixed geometry, texture and animation locations
 * in the mod's namespace, ignoring which item instance is passed.
 */
package rensarel.prestonsword1.client.model;

import rensarel.prestonsword1.RensaRelPrestonSword1Mod;
import rensarel.prestonsword1.item.PrestonSwordItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PrestonSwordModel extends GeoModel<PrestonSwordItem> {
    @Override
    public ResourceLocation getModelResource(PrestonSwordItem animatable) {
        return new ResourceLocation(RensaRelPrestonSword1Mod.MOD_ID, "geo/preston_sword.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PrestonSwordItem animatable) {
        return new ResourceLocation(RensaRelPrestonSword1Mod.MOD_ID, "textures/item/prestonswordtex.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PrestonSwordItem animatable) {
        return new ResourceLocation(RensaRelPrestonSword1Mod.MOD_ID, "animations/preston_sword.animation.json");
    }
}
