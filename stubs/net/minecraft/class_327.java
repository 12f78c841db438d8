// Stand-in for Minecraft 1.21.1's TextRenderer (class_327): passed to DrawContext.drawText.
package net.minecraft;

public class class_327 {
}
