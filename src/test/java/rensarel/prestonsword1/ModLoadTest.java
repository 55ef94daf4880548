/*
 * Opens a world and checks that loading registered preston_honoyagi as a PrestonSwordItem with the
 * Netherite tier, 9 damage, -1.8 attack speed, fire resistance and a stack size of 1. The item is
 * listed only in creative tab f_256797_, and GeckoLib and the network channel are set up.
 */
package rensarel.prestonsword1;

import rensarel.prestonsword1.item.PrestonSwordItem;
import rensarel.prestonsword1.network.PrestonSwordNetwork;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.GeckoLib;

import static org.junit.jupiter.api.Assertions.*;

class ModLoadTest {
    @Test
    void loadingRegistersTheSwordThatOnlyTheCombatTabLists() {
        Play.newWorld();
        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(RensaRelPrestonSword1Mod.MOD_ID, "preston_honoyagi"));
        PrestonSwordItem sword = assertInstanceOf(PrestonSwordItem.class, item);
        assertEquals(Tiers.NETHERITE, sword.getTier());
        assertEquals(9.0F, sword.getDamage());
        assertEquals(-1.8F, sword.getAttackSpeed());
        assertTrue(sword.isFireResistant());
        assertEquals(1, sword.getMaxStackSize());
        assertEquals(List.of(CreativeModeTabs.f_256797_), Main.TABS_LISTING_SWORD);
        assertTrue(GeckoLib.hasInitialized);
        assertNotNull(PrestonSwordNetwork.CHANNEL);
    }
}
