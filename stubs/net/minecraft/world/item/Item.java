// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/**
 * Keeps only the food properties; the game's Item reads many more.
 */
public class Item {
    private final FoodProperties food;

    public Item(Properties properties) {
        this.food = properties.food;
    }

    public boolean m_41472_() {
        return food != null;
    }

    public static class Properties {
        private FoodProperties food;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
