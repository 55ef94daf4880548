/*
 * Bakes a player figure from the 64x64 skin layout into a tree whose unrendered root holds two
 * groups pivoting at the same point, so the upper body can bend or turn over still legs while the
 * legs move as a pair. The constructor builds the tree once for wide or slim arms and keeps each
 * named part in a field for other code to rotate. Parts keep the last pose set on them until
 * resetPose restores the built one.
 */
package rensarel.prestonsword1.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;

/**
 * Blockbench player rig for the 64x64 skin, posed by PrestonSwordPlayerAnimLayer.
 * body (waist) holds torso, head and both arms; bothLegs (hips) holds the legs.
 */
public class PrestonSwordBlockbenchPlayerModel extends Model {
    public final ModelPart body;
    public final ModelPart torso;
    public final ModelPart head;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart bothLegs;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    private final ModelPart root;

    public PrestonSwordBlockbenchPlayerModel(boolean slim) {
        super(RenderType::m_110458_);
        // The left arm and left leg take their own regions from row 48, which needs the 64-high
        // texture given here.
        this.root = createMesh(slim).m_171576_().m_171583_(64, 64);
        this.body = root.m_171324_("body");
        this.torso = body.m_171324_("torso");
        this.head = body.m_171324_("head");
        this.rightArm = body.m_171324_("rightArm");
        this.leftArm = body.m_171324_("leftArm");
        this.bothLegs = root.m_171324_("bothLegs");
        this.rightLeg = bothLegs.m_171324_("rightLeg");
        this.leftLeg = bothLegs.m_171324_("leftLeg");
    }

    private static MeshDefinition createMesh(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Slim arms lose one unit on the outside only. The right cube spans 1 - armWidth to 1
        // about a pivot at x -5, giving -8..-4 wide or -7..-4 slim. The left cube spans -1 to
        // armWidth - 1 about 5, giving 4..8 or 4..7. The inner edge stays at the torso's ±4.
        float armWidth = slim ? 3.0F : 4.0F;
        // Arm cubes start 2 above their pivot, so -10 puts a wide arm's top at -12, level with the
        // torso's top; slim arms sit half a unit lower.
        float shoulderY = slim ? -9.5F : -10.0F;

        // Waist pivot; the parts above it hang from the body.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
        body.m_171599_("torso", CubeListBuilder.m_171558_()
                .m_171514_(16, 16).m_171481_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F), PartPose.f_171404_);
        // Neck pivot
        body.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.m_171419_(0.0F, -12.0F, 0.0F));
        // Shoulder pivots
        body.m_171599_("rightArm", CubeListBuilder.m_171558_()
                .m_171514_(40, 16).m_171481_(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F),
                PartPose.m_171419_(-5.0F, shoulderY, 0.0F));
        body.m_171599_("leftArm", CubeListBuilder.m_171558_()
                .m_171514_(32, 48).m_171481_(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F),
                PartPose.m_171419_(5.0F, shoulderY, 0.0F));

        // Hip pivots; both legs turn and jump together with the body.
        PartDefinition bothLegs = root.m_171599_("bothLegs", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
        // Each 4-wide leg cube is centred on a pivot at x ±1.9, so the legs span -3.9..0.1 and
        // -0.1..3.9 and overlap by 0.2 in the middle.
        bothLegs.m_171599_("rightLeg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                PartPose.m_171419_(-1.9F, 0.0F, 0.0F));
        bothLegs.m_171599_("leftLeg", CubeListBuilder.m_171558_()
                .m_171514_(16, 48).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                PartPose.m_171419_(1.9F, 0.0F, 0.0F));
        return mesh;
    }

    /** Puts every part back to its built pose. */
    public void resetPose() {
        root.m_171331_().forEach(ModelPart::m_233569_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The root itself is skipped; drawing its two groups draws each attached part once.
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        bothLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
