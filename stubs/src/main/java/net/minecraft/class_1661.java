// Stand-in for Minecraft's player inventory (intermediary name class_1661): a mixin target.
package net.minecraft;

public class class_1661 {
}
