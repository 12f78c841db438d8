// Stand-in for Minecraft 1.21.1's MutableText (class_5250): a translation key or a literal string.
package net.minecraft;

public final class class_5250 implements class_2561 {
    final String value;
    final boolean translatable;

    class_5250(String value, boolean translatable) {
        this.value = value;
        this.translatable = translatable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && value.equals(other.value) && translatable == other.translatable;
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 2 + (translatable ? 1 : 0);
    }

    @Override
    public String toString() {
        // This gives the bare key or string, unlike Minecraft, whose toString describes content,
        // siblings and style.
        return value;
    }
}
