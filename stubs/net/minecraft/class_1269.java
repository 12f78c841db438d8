// Stand-in for Minecraft 1.21.1's ActionResult (class_1269): SUCCESS (field_5812) and PASS (field_5811).
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_5811
}
