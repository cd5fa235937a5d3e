/*
 * Lays out the scene for one shot from the display size: goal frame, its background, net, target,
 * ball and goalkeeper, plus the movement areas and the drop, fling and velocity limits. The
 * constructor's order matters because later steps read earlier results. The target area is cut
 * from the net, the goalkeeper hangs below the frame edge, and the limits come from the frame and
 * the ball collision size. createDefenseObjectData later builds an optional defense element and
 * its generator from game parameters.
 */
package com.velravio.aldaza.surfaceview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.TypedValue;

import com.velravio.aggregator.R;
import com.velravio.commons.tw_commons.utils.SecureRandomUtil;
import com.velravio.aldaza.surfaceview.generator.DataBall;
import com.velravio.aldaza.surfaceview.generator.DataDefenseObjGenerator;
import com.velravio.aldaza.surfaceview.generator.DataDefenseObjLightningGenerator;
import com.velravio.aldaza.surfaceview.generator.DataDefenseUFOGenerator;
import com.velravio.aldaza.surfaceview.generator.DataTarget;
import com.velravio.aldaza.surfaceview.generator.GameParameters;

import java.util.Random;

public class ObjectBallConfig {
    public final ElementBmp frameEdge;
    public final ElementBmp frameEdgeBg;

    final ElementBmp frameNet;
    final ElementBmp target;
    final ElementBmp ball;
    final ElementBmp goalkeeper;

    /**
     * Inner part of the net, inset 8% of the net width on each side, 12% of its height at the top
     * and 15% at the bottom; the target starts at its center.
     */
    final RectF targetMoveArea;

    /**
     * Equals 11% of display width and is used as a diameter to pad the drop and fling limits,
     * independent of the ball's drawn size.
     */
    final float ballCollisionSize;

    final float dropMaxY;

    final float flingMaxY;
    final float flingMinY;

    /**
     * Bounds obtained from Utils.getVelocity for the distance from the ball's center up to
     * flingMaxY and up to flingMinY.
     */
    final float minVelocity;
    final float maxVelocity;

    // keeper area
    final RectF goalKeeperMoveArea;
    final float dropMinX;
    final float dropMaxX;

    public ObjectBallConfig(Context context, final int displayWidthPx, final int displayHeightPx, final int targetIndex) {
        // Only used below to pick the goalkeeper's starting x.
        Random random = SecureRandomUtil.tryGetStrong();

        Resources resources = context.getResources();

        frameEdge = createFrameEdge(resources, displayWidthPx, displayHeightPx);
        frameEdge.setCollisionArea(Utils.FRAME_COLLISION_AREA);

        frameEdgeBg = createFrameEdgeBg(resources, displayWidthPx, displayHeightPx);

        frameNet = createElementNet(resources, displayWidthPx, displayHeightPx);

        // Must run after frameNet is created, and before the target, which is centered in this
        // area.
        targetMoveArea = createTargetMoveArea();
        target = createElementTarget(resources, targetIndex, displayWidthPx);

        ballCollisionSize = getBallCollisionDiameter(displayWidthPx);
        ball = createElementBall(resources, displayWidthPx, displayHeightPx);

        // Reads frameEdge.bottom(), so frameEdge has to exist first.
        goalkeeper = createGoalkeeper(resources, displayWidthPx, displayHeightPx);
        goalkeeper.setCollisionArea(Utils.GOALKEEPER_COLLISION_AREA);

        // Insetting by half the goalkeeper width means any center inside this area keeps the
        // goalkeeper horizontally within the frame; vertically the area matches the goalkeeper.
        goalKeeperMoveArea = new RectF(frameEdge.left() + goalkeeper.width() * 0.5f, goalkeeper.top(), frameEdge.right() - goalkeeper.width() * 0.5f, goalkeeper.bottom());
        // The center x falls from left up to left plus width minus one. With a frame from 50 to
        // 950 and a keeper 200 wide, the area is 150 to 850 and the center is drawn from 150 to
        // 849. nextInt needs the width to truncate to at least 1.
        goalkeeper.setCenter(goalKeeperMoveArea.left + random.nextInt((int) goalKeeperMoveArea.width()), goalkeeper.centerY());

        // Keeps dropped balls 0.95 collision sizes away from each side of the frame.
        dropMinX = frameEdge.left() + 0.95f * ballCollisionSize;
        dropMaxX = frameEdge.right() - 0.95f * ballCollisionSize;
        // With height 2000 and width 1000, the frame top is 300; a frame bottom of 900 with a
        // collision size of 110 gives dropMaxY 900 - 50 - 55 = 795, flingMaxY 795 - 82.5 = 712.5
        // and flingMinY 150.
        dropMaxY = frameEdge.bottom - displayHeightPx * 0.025f - 0.5f * ballCollisionSize;
        flingMaxY = dropMaxY - 0.75f * ballCollisionSize;
        flingMinY = frameEdge.top * 0.5f;
        // flingMaxY is the nearer limit, so minVelocity uses the shorter distance from the ball's
        // center.
        minVelocity = Utils.getVelocity(ball.centerY() - this.flingMaxY, ball.centerY());
        maxVelocity = Utils.getVelocity(ball.centerY() - this.flingMinY, ball.centerY());
    }

    private ElementBmp createFrameEdge(Resources resources, final int displayWidthPx, final int displayHeightPx) {
        BitmapFactory.Options sizeOptions = Utils.getBitmapSize(resources, R.drawable.sg_gate_frame);
        // The width is 90% of the display and the height keeps the drawable's aspect ratio; a
        // 600x300 image on a 1000-wide display becomes 900x450 with left at 50. The top sits at
        // 15% of the display height.
        float frameEdgeWidth = displayWidthPx * 0.9F;
        float frameEdgeHeight = sizeOptions.outHeight * frameEdgeWidth / sizeOptions.outWidth;

        float frameEdgeLeft = (displayWidthPx - frameEdgeWidth) * 0.5f;
        float frameEdgeTop = 0.15f * displayHeightPx;

        return new ElementBmp(Utils.loadBitmap(resources, R.drawable.sg_gate_frame, (int) frameEdgeWidth, (int) frameEdgeHeight, sizeOptions),
                frameEdgeLeft, frameEdgeTop, frameEdgeLeft + frameEdgeWidth, frameEdgeTop + frameEdgeHeight);
    }

    private ElementBmp createFrameEdgeBg(Resources resources, final int displayWidthPx, final int displayHeightPx) {
        // Uses the same geometry as the frame edge so that the background lines up with it
        // exactly.
        BitmapFactory.Options sizeOptions = Utils.getBitmapSize(resources, R.drawable.sg_gate_frame_bg);
        float frameEdgeWidth = displayWidthPx * 0.9F;
        float frameEdgeHeight = sizeOptions.outHeight * frameEdgeWidth / sizeOptions.outWidth;

        float frameEdgeLeft = (displayWidthPx - frameEdgeWidth) * 0.5f;
        float frameEdgeTop = 0.15f * displayHeightPx;

        return new ElementBmp(Utils.loadBitmap(resources, R.drawable.sg_gate_frame_bg, (int) frameEdgeWidth, (int) frameEdgeHeight, sizeOptions),
                frameEdgeLeft, frameEdgeTop, frameEdgeLeft + frameEdgeWidth, frameEdgeTop + frameEdgeHeight);
    }

    private ElementBmp createGoalkeeper(Resources resources, final int width, final int height) {
        BitmapFactory.Options sizeOptions = Utils.getBitmapSize(resources, Utils.GOALKEEPER_RES_IDS[0]);
        // Height is 20% of display height and the bottom sits 2.5% of display height below the
        // frame bottom. Width keeps the aspect ratio of the first frame, every frame is decoded at
        // that size, and the result is centered horizontally and does not loop.
        float targetHeight = height * 0.2f;
        float targetBottom = height * 0.025f + frameEdge.bottom();
        float targetWidth = sizeOptions.outWidth * targetHeight / sizeOptions.outHeight;
        float targetLeft = width * 0.5f - 0.5f * targetWidth;
        return new ElementBmp(Utils.loadBitmaps(resources, Utils.GOALKEEPER_RES_IDS, (int) targetWidth, (int) targetHeight, sizeOptions),
                false, targetLeft, targetBottom - targetHeight, targetLeft + targetWidth, targetBottom);
    }

    private ElementBmp createElementBall(Resources resources, final int displayWidthPx, final int displayHeightPx) {
        // Sized from display height, unlike the collision size. The value named bottom is used as
        // the center y, so the ball's lower edge sits 40 dp above the bottom of the display. Its
        // frames loop.
        float ballSize = 0.125F * displayHeightPx;
        float bottom = displayHeightPx - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, (resources.getDisplayMetrics())) - 0.5f * ballSize;
        RectF rect = Utils.centerToRectF(displayWidthPx * 0.5f, bottom, ballSize, ballSize);
        return new ElementBmp(
                Utils.loadBitmaps(resources, Utils.BALL_RES_IDS, (int) ballSize, (int) ballSize),
                true, rect.left, rect.top, rect.right, rect.bottom
        );
    }

    private ElementBmp createElementTarget(Resources resources, final int type, final int displayWidthPx) {
        // A square 14% of display width, centered in targetMoveArea and not looping; type selects
        // which frame set is loaded.
        float size = displayWidthPx * 0.14F;
        RectF centerRect = Utils.centerToRectF(targetMoveArea.centerX(), targetMoveArea.centerY(), size, size);
        return new ElementBmp(
                Utils.loadBitmaps(resources, Utils.getTargetResIds(type), (int) size, (int) size),
                false, centerRect.left, centerRect.top, centerRect.right, centerRect.bottom
        );
    }

    private ElementBmp createElementNet(Resources resources, final int displayWidthPx, final int displayHeightPx) {
        // Same geometry as the frame edge, so the net covers the frame exactly.
        BitmapFactory.Options sizeOptions = Utils.getBitmapSize(resources, R.drawable.sg_gate_net);
        float width = displayWidthPx * 0.9F;
        float height = sizeOptions.outHeight * width / sizeOptions.outWidth;
        float left = (displayWidthPx - width) * 0.5f;
        float top = displayHeightPx * 0.15F;
        return new ElementBmp(Utils.loadBitmap(resources, R.drawable.sg_gate_net, (int) width, (int) height, sizeOptions),
                left, top, left + width, top + height);
    }

    private RectF createTargetMoveArea() {
        float left = frameNet.left() + frameNet.width() * 0.08f;
        float top = frameNet.top() + frameNet.height() * 0.12f;
        float right = frameNet.right() - frameNet.width() * 0.08f;
        float bottom = frameNet.bottom() - frameNet.height() * 0.15f;
        return new RectF(left, top, right, bottom);
    }

    private float getBallCollisionDiameter(final int displayWidthPx) {
        return displayWidthPx * 0.11F;
    }

    public ObjectBallDefenseObjectData createDefenseObjectData(Context context, Resources resources, GameParameters params, DataBall ball, DataTarget target, float size) {
        final ElementBmp elementDefenseObj;
        final DataDefenseObjGenerator dataDefenseObjGenerator;
        // The ufo and lightning strategies each build an invisible element, with alphaProportion
        // 0, whose width is a fraction of size and whose height keeps the aspect ratio. The left
        // edge comes from half the target's width, not from its position. Any other strategy
        // yields data holding two nulls, so callers must check.
        switch (params.getDefenseStrategy()) {
            case "ufo":
                BitmapFactory.Options sizeOptions = Utils.getBitmapSize(resources, R.drawable.sg_ufo);
                float defenseObjWidth = size * 0.5f;
                float defenseObjHeight = sizeOptions.outHeight * defenseObjWidth / sizeOptions.outWidth;
                float defenseObjTargetLeft = this.target.width() * 0.5f - 0.5f * defenseObjWidth;
                // Only the UFO takes its top from a dimension resource; the lightning starts at y
                // 0.
                float defenseObjTop = context.getResources().getDimension(R.dimen.sg_ufo_top);
                elementDefenseObj = new ElementBmp(Utils.loadBitmap(resources, R.drawable.sg_ufo, (int) defenseObjWidth, (int) defenseObjHeight, sizeOptions),
                        defenseObjTargetLeft, defenseObjTop, defenseObjTargetLeft + defenseObjWidth, defenseObjTop + defenseObjHeight, 0f);
                dataDefenseObjGenerator = new DataDefenseUFOGenerator(elementDefenseObj, ball, params);
                break;
            case "lightning":
                BitmapFactory.Options options = Utils.getBitmapSize(resources, R.drawable.sg_thunder);
                float lightningWidth = size * 0.4f;
                float lightningHeight = options.outHeight * lightningWidth / options.outWidth;
                float left = this.target.width() * 0.5f - 0.5f * lightningWidth;
                float top = 0f;
                elementDefenseObj = new ElementBmp(Utils.loadBitmap(resources, R.drawable.sg_thunder, (int) lightningWidth, (int) lightningHeight, options),
                        left, top, left + lightningWidth, lightningHeight + top, 0f);
                // Unlike the UFO generator, this one also receives the config itself.
                dataDefenseObjGenerator = new DataDefenseObjLightningGenerator(elementDefenseObj, ball, params, this);
                break;
            default:
                elementDefenseObj = null;
                dataDefenseObjGenerator = null;
        }
        return new ObjectBallDefenseObjectData(elementDefenseObj, dataDefenseObjGenerator);
    }

    @Override
    public String toString() {
        return "ObjectBallConfig{" +
                "frameEdge=" + frameEdge +
                "frameNet=" + frameNet +
                ", target=" + target +
                ", ball=" + ball +
                ", goalkeeper=" + goalkeeper +
                ", targetMoveArea=" + targetMoveArea +
                ", ballCollisionSize=" + ballCollisionSize +
                ", flingMaxY=" + flingMaxY +
                ", flingMinY=" + flingMinY +
                ", dropMaxY=" + dropMaxY +
                ", minVelocity=" + minVelocity +
                ", maxVelocity=" + maxVelocity +
                '}';
    }

}
