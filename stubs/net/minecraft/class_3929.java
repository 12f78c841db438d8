// Stand-in for Minecraft 1.21.1's HandledScreens (class_3929): the screen bound to each menu type, and
// the host's part of opening it on the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    /**
     * Host: what the client does when the server opens a menu. It makes the client's copy of the menu
     * from its type, fills it with the server menu's slots and properties as the sync packets do, and
     * builds the screen registered for that type (null when none is).
     */
    @SuppressWarnings("unchecked")
    public static class_437 open(class_1703 serverHandler, class_1657 player, class_2561 title) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(serverHandler.method_17358());
        if (provider == null) return null;
        class_1703 client = serverHandler.method_17358().method_17434(serverHandler.field_7763, player.field_7514);
        for (int i = 0; i < serverHandler.field_7761.size(); i++) {
            client.field_7761.get(i).method_53512(serverHandler.field_7761.get(i).method_7677().method_7972());
        }
        int id = 0;
        for (class_3913 delegate : serverHandler.properties) {
            for (int i = 0; i < delegate.method_17389(); i++) client.method_7606(id++, delegate.method_17390(i));
        }
        return provider.create(client, player.field_7514, title);
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
