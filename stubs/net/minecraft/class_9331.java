// Stand-in for Minecraft 1.21.1's ComponentType (class_9331): the key of one item stack component.
package net.minecraft;

public interface class_9331<T> {
}
