// Stand-in for NeoForge's ModConfigSpec: typed values set from a parsed file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values) {
            value.load(config.get(value.path));
        }
    }

    public static class Builder {

        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        /**
         * Discards the comment, where NeoForge's writes it into the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(), key, defaultValue, v -> v instanceof Boolean);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(), key, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(), key, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <T, V extends ConfigValue<T>> V add(V value, String key, T defaultValue, Predicate<Object> valid) {
            value.path = new ArrayList<>(sections);
            value.path.add(key);
            value.defaultValue = defaultValue;
            value.value = defaultValue;
            value.valid = valid;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {

        List<String> path;
        T defaultValue;
        T value;
        Predicate<Object> valid;

        /**
         * Returns the default before any load, where NeoForge's get throws IllegalStateException
         * until the config is loaded.
         */
        public T get() {
            return value;
        }

        /**
         * Only changes this field, where NeoForge's set also writes into the loaded config.
         */
        public void set(T value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        private void load(Object found) {
            value = valid.test(found) ? (T) found : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
