package net.mcreator.watcher.init;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * DistortionEngine.giveItem looks up "watcher:anti_panic" by string, so the path must stay as it is.
 */
public class WatcherModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "watcher");
	// The sedative is food that can always be eaten, so eating it lowers panic in DistortionEngine.onEatAndPotion.
	public static final RegistryObject<Item> ANTI_PANIC = REGISTRY.register("anti_panic",
			() -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38767_())));
}
