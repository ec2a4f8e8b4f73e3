package net.dordaza.zoomx;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Example run of ZoomX for Forge: does Forge's part and the game's, and prints what the player gets. */
public final class ZoomXExample {
    static final Minecraft MC = Minecraft.getInstance();

    public static void main(String[] args) {
        // Keys are registered after construction; the first one is V.
        KeyMapping zoomKey = registerKeys(construct()).get(0);
        zoomKey.setDown(true);
        print("V held");
        // Concatenation runs left to right, so both scrolls happen before the line prints.
        System.out.println("scroll up consumed: " + scroll(1) + ", " + scroll(1));
        print("scrolled up twice");
        // With a screen open, the scroll passes on even while V is held.
        MC.setScreen(new Screen(Component.literal("Chat")));
        System.out.println("screen open, scroll up consumed: " + scroll(1));
        zoomKey.setDown(false);
        print("V released");
    }

    private static void print(String step) {
        System.out.printf("%s: FOV %.2f, sensitivity %.4f%n", step, fov(), MC.options.sensitivity().get());
    }

    /** Forge's part: constructs the mod with its loading context. */
    static FMLJavaModLoadingContext construct() {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        // The constructor hooks the mod into the context's buses; the instance is not kept here.
        new ZoomXForge(context);
        return context;
    }

    /** Forge's part: posts the key registration on the mod's bus group; gives the registered keys. */
    static List<KeyMapping> registerKeys(FMLJavaModLoadingContext context) {
        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        // Only the mod's bus group sees this event; V exists once it has run.
        RegisterKeyMappingsEvent.getBus(context.getModBusGroup()).post(event);
        return event.registered;
    }

    /** One frame: the game's FOV is 70. */
    static double fov() {
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(70);
        ViewportEvent.ComputeFov.BUS.post(event);
        return event.getFOV();
    }

    /** Whether a scroll by deltaY was consumed. */
    static boolean scroll(double deltaY) {
        // deltaY goes through as given; the tests use ±1 per notch.
        return InputEvent.MouseScrollingEvent.BUS.post(new InputEvent.MouseScrollingEvent(deltaY));
    }
}
