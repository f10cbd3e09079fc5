// Stand-in for Minecraft's SoundEvents: sounds named by id.
package net.minecraft.sounds;

public class SoundEvents {

    public static final String BONE_MEAL_USE = "item.bone_meal.use";
}
