// Stand-in for Minecraft's Camera: a mixin target.
package net.minecraft.client;

public class Camera {
}
