// Stand-in for GeckoLib's entry.
package software.bernie.geckolib;

public class GeckoLib {
    public static volatile boolean hasInitialized;

    public static void initialize() {
        hasInitialized = true;
    }
}
