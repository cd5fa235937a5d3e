/*
 * Static helpers for a sprite game drawn on a surface. The class holds tables of drawable IDs for
 * balls, targets, goalkeeper and coins, plus collision boxes given as fractions between 0 and 1.
 * It also provides shot math (angle, speed, distance scale), loading bitmaps with power-of-two
 * subsampling before scaling to the view size, building timed coin generators around a point, and
 * circle or rectangle-versus-circle collision tests. The collision overloads for Element and
 * ElementBmp reduce each pair of collision rectangles to the primitive tests and return the first
 * hit as CollisionData.
 */
package com.velravio.aldaza.surfaceview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.velravio.commons.tw_commons.utils.SecureRandomUtil;
import com.velravio.aldaza.surfaceview.generator.DataCoinGenerator;
import com.velravio.aldaza.surfaceview.generator.DataTarget;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * The values 0 and 1 match the two indexes of GOALKEEPER_RES_IDS.
     */
    public static final int GOALKEEPER_RES_ID_NORMAL = 0;
    public static final int GOALKEEPER_RES_ID_STOP = 1;

    static int[] BALL_RES_IDS = new int[] {
            R.drawable.sg_ball_0,
            R.drawable.sg_ball_1,
            R.drawable.sg_ball_2,
            R.drawable.sg_ball_3
    };

    /**
     * Eleven entries: frame 0 once, frames 1 to 4 twice each, then a transparent image last, so
     * stepping one index at a time holds each middle frame for two steps. The silver and gold
     * tables below follow the same layout, so the same index works for any rank.
     */
    private static final int[] TARGET_RED_RES_IDS = new int[] {
            R.drawable.sg_target_red_0,

            R.drawable.sg_target_red_1,
            R.drawable.sg_target_red_1,

            R.drawable.sg_target_red_2,
            R.drawable.sg_target_red_2,

            R.drawable.sg_target_red_3,
            R.drawable.sg_target_red_3,

            R.drawable.sg_target_red_4,
            R.drawable.sg_target_red_4,

            R.drawable.sg_target_transparent
    };

    private static final int[] TARGET_SILVER_RES_IDS = new int[] {
            R.drawable.sg_target_silver_0,

            R.drawable.sg_target_silver_1,
            R.drawable.sg_target_silver_1,

            R.drawable.sg_target_silver_2,
            R.drawable.sg_target_silver_2,

            R.drawable.sg_target_silver_3,
            R.drawable.sg_target_silver_3,

            R.drawable.sg_target_silver_4,
            R.drawable.sg_target_silver_4,

            R.drawable.sg_target_transparent
    };

    private static final int[] TARGET_GOLD_RES_IDS = new int[] {
            R.drawable.sg_target_gold_0,

            R.drawable.sg_target_gold_1,
            R.drawable.sg_target_gold_1,

            R.drawable.sg_target_gold_2,
            R.drawable.sg_target_gold_2,

            R.drawable.sg_target_gold_3,
            R.drawable.sg_target_gold_3,

            R.drawable.sg_target_gold_4,
            R.drawable.sg_target_gold_4,

            R.drawable.sg_target_transparent
    };

    static int GOALKEEPER_RES_IDS[] = new int[] {
            R.drawable.sg_goalkeeper_0,
            R.drawable.sg_goalkeeper_1,
    };

    /**
     * Fractional boxes: a wide lower box and a narrow upper box whose bottom edge (0.27) meets the
     * lower box's top edge.
     */
    static RectF[] GOALKEEPER_COLLISION_AREA = new RectF[] {
            new RectF(0.11f  , 0.27f, 0.89f, 0.95f),
            new RectF(0.36f, 0.1f  , 0.64f, 0.27f)
    };

    /**
     * Three thin strips: the left edge (3% wide), the top edge (4% tall) and the right edge (3%
     * wide). There is no bottom strip.
     */
    static RectF[] FRAME_COLLISION_AREA = new RectF[] {
            new RectF(0f   , 0f, 0.03f, 1f   ),
            new RectF(0f   , 0f, 1f   , 0.04f),
            new RectF(0.97f, 0f, 1f   , 1f   ),
    };

    /**
     * Frame order 1, 1, 2, 3. The spin table below uses the same images in the order 3, 3, 1, 2.
     */
    static int COIN_RES_IDS_SHATTER[] = new int[] {
            R.drawable.sg_coin_1,
            R.drawable.sg_coin_1,
            R.drawable.sg_coin_2,
            R.drawable.sg_coin_3,
    };

    static int COIN_RES_IDS_SPIN[] = new int[] {
            R.drawable.sg_coin_3,
            R.drawable.sg_coin_3,
            R.drawable.sg_coin_1,
            R.drawable.sg_coin_2,
    };

    /**
     * Returns degrees in [0, 360). Pointing toward smaller x is 0, smaller y is 90, larger x is
     * 180 and larger y is 270. The axis-aligned and zero-length cases return early because the
     * atan step divides by the y difference.
     */
    public static float calculateAngle(float x0, float y0, float x1, float y1) {
        float diffX = x1 - x0;
        float diffY = y1 - y0;
        if(diffX==0&&diffY==0){
            return 0;
        }
        else if(diffX==0){
            if(diffY<0){
                return 90f;
            }else{
                return 270f;
            }
        }
        else if(diffY==0){
            if(diffX<0){
                return 0f;
            }else{
                return 180f;
            }
        }
        float x = Math.abs(diffX);
        float y = Math.abs(diffY);
        // atan(|dx|/|dy|) is the angle away from the vertical axis, and the constant converts
        // radians to degrees. For dx = -1 and dy = -1, atan(1) gives 45, so the result is 90 - 45
        // = 45, halfway between 0 and 90. For dx = 1 and dy = 1, the result is 270 - 45 = 225.
        float ans = (float)(Math.atan(x/y) * 57.29577951308232);
        if (diffX < 0 && diffY < 0) { //向左上
            ans = 90 - ans;
        } else if (diffX > 0 && diffY < 0) { //向右上
            ans = 90 + ans;
        } else if (diffX < 0 && diffY > 0) { //向左下
            ans = 270 + ans;
        } else { //向右下
            ans = 270 - ans;
        }
        return ans;
    }

    /**
     * Finds the largest power of two that keeps both halved dimensions at least the view size. For
     * a 4000x3000 image and a 500x400 view: 1, then 2 (2000 and 1500 fit), then 4 (1000 and 750
     * fit), then stop because 375 < 400. The result is 4, which decodes to 1000x750, still no
     * smaller than the view.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int viewWidth, int viewHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > viewHeight || width > viewWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= viewHeight && (halfWidth / inSampleSize) >= viewWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 中心を基準としたRectFを生成する
     * @param centerX 中心のX座標
     * @param centerY 中心のY座標
     * @param width   横幅
     * @param height  高さ
     * @return 生成されたRectf
     */
    public static RectF centerToRectF(float centerX, float centerY, float width, float height) {
        float left = centerX - width * 0.5f;
        float top = centerY - height * 0.5f;
        return new RectF(
                left,
                top,
                left + width,
                top + height
        );
    }

    /**
     * GestureのVelocityYをView速度に変換する
     * @param velocityY VelocityY
     * @param min 最小値
     * @param max 最大値
     * @return 変換されたView速度
     */
    public static float convertGestureVelocityYToVelocity(float velocityY, float min, float max) {
        // abs makes upward and downward flings give the same speed. The value is divided by 1000
        // and then clamped. With -2500, min 1 and max 2, the steps give 2.5 and then 2.
        return Math.min(Math.max(Math.abs(velocityY) / 1000, min), max);
    }

    /**
     * Builds six groups of coins, one per region around the origin, with generateCount coins in
     * each: two per loop pass plus one more when the count is odd. The total is therefore 6 *
     * generateCount. A count of 0 gives an empty list.
     */
    public static List<DataCoinGenerator> createDataCoinGenerator(
            float originX,
            float originY,
            long timestamp,
            Element target,
            int generateCount
    ) {
        List<DataCoinGenerator> ans = new ArrayList<>();
        final int coinAngle = 6;
        SecureRandom random = SecureRandomUtil.tryGetStrong();

        // Region sizes come from 90% of the target's width and height, here called w and h.
        float targetGenerateWidth = target.width() * 0.9f;
        float targetGenerateHeight = target.height() * 0.9f;

        for (int i = 0; i < coinAngle; i++) {

            float X1;
            float Y1;
            float X2;
            float Y2;

            // Since i < 6, i % 6 equals i. Cases 0 and 1 are mirrored boxes spanning x from w to
            // 2w on either side of the origin and y from 2h before the origin up to the origin.
            // Cases 2 and 3 start at w/2 and lie 3h to 2h before it. Case 4 and the default (5)
            // span x from 0.75w to w on either side, with y from h to 2h past the origin.
            switch (i % coinAngle) {
                case 0:
                    X1 = originX + targetGenerateWidth;
                    Y1 = originY - targetGenerateHeight * 2;
                    X2 = X1 + targetGenerateWidth;
                    Y2 = Y1 + targetGenerateHeight * 2;
                    break;

                case 1:
                    X1 = originX - targetGenerateWidth;
                    Y1 = originY - targetGenerateHeight * 2;
                    X2 = X1 - targetGenerateWidth;
                    Y2 = Y1 + targetGenerateHeight * 2;
                    break;

                case 2:
                    X1 = originX + targetGenerateWidth / 2;
                    Y1 = originY - targetGenerateHeight * 3;
                    X2 = X1 + targetGenerateWidth;
                    Y2 = Y1 + targetGenerateHeight;
                    break;

                case 3:
                    X1 = originX - targetGenerateWidth / 2;
                    Y1 = originY - targetGenerateHeight * 3;
                    X2 = X1 - targetGenerateWidth;
                    Y2 = Y1 + targetGenerateHeight;
                    break;

                case 4:
                    X1 = originX + targetGenerateWidth * 3/4;
                    Y1 = originY + targetGenerateHeight;
                    X2 = originX + targetGenerateWidth;
                    Y2 = originY + targetGenerateHeight * 2;
                    break;

                default:
                    float rate = 3f / 4f;
                    X1   = originX - targetGenerateWidth * rate;  // X1
                    Y1   = originY + targetGenerateHeight;  // Y1
                    X2   = originX - targetGenerateWidth;  // X2
                    Y2   = originY + targetGenerateHeight * 2;  // Y2
            }

            // 前半と後半に1つずつ生成する
            for (int j = 0; j < generateCount / 2; j++) {
                int startMin;
                int startMax;

                // Delays are spread over a 0 to 200 window. Early pass j takes slice j of 2n, and
                // the mirrored late pass takes the matching slice from the end. For n = 4: j = 0
                // gives 0 to 25 and 175 to 200, and j = 1 gives 25 to 50 and 150 to 175.
                startMin = j * 200 / (generateCount * 2);
                startMax = (j + 1) * 200 / (generateCount * 2);

                ans.add(createDataCoinGenerator(
                        random,
                        timestamp,
                        getDelayTimestamp(random, startMin, startMax),
                        originX,
                        originY,
                        X1,
                        Y1,
                        X2,
                        Y2
                ));

                startMin = (generateCount * 2 - (j + 1)) * 200 / (generateCount * 2);
                startMax = (generateCount * 2 - j    ) * 200 / (generateCount * 2);

                ans.add(createDataCoinGenerator(
                        random,
                        timestamp,
                        getDelayTimestamp(random, startMin, startMax),
                        originX,
                        originY,
                        X1,
                        Y1,
                        X2,
                        Y2
                ));
            }

            // 奇数のときに中央付近で1つ追加
            if (generateCount % 2 == 1) {
                // The extra coin's window is centered on 100. For n = 5, 200 / 5 * 2 = 80 in
                // integer order, which gives 20 to 180.
                int startMin = 100 - 200 / generateCount * 2;
                int startMax = 100 + 200 / generateCount * 2;

                ans.add(createDataCoinGenerator(
                        random,
                        timestamp,
                        getDelayTimestamp(random, startMin, startMax),
                        originX,
                        originY,
                        X1,
                        Y1,
                        X2,
                        Y2
                ));
            }
        }
        return ans;
    }

    /**
     * scale is 1 or 1.2 with equal chance. It multiplies only the absolute X1 and X2, not their
     * offsets from the origin, so the shift grows with x. For example, X1 = 300 becomes 360. The
     * end time is always 700 after the delayed start.
     */
    private static DataCoinGenerator createDataCoinGenerator(
            SecureRandom random,
            long timestamp,
            int delayTimestamp,
            float originX,
            float originY,
            float X1,
            float Y1,
            float X2,
            float Y2
    ) {
        int scaleMulti = random.nextInt(2);
        float scale = 1f + scaleMulti * 0.2f;
        return new DataCoinGenerator(
                timestamp + delayTimestamp,
                timestamp + delayTimestamp + 700L,
                originX,
                originY,
                X1 * scale,
                Y1,
                X2 * scale,
                Y2
        );
    }

    /**
     * Returns 3 only for a count of exactly 10, and 2 for every other count.
     */
    public static int getCoinRound(int coinCount) {
        int coinRound = 2;
        if (coinCount == 10) {
            coinRound = 3;
        }
        return coinRound;
    }

    /**
     * Adds a random multiple of 10 below the width of the range to startMin. For 25 to 50, the
     * width is 25, nextInt(2) gives 0 or 10, and the result is 25 or 35. A width under 10,
     * including a negative one, returns startMin unchanged.
     */
    private static int getDelayTimestamp(
            SecureRandom random,
            int startMin,
            int startMax
    ) {
        int delayTimestamp = 0;
        int diff = startMax - startMin;
        if (diff >= 10) {
            delayTimestamp = random.nextInt(diff / 10) * 10;
        }
        return delayTimestamp + startMin;
    }

    /**
     * inJustDecodeBounds fills only outWidth and outHeight without allocating pixels. An
     * OutOfMemoryError is caught, so the caller still receives the options object.
     */
    public static BitmapFactory.Options getBitmapSize(
            Resources res,
            int resId
    ) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError e) {

        }
        return options;
    }

    public static float getDistanceScale(
            float duration,
            float distance
    ) {
        // Computes ln(duration + 1) / ln(0.009 * distance + 1). For distance 1000, the base is ln
        // 10, so duration 99 gives ln 100 / ln 10 = 2.
        return (float) (Math.log(duration + 1) / Math.log(distance * 0.009f + 1));
    }

    /**
     * Same center, with size multiplied by 2.5, so a size of 40 becomes 100.
     */
    public static DataTarget getEasyModeTarget(DataTarget dataTarget) {
        float centerX = dataTarget.getCenterX();
        float centerY = dataTarget.getCenterY();
        float size    = dataTarget.getSize() * 2.5f;
        return new DataTarget(centerX, centerY, size);
    }

    public static int[] getTargetResIds(int rank) {
        // Rank 201 selects gold and 202 selects silver. Any other rank falls to the red table.
        switch (rank) {
            default:
                return TARGET_RED_RES_IDS;

            case 201:
                return TARGET_GOLD_RES_IDS;

            case 202:
                return TARGET_SILVER_RES_IDS;
        }
    }

    public static float getVelocity(
            float duration,
            float distance
    ) {
        // Equivalent to (0.009 * distance + 1) raised to the power duration / distance, minus 1.
        // For distance 1000 and duration 1000, this is 10^1 - 1 = 9.
        return (float) (Math.exp((Math.log(distance * 0.009f + 1) * duration) / distance) - 1);
    }

    /**
     * 円と円が衝突しているかどうかを判定する
     * @param x0 の中心のx座標
     * @param y0 の中心のy座標
     * @param radius0 の半径
     * @param x1 の中心のx座標
     * @param y1 の中心のy座標
     * @param radius1 の半径
     * @return 衝突したかの判定結果 true:衝突, false:非衝突
     */
    public static CollisionData isCollisionCircle(float x0, float y0, float radius0, float x1, float y1, float radius1){
        float distance = (float)Math.sqrt(Math.pow(x0 - x1, 2.0) + Math.pow(y0 - y1, 2.0));
        float radiusSum = radius1 + radius0;
        // Touching circles (distance equal to the radius sum) count as a collision.
        if (distance <= radiusSum) {
            // 衝突
            float collisionX;
            float collisionY;

            // Each axis is handled separately, taking circle 0's bounding-box edge on the side
            // facing circle 1 and moving back by half the overlap. For x0 = 0, r0 = 5, x1 = 8, r1
            // = 5 and equal y: distance 8, overlap 2, so collisionX = 0 + 5 - 1 = 4. Equal y falls
            // to the else branch, giving collisionY = 1 + (0 - 5) = -4.
            if (x0 < x1) { // 左から
                collisionX = x0 + radius0 - (radiusSum - distance) * 0.5f;
            } else { // 右から
                collisionX = (radiusSum - distance) * 0.5f + (x0 - radius0);
            }

            if (y0 < y1) { // 上から
                collisionY = y0 + radius0 - (radiusSum - distance) * 0.5f;
            } else { // 下から
                collisionY = (radiusSum - distance) * 0.5f + (y0 - radius0);
            }

            return new CollisionData(collisionX, collisionY);
        }
        //非衝突
        return new CollisionData();
    }

    @NonNull
    public static CollisionData isCollisionRectangleCircle(
            RectF rect,
            float cicleX,
            float circleY,
            float circleRadius
    ) {

        // Clamping the circle center into the rectangle gives the rectangle point nearest to it.
        // If the center lies inside, that point is the center itself, at distance 0.
        float rectCenterX;
        if (cicleX < rect.left) {
            rectCenterX = rect.left;
        } else if (cicleX > rect.right) {
            rectCenterX = rect.right;
        } else {
            rectCenterX = cicleX;
        }

        float rectCenterY;
        if (circleY < rect.top) {
            rectCenterY = rect.top;
        } else if (circleY > rect.bottom) {
            rectCenterY = rect.bottom;
        } else {
            rectCenterY = circleY;
        }

        // A zero-radius circle at the nearest point collides exactly when that point lies within
        // circleRadius of the center. The returned point is the nearest point, not the one
        // computed by isCollisionCircle.
        if (isCollisionCircle(rectCenterX, rectCenterY, 0, cicleX, circleY, circleRadius).isCollision()) {
            return new CollisionData(rectCenterX, rectCenterY);
        }
        return new CollisionData();
    }

    public static Bitmap loadBitmap(
            Resources res,
            int resId,
            int viewWidth,
            int viewHeight,
            BitmapFactory.Options options
    ) {

        // A null options object is replaced by a bounds-only decode. Either way, the sample size
        // comes from a second, fresh bounds decode, and the passed options object is modified in
        // place.
        if (options == null) {
            options = getBitmapSize(res, resId);
        }
        options.inSampleSize = calculateInSampleSize(getBitmapSize(res, resId), viewWidth, viewHeight);
        // Must be reset after the bounds decodes, or the next call would return no pixels.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        // Scales to exactly viewWidth by viewHeight, so the image's aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, true);
    }

    public static Bitmap[] loadBitmaps(
            Resources res,
            int[] resIds,
            int viewWidth,
            int viewHeight
    ) {
        return loadBitmaps(res, resIds, viewWidth, viewHeight, null);
    }

    public static Bitmap[] loadBitmaps(
            Resources res,
            int[] resIds,
            int viewWidth,
            int viewHeight,
            BitmapFactory.Options options
    ) {
        // One options object is shared across every resource. This works because loadBitmap
        // overwrites inSampleSize and inJustDecodeBounds before each decode. Results keep the
        // order of resIds.
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int resId : resIds) {
            bitmaps.add(loadBitmap(res, resId, viewWidth, viewHeight, options));
        }

        return bitmaps.toArray(new Bitmap[0]);
    }

    /**
     * Treats each collision rectangle of both sprites as a circle at its center with radius half
     * its width, ignoring height. Pairs are checked in order, and the labeled break returns the
     * first hit.
     */
    public static CollisionData isCollisionCircle(ElementBmp player, ElementBmp fire) {
        CollisionData collisionData = null;
        outside:
        for (RectF rect0 : player.getCollisionArea()) {
            for (RectF rect1 : fire.getCollisionArea()) {
                collisionData = isCollisionCircle(
                        rect0.centerX(),
                        rect0.centerY(),
                        rect0.width() * 0.5f,
                        rect1.centerX(),
                        rect1.centerY(),
                        rect1.width() * 0.5f
                );
                if (collisionData.isCollision()) {
                    break outside;
                }
            }
        }
        // collisionData stays null when either area list is empty, so that case also yields a
        // non-colliding result.
        return collisionData != null && collisionData.isCollision() ? collisionData : new CollisionData();
    }

    @NonNull
    public static CollisionData isCollisionRectangleCircle(Element element, ElementBmp elementBmp) {
        CollisionData collisionData = null;
        if (element != null && elementBmp != null) {
            outside:
            for (RectF rectF : element.getCollisionArea()) {
                for (RectF rectFBmp : elementBmp.getCollisionArea()) {
                    collisionData = isCollisionRectangleCircle(
                            rectF,
                            rectFBmp.centerX(),
                            rectFBmp.centerY(),
                            rectFBmp.width() * 0.5f
                    );
                    if (collisionData.isCollision()) {
                        break outside;
                    }
                }
            }
        }
        return collisionData != null && collisionData.isCollision() ? collisionData : new CollisionData();
    }

    /**
     * Immutable result. x and y are meaningful only when isCollision() is true, and the
     * no-argument form is (0, 0, false).
     */
    public static class CollisionData {
        private final float x;
        private final float y;
        private final boolean collision;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public CollisionData() {
            this(0, 0, false);
        }

        public CollisionData(float x, float y) {
            this(x, y, true);
        }

        public boolean isCollision() {
            return collision;
        }

        public CollisionData(float x, float y, boolean collision) {
            this.x = x;
            this.y = y;
            this.collision = collision;
        }
    }
}
