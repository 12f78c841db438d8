// Stand-in for Cloth Config's GsonConfigSerializer: <config dir>/<name>.json through Gson. The config
// dir is the system property autoconfig.configDir, else ./config as in a game's run folder. A missing
// file is written with the defaults.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Class<T> configClass;
    private final Path path;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.configClass = configClass;
        this.path = Path.of(System.getProperty("autoconfig.configDir", "config")).resolve(definition.name() + ".json");
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (IOException e) {
            // IO failures come out as UncheckedIOException here; Cloth Config's serializer reports
            // them as its checked SerializationException.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T deserialize() {
        if (!Files.exists(path)) {
            T defaults = createDefault();
            serialize(defaults);
            return defaults;
        }
        try {
            return GSON.fromJson(Files.readString(path), configClass);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }
}
