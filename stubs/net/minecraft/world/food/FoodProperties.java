// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.food;

/**
 * Only the always-eat flag; the game's adds nutrition and saturation.
 */
public record FoodProperties(boolean canAlwaysEat) {
    public static class Builder {
        private boolean canAlwaysEat;

        public Builder m_38765_() {
            canAlwaysEat = true;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(canAlwaysEat);
        }
    }
}
