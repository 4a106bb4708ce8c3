// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;

    public int m_38702_() {
        return foodLevel;
    }
}
