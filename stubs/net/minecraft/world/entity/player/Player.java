// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

public class Player {

    private final Abilities abilities = new Abilities();

    public Abilities getAbilities() {
        return abilities;
    }

    /** Stands in for Minecraft's Abilities; instabuild is true in creative mode. */
    public static class Abilities {
        public boolean instabuild;
    }
}
