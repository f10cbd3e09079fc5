/*
 * Declares the mod's settings as a ModConfigSpec, with one section for each plant plus a general
 * section. Each entry is exposed as a static value that the event handler reads with get() when a
 * click happens. The static block defines the entries between push and pop so that their keys fall
 * under the section names, and SPEC is built from the same builder afterwards.
 */
package com.weldavo.bonemealable_sugar_cane;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * Shared by the static block and SPEC, and used only during class initialisation.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Sugar Cane
    public static final ModConfigSpec.BooleanValue ENABLE_SUGAR_CANE;
    public static final ModConfigSpec.DoubleValue SUGAR_CANE_GROWTH_CHANCE;
    public static final ModConfigSpec.IntValue SUGAR_CANE_MAX_HEIGHT;
    public static final ModConfigSpec.BooleanValue CONSUME_ON_FAILURE_SUGAR_CANE;

    // Cactus
    public static final ModConfigSpec.BooleanValue ENABLE_CACTUS;
    public static final ModConfigSpec.DoubleValue CACTUS_GROWTH_CHANCE;
    public static final ModConfigSpec.IntValue CACTUS_MAX_HEIGHT;
    public static final ModConfigSpec.BooleanValue CONSUME_ON_FAILURE_CACTUS;

    // Bamboo
    public static final ModConfigSpec.BooleanValue ENABLE_BAMBOO;
    public static final ModConfigSpec.DoubleValue BAMBOO_GROWTH_CHANCE;
    public static final ModConfigSpec.IntValue BAMBOO_MAX_HEIGHT;
    public static final ModConfigSpec.BooleanValue CONSUME_ON_FAILURE_BAMBOO;

    // General
    public static final ModConfigSpec.BooleanValue SHOW_PARTICLES;
    public static final ModConfigSpec.BooleanValue PLAY_SOUND;

    static {
        BUILDER.push("sugar_cane");
        ENABLE_SUGAR_CANE = BUILDER
                .comment("Enable bone meal on sugar cane")
                .define("enableSugarCaneBoneMeal", true);
        // defineInRange bounds the value to 0.0 to 1.0, and the default 0.5 grows the cane on
        // roughly half of the clicks.
        SUGAR_CANE_GROWTH_CHANCE = BUILDER
                .comment("Growth chance per bone meal application (0.0 to 1.0)")
                .defineInRange("sugarCaneGrowthChance", 0.5, 0.0, 1.0);
        // Growth happens only while the stalk is shorter than this value, so the minimum of 1
        // blocks growth for any existing cane, and 5 allows stalks of up to 5 blocks.
        SUGAR_CANE_MAX_HEIGHT = BUILDER
                .comment("Maximum sugar cane height (vanilla default is 3)")
                .defineInRange("sugarCaneMaxHeight", 3, 1, 5);
        // When false, a failed roll leaves the stack untouched, while a success consumes one item
        // unless the player has instabuild.
        CONSUME_ON_FAILURE_SUGAR_CANE = BUILDER
                .comment("Consume bone meal on failed growth roll (not at max height)")
                .define("consumeOnFailure", true);
        BUILDER.pop();

        BUILDER.push("cactus");
        ENABLE_CACTUS = BUILDER
                .comment("Enable bone meal on cactus")
                .define("enableCactusBoneMeal", true);
        CACTUS_GROWTH_CHANCE = BUILDER
                .comment("Growth chance per bone meal application (0.0 to 1.0)")
                .defineInRange("cactusGrowthChance", 0.5, 0.0, 1.0);
        CACTUS_MAX_HEIGHT = BUILDER
                .comment("Maximum cactus height (vanilla default is 3)")
                .defineInRange("cactusMaxHeight", 3, 1, 5);
        CONSUME_ON_FAILURE_CACTUS = BUILDER
                .comment("Consume bone meal on failed growth roll")
                .define("consumeOnFailureCactus", true);
        BUILDER.pop();

        BUILDER.push("bamboo");
        ENABLE_BAMBOO = BUILDER
                .comment("Enable extended bone meal on bamboo (beyond vanilla stages)")
                .define("enableBambooBoneMeal", true);
        BAMBOO_GROWTH_CHANCE = BUILDER
                .comment("Growth chance per bone meal application (0.0 to 1.0)")
                .defineInRange("bambooGrowthChance", 0.75, 0.0, 1.0);
        // The cap here goes up to 16, higher than the limit of 5 for the other plants.
        BAMBOO_MAX_HEIGHT = BUILDER
                .comment("Maximum bamboo height")
                .defineInRange("bambooMaxHeight", 16, 1, 16);
        CONSUME_ON_FAILURE_BAMBOO = BUILDER
                .comment("Consume bone meal on failed growth roll")
                .define("consumeOnFailureBamboo", true);
        BUILDER.pop();

        BUILDER.push("general");
        // SHOW_PARTICLES and PLAY_SOUND apply to all three plants.
        SHOW_PARTICLES = BUILDER
                .comment("Show green particles on successful growth")
                .define("showGrowthParticles", true);
        PLAY_SOUND = BUILDER
                .comment("Play bone meal sound on application")
                .define("playBoneMealSound", true);
        BUILDER.pop();
    }

    /**
     * Declared after the static block so that the build runs only after every entry is defined,
     * because Java runs static initialisers in textual order.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
