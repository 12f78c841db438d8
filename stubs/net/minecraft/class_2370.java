// Stand-in for Minecraft 1.21.1's SimpleRegistry (class_2370), the one registry class of the stand-in.
// With a default id it answers that entry for unknown ids, as the game's defaulted registries do.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final class_2960 defaultId;

    public class_2370(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    <V extends T> V add(class_2960 id, V entry) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        byId.put(id, entry);
        ids.put(entry, id);
        return entry;
    }

    @Override
    public T method_10223(class_2960 id) {
        T entry = byId.get(id);
        return entry != null || defaultId == null ? entry : byId.get(defaultId);
    }

    @Override
    public class_2960 method_10221(T entry) {
        class_2960 id = ids.get(entry);
        return id != null ? id : defaultId;
    }
}
