// Stand-in for Minecraft 1.21.1's DynamicRegistryManager (class_5455): what World.getRegistryManager gives.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
}
