// Stand-in for Minecraft 1.20.1, not the game itself: the items that the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All are plain Items with no stack limit set, whereas the game caps potions, written-on books and
 * the totem lower.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item.Properties());
    public static final Item f_42436_ = register("golden_apple", new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38767_()));
    public static final Item f_42517_ = register("book", new Item.Properties());
    public static final Item f_42589_ = register("potion", new Item.Properties());
    public static final Item f_42614_ = register("writable_book", new Item.Properties());
    public static final Item f_42615_ = register("written_book", new Item.Properties());
    public static final Item f_42736_ = register("splash_potion", new Item.Properties());
    public static final Item f_42747_ = register("totem_of_undying", new Item.Properties());

    private static Item register(String path, Item.Properties properties) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(path), new Item(properties));
    }
}
