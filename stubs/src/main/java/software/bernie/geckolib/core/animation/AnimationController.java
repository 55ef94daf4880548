// Stand-in for GeckoLib's AnimationController: asks its handler each render what to play; nothing is drawn.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentRawAnimation;
    private boolean needsAnimationReload;

    /**
     * The animatable and transition ticks are ignored; GeckoLib uses the ticks to blend into each
     * new animation.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public void setAnimation(RawAnimation animation) {
        if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
            needsAnimationReload = false;
            currentRawAnimation = animation;
            System.out.println("[item] " + name + " plays " + animation);
        }
    }

    public void process() {
        if (handler.handle(new AnimationState<>(this)) == PlayState.STOP && currentRawAnimation != null) {
            currentRawAnimation = null;
            System.out.println("[item] " + name + " stops");
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
