// Stand-in for Minecraft's Direction: the four horizontal sides.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

    final int stepX;
    final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public static class Plane {
        /**
         * A List here, where Minecraft's Plane is an enum.
         */
        public static final List<Direction> HORIZONTAL = List.of(values());
    }
}
