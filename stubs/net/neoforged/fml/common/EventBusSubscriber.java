// Stand-in for NeoForge's @EventBusSubscriber.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {

    /**
     * modid has no default in this stub, unlike NeoForge, where it defaults to empty.
     */
    String modid();

    Bus bus() default Bus.GAME;

    enum Bus { GAME, MOD }
}
