// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public ServerLevel() {
        super(false);
    }

    /**
     * Only records a line, where Minecraft's sends particles to players.
     */
    public void sendParticles(String type, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        recorded.add(count + " " + type + " at " + x + " " + y + " " + z);
    }
}
