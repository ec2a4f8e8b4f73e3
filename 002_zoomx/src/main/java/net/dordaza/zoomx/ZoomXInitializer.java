package net.dordaza.zoomx;

import net.fabricmc.api.ModInitializer;

public final class ZoomXInitializer implements ModInitializer {
    private static boolean initialized;

    @Override
    public void onInitialize() {
        // A second call throws rather than registering the keys and the tick listener again.
        if (initialized) {
            throw new RuntimeException("ZoomXInitializer.onInitialize() ran twice!");
        }

        ZoomX.INSTANCE.initialize();

        // This is set only after initialize returns, so a call that threw can be tried again.
        initialized = true;
    }
}
