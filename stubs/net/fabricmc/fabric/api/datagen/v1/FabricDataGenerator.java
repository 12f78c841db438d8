// Stand-in for Fabric API's FabricDataGenerator: keeps the packs an entrypoint creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** Host: the packs created so far. */
    public List<Pack> getPacks() {
        return packs;
    }

    public final class Pack {
        private Pack() {}
    }
}
