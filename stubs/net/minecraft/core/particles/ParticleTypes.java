// Stand-in for Minecraft's ParticleTypes: particles named by id.
package net.minecraft.core.particles;

public class ParticleTypes {

    public static final String HAPPY_VILLAGER = "happy_villager";
}
