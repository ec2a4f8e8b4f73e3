// Stand-in for Minecraft's camera (intermediary name class_4184): a parameter type of a mixin hook.
package net.minecraft;

public class class_4184 {
}
