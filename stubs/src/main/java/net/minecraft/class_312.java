// Stand-in for Minecraft's mouse handler (intermediary name class_312): a mixin target.
package net.minecraft;

public class class_312 {
}
