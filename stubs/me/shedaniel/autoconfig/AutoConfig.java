// Stand-in for Cloth Config's AutoConfig: register loads a config class through its serializer, runs
// validatePostLoad and keeps the holder; getConfigScreen gives a plain screen that lists the options.
package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    private AutoConfig() {}

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> serializerFactory) {
        Config definition = configClass.getAnnotation(Config.class);
        if (definition == null) throw new RuntimeException(configClass + " is not annotated with @Config");
        if (HOLDERS.containsKey(configClass)) throw new RuntimeException("Config " + configClass + " already registered");
        T config = serializerFactory.create(definition, configClass).deserialize();
        config.validatePostLoad();
        // The holder only hands back this loaded instance; Cloth Config's ConfigHolder can also
        // save it to and reload it from the file, which this stub cannot.
        ConfigHolder<T> holder = () -> config;
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) throw new RuntimeException("Config " + configClass + " has not been registered");
        return holder;
    }

    public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> configClass, class_437 parent) {
        return () -> new ConfigScreen(getConfigHolder(configClass), parent);
    }

    /** The config screen: each option's category, translated name and current value, one per line. */
    public static final class ConfigScreen extends class_437 {
        public final class_437 parent;
        private final ConfigHolder<?> holder;
        private final String name;

        ConfigScreen(ConfigHolder<?> holder, class_437 parent) {
            super(class_2561.method_43471("text.autoconfig." + holder.getConfig().getClass().getAnnotation(Config.class).name() + ".title"));
            this.parent = parent;
            this.holder = holder;
            this.name = holder.getConfig().getClass().getAnnotation(Config.class).name();
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            super.method_25394(context, mouseX, mouseY, delta);
            context.method_51439(field_22793, field_22785, 8, 8, 0xFFFFFF, false);
            int y = 24;
            for (Field field : holder.getConfig().getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                ConfigEntry.Category category = field.getAnnotation(ConfigEntry.Category.class);
                String prefix = "text.autoconfig." + name + ".";
                context.method_51439(field_22793, class_2561.method_43471(prefix + "category." + (category != null ? category.value() : "default")), 8, y, 0xFFFFFF, false);
                context.method_51439(field_22793, class_2561.method_43471(prefix + "option." + field.getName()), 100, y, 0xFFFFFF, false);
                try {
                    // Each value is drawn as plain text from String.valueOf, so nothing can be
                    // edited here, unlike Cloth Config's screen, which gives each option an
                    // editing widget and a save button.
                    context.method_51439(field_22793, class_2561.method_43470(String.valueOf(field.get(holder.getConfig()))), 280, y, 0xFFFFFF, false);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                y += 12;
            }
        }
    }
}
