// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public class PlayerModel<T> extends EntityModel<T> {
    public final ModelPart f_102808_ = part();
    public final ModelPart f_102809_ = part();
    public final ModelPart f_102810_ = part();
    public final ModelPart f_102811_ = part();
    public final ModelPart f_102812_ = part();
    public final ModelPart f_102813_ = part();
    public final ModelPart f_102814_ = part();
    public final ModelPart f_103374_ = part();
    public final ModelPart f_103375_ = part();
    public final ModelPart f_103376_ = part();
    public final ModelPart f_103377_ = part();
    public final ModelPart f_103378_ = part();

    /**
     * Each part is empty, unlike the game's, whose parts are baked from a layer definition.
     */
    private static ModelPart part() {
        return new ModelPart(List.of(), Map.of());
    }
}
