// Stand-in for Minecraft's game renderer (intermediary name class_757): a mixin target.
package net.minecraft;

public class class_757 {
}
