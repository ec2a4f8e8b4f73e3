// Stand-in for Minecraft's MouseHandler: a mixin target.
package net.minecraft.client;

public class MouseHandler {
}
