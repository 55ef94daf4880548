// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Holds only the controller.
 */
public record AnimationState<T extends GeoAnimatable>(AnimationController<T> getController) {
}
