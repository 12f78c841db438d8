// Stand-in for Minecraft 1.21.1's EntityType (class_1299): the entity types the mod names.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1428> field_6132 = new class_1299<>();
    public static final class_1299<class_1430> field_6085 = new class_1299<>();
    public static final class_1299<class_1452> field_6093 = new class_1299<>();
    public static final class_1299<class_1472> field_6115 = new class_1299<>();
    public static final class_1299<class_1542> field_6052 = new class_1299<>();

    private class_1299() {}
}
