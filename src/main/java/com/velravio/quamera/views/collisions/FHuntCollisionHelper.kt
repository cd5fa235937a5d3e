/*
 * Decides whether a fired knife image touches a fruit image by first testing their screen
 * rectangles and then comparing the non-transparent pixels of both drawables. setup supplies the
 * view model, which holds the knife mode and angle, and a column stride. prepareKnifeCoordinates
 * scans the knife's blade area once and caches, for each row offset from the knife top, the
 * leftmost and rightmost opaque x. isViewColliding builds both rectangles, rotates the fruit
 * bitmap and hands off to breakCheck, which splits the fruit into twelve strips and runs validate
 * on each in its own async task; validate uses the cached rows for an unrotated knife and rebuilds
 * the rows in validatePixel otherwise.
 */
package com.velravio.quamera.views.collisions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import com.velravio.commons.utils.toBitmap
import com.velravio.quamera.utils.objects.KNIFE
import com.velravio.quamera.viewmodels.QuameRaViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Once the row cache holds any row it is kept for the life of the instance, because nothing here
 * empties a filled cache; a knife whose size or image changes keeps the old rows.
 */
class FHuntCollisionHelper {

    /**
     * Uses pixel-to-pixel collision between the knife and the fruits.
     */

    private var knifeCoOrdinates = HashMap<Int, Pair<Int?, Int?>>()

    /**
     * Null until setup runs; while null, isViewColliding returns false because the knife mode
     * check cannot see FIRED.
     */
    private var fhViewModel : QuameRaViewModel? = null
    /**
     * Column stride used by validateCollision for strips marked stepped; with 3, only every third
     * x in those strips is tested. It must stay positive, since Kotlin's step throws
     * IllegalArgumentException otherwise.
     */
    private var mFruitSteps = 1

    /**
     * Set by isViewColliding just before breakCheck, so validate can pass it to validatePixel for
     * the angled case.
     */
    private var knifeView : AppCompatImageView? = null
    /**
     * Blade size cached by prepareKnifeCoordinates; until that runs both stay 0, the unrotated
     * knife rect has no area and Rect.intersects reports no overlap.
     */
    private var bladeWidth = 0
    private var bladeHeight= 0

    fun isViewColliding(
        fruit: ImageView,
        knifeView: AppCompatImageView?,
    ): Boolean {
        // Without a knife view there is nothing to compare, so there is no collision.
        knifeView ?: return false

        // check knife state
        if (fhViewModel?.uiKnifeMode?.value != KNIFE.FIRED) return false

        // A null angle takes the else branch below, so it is handled as angled and goes through
        // validatePixel.
        val knifeAngle = fhViewModel?.uiKnifeAngle?.value
        // For an unrotated knife the cached blade size is placed at the knife's current x and y;
        // e.g. a 120x200 view cached earlier gives a 120x116 rect.
        val knifeBounds = if (knifeAngle == 0) {
            Rect(
                knifeView.x.toInt(),
                knifeView.y.toInt(),
                (knifeView.x + bladeWidth).toInt(),
                (knifeView.y + bladeHeight).toInt(),
            )
        } else {
            // For any other angle the rect is recomputed from the current view size, keeping the
            // top 58% as blade, so it follows size changes the cache did not see.
            Rect(
                knifeView.x.toInt(),              // left
                knifeView.y.toInt(),              // top
                (knifeView.x + knifeView.width).toInt(),         // right
                knifeView.y.toInt() + (knifeView.height * 0.58f).toInt() // bottom
            )
        }

        // Built from x and y, which include translation, in the same space as the knife rect; the
        // fruit's rotation is not applied to the rect, only to its bitmap below.
        val fruitBounds = Rect(
            fruit.x.toInt(),              // left
            fruit.y.toInt(),              // top
            (fruit.x + fruit.width).toInt(),         // right
            (fruit.y + fruit.height).toInt() // bottom
        )

        // Cheap rejection before any bitmap work; Rect.intersects needs a real overlap, so rects
        // that only share an edge do not count.
        val intersects = Rect.intersects(knifeBounds, fruitBounds)
        if (!intersects) return false

        // The fruit bitmap is rotated by the view's rotation so pixel lookups match the drawn
        // orientation; a new bitmap is made on every call that passes the rect test.
        @Suppress("DuplicatedCode")
        val fruitDWType = rotate(
            toBitmap(fruit.drawable),
            fruit.rotation
        )

        this.knifeView = knifeView
        return breakCheck(
            knifeBounds,
            fruitBounds,
            fruitDWType,
            fruit,
            (knifeAngle != 0),
            knifeView
        )
    }

    /**
     * Must run after the knife is laid out and before unrotated checks, because validateCollision
     * skips every row absent from the cache and then returns false.
     */
    fun prepareKnifeCoordinates(knifeView: AppCompatImageView) {
        // Runs only until one row has been recorded; later calls return here and reuse the cache.
        if (knifeCoOrdinates.isNotEmpty()) return

        // cache bounds
        bladeWidth = knifeView.width
        // The top 58% of the view is taken as blade; e.g. height 200 gives 116 rows.
        bladeHeight = (knifeView.height * 0.58f).toInt()

        // Knife not laid out yet: return with the cache empty so a later call can retry.
        if (bladeWidth == 0) return
        knifeCoOrdinates.clear()
        // Rows are stored relative to the knife's y, so the cache stays valid as the knife moves;
        // validateCollision subtracts the current knife top to match.
        val knifeViewY = knifeView.y.toInt()

        val knifeH = knifeViewY + bladeHeight
        @Suppress("DuplicatedCode")
        val knifeDWType = rotate(
            toBitmap(knifeView.drawable),
            knifeView.rotation
        )
        // Scale from view pixels to bitmap pixels; e.g. a 240-wide bitmap in a 120-wide view gives
        // 2, so view column 10 reads bitmap column 20. For rotations that are not multiples of 90
        // degrees the rotated bitmap is its larger bounding box, and this scale squeezes it into
        // the view box.
        val xCo = knifeDWType.width / (knifeView.right - knifeView.left).toFloat()
        val yCo = knifeDWType.height / (knifeView.bottom - knifeView.top).toFloat()
        for (k in knifeView.top..<knifeH) {
            for (x in knifeView.left..<knifeView.right){
                val nX = ((x - knifeView.left) * xCo).toInt()
                val nY = ((k - knifeView.top) * yCo).toInt()
                // Keeps getPixel inside the bitmap, which throws IllegalArgumentException for
                // coordinates outside it.
                if (nX in 0..<knifeDWType.width && nY in 0..<knifeDWType.height) {
                    if (hasPixel(knifeDWType.getPixel(nX, nY))) {
                        // Each opaque blade pixel widens the span recorded for its row.
                        recordCoordinates(x, k - knifeViewY)
                    }
                }
            }
        }
    }

    /**
     * Splits the fruit rect into two rows of six strips cut at 0, 10, 25, 50, 75, 90 and 100% of
     * its width; e.g. left 100 and width 200 give edges 100, 120, 150, 200, 250, 280, 300. Each
     * strip is checked by validate in its own async task, and the result is true when any strip
     * reports true.
     */
    private fun breakCheck(
        kBounds: Rect,
        fruitBounds: Rect,
        fBmp: Bitmap,
        fruit : ImageView,
        isAngled : Boolean,
        knifeView: AppCompatImageView?
    ): Boolean {

        // cache margins for fruits
        val fruitYTop = fruitBounds.top
        // Midline shared by both halves; e.g. top 40 and height 100 give 90, so lower strips span
        // 90 to 140 and upper strips 40 to 90.
        val fruitYMid = fruitBounds.top + (fruitBounds.height() * 0.5).toInt()
        val fruitYBtm = fruitBounds.bottom

        val fruitX000 = fruitBounds.left
        val fruitX010 = fruitBounds.left + (fruitBounds.width() * 0.1).toInt()
        val fruitX025 = fruitBounds.left + (fruitBounds.width() * 0.25).toInt()
        val fruitX050 = fruitBounds.left + (fruitBounds.width() * 0.5).toInt()
        val fruitX075 = fruitBounds.left + (fruitBounds.width() * 0.75).toInt()
        val fruitX090 = fruitBounds.left + (fruitBounds.width() * 0.9).toInt()
        val fruitX100 = fruitBounds.right

        val fruitSize = Pair(fruit.width.toFloat(), fruit.height.toFloat())
        val fruitPos = Pair(fruit.x.toInt(), fruit.y.toInt())
        // Current knife top, which validateCollision subtracts from screen rows to get cache row
        // offsets; the rect top is used only when knifeView is null.
        val knifeTop = knifeView?.y?.toInt() ?: kBounds.top

        var isCollided = false
        // With a null fhViewModel nothing is launched and the method returns false.
        fhViewModel?.viewModelScope?.launch {
            runBlocking {
                isCollided = coroutineScope {
                    val asyncTasks = listOf(
                        // lower half
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX025, fruitYMid, fruitX050, fruitYBtm),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX050, fruitYMid, fruitX075, fruitYBtm),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX075, fruitYMid, fruitX090, fruitYBtm),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            // The two outer 10% strips in each half pass false, so every column
                            // there is scanned; the other strips use the mFruitSteps stride.
                            validate(
                                false,
                                kBounds,
                                Rect(fruitX090, fruitYMid, fruitX100, fruitYBtm),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                false,
                                kBounds,
                                Rect(fruitX000, fruitYMid, fruitX010, fruitYBtm),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX010, fruitYMid, fruitX025, fruitYBtm),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        // upper half
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX025, fruitYTop, fruitX050, fruitYMid),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX050, fruitYTop, fruitX075, fruitYMid),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX075, fruitYTop, fruitX090, fruitYMid),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                false,
                                kBounds,
                                Rect(fruitX090, fruitYTop, fruitX100, fruitYMid),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                false,
                                kBounds,
                                Rect(fruitX000, fruitYTop, fruitX010, fruitYMid),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                        async {
                            validate(
                                true,
                                kBounds,
                                Rect(fruitX010, fruitYTop, fruitX025, fruitYMid),
                                fBmp,
                                isAngled,
                                fruitSize,
                                fruitPos,
                                knifeTop,
                            )
                        },
                    )
                    // awaitAll waits for all twelve tasks, and contains(true) then folds their
                    // results into one flag.
                    asyncTasks.awaitAll()
                }.contains(true)
            }
        }
        return isCollided
    }

    /**
     * postRotate turns by degrees about the origin and createBitmap sizes the result to the
     * rotated bounds, with filtering on; e.g. 90 degrees swaps width and height.
     */
    private fun rotate(bitmap: Bitmap, rotationX : Float) : Bitmap {

        val matrix = Matrix()
        matrix.postRotate(rotationX)
        return Bitmap.createBitmap(
            bitmap, 0, 0,
            bitmap.width, bitmap.height,
            matrix, true
        )
    }

    /**
     * Only a value equal to Color.TRANSPARENT, which is 0, counts as empty; a pixel with alpha 0
     * but other colour bits set still counts as drawn.
     */
    fun hasPixel(pixel: Int): Boolean {
        return if (pixel != Color.TRANSPARENT) true else {
            return false
        }
    }

    /**
     * Must be called before isViewColliding, which reads the knife mode and angle from this view
     * model.
     */
    fun setup(viewModel: QuameRaViewModel, mFruitSteps: Int) {
        this.fhViewModel = viewModel
        this.mFruitSteps = mFruitSteps
    }

    /**
     * True only when the strip overlaps the knife rect and the chosen pixel test finds a point
     * opaque in both images. The angled path ignores stepped and knifeTopValue; the other path
     * relies on the cache from prepareKnifeCoordinates.
     */
    internal fun validate(
        stepped : Boolean,
        knifeBounds: Rect,
        fruitBounds: Rect,
        fruitDWType: Bitmap,
        angled : Boolean,
        realFruitSize : Pair<Float, Float>,
        realFruitPosition : Pair<Int, Int>,
        knifeTopValue : Int
    ) : Boolean {
        // validate the parts collided or not
        if (Rect.intersects(knifeBounds, fruitBounds)) {
            // Uses the knifeView field stored by isViewColliding, not a parameter.
            if (angled) {
                if (validatePixel(
                        knifeBounds,
                        fruitBounds,
                        fruitDWType,
                        realFruitSize,
                        realFruitPosition.first,
                        realFruitPosition.second,
                        knifeView
                    )
                ) return true
            } else {
                if (validateCollision(
                        stepped,
                        knifeBounds,
                        fruitBounds,
                        fruitDWType,
                        realFruitSize,
                        realFruitPosition.first,
                        realFruitPosition.second,
                        knifeTopValue
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun validateCollision(
        stepped : Boolean,
        knifeBounds: Rect,
        partBounds: Rect,
        fruitDWType: Bitmap,
        realFruitSize : Pair<Float, Float>,
        realFruitX: Int,
        realFruitY: Int,
        knifeTopValue : Int
    ) : Boolean {

        // Searches only where the strip and knife rect overlap; e.g. strip x 150 to 200 and knife
        // x 180 to 300 give columns 180 to 199.
        val leftToSearch = maxOf(partBounds.left, knifeBounds.left)
        val rightToSearch = minOf(partBounds.right, knifeBounds.right)
        val topToSearch = maxOf(knifeBounds.top, partBounds.top)
        val bottomToSearch = minOf(partBounds.bottom, knifeBounds.bottom)

        val incIt = if (stepped) mFruitSteps else 1
        val xCo = fruitDWType.width / realFruitSize.first
        val yCo = fruitDWType.height / realFruitSize.second
        for (y in topToSearch..<bottomToSearch) {
            // Turns a screen row into a cache row; e.g. knife top 500 and row 530 give 30. Rows
            // with no opaque blade pixel are skipped.
            val ry = y - knifeTopValue
            if (!knifeCoOrdinates.containsKey(ry)) continue
            // With stride 3 and columns from 180, x takes 180, 183, 186 and so on.
            for (x in (leftToSearch ..< rightToSearch step incIt)) {
                // The knife counts as present anywhere between the row's recorded min and max,
                // including transparent gaps between them.
                if (validateCoordinate(x, ry)
                ) {
                    // Maps the screen point into the fruit bitmap; e.g. fruit x 100, 400-wide
                    // bitmap for a 200-wide view gives scale 2, so x 180 reads column 160.
                    val nX = ((x - realFruitX) * xCo).toInt()
                    val nY = ((y - realFruitY) * yCo).toInt()
                    if (nX in 0..< fruitDWType.width && nY in 0..< fruitDWType.height) {
                        if (hasPixel(fruitDWType.getPixel(nX, nY))) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Keeps one span per row: the first hit stores (x, x), later hits only lower the min or raise
     * the max; e.g. hits at 30, 10 and 50 give (10, 50).
     */
    private fun recordCoordinates(x: Int, y: Int) {
        if (knifeCoOrdinates.containsKey(y)) {
            val coMatch = knifeCoOrdinates[y]
            var minX = coMatch?.first
            var maxX = coMatch?.second
            if (coMatch?.first != null && x < coMatch.first!!) {
                minX = x
            }
            if (coMatch?.second != null && x > coMatch.second!!) {
                maxX = x
            }
            knifeCoOrdinates[y] = Pair(minX, maxX)
        } else  knifeCoOrdinates[y] = Pair(x, x)
    }

    /**
     * True only when the row has a span with both ends set and x lies inside it, ends included; a
     * row with no entry gives false.
     */
    private fun validateCoordinate(x: Int, y: Int): Boolean {
        if (knifeCoOrdinates.containsKey(y)) {
            val coMatch = knifeCoOrdinates[y]
            coMatch?.let {
                val fromX = it.first
                val toX = it.second
                if (fromX != null && toX != null) {
                    return fromX <= x && x <= toX
                }
            }
        }
        return false
    }

    /**
     * Rebuilds blade rows for each call, only over the overlap, from the knife's current x, y and
     * rotation, so a tilted knife is traced as drawn. The local map shadows the field, which stays
     * untouched, and the second pass tests every column with no stride.
     */
    private fun validatePixel(
        knifeBounds: Rect,
        fruitBounds: Rect,
        fruitDWType: Bitmap,
        realFruitSize : Pair<Float, Float>,
        realFruitX: Int,
        realFruitY: Int,
        knifeView: AppCompatImageView?
    ) : Boolean {
        knifeView ?: return false
        val leftToSearch = maxOf(fruitBounds.left, knifeBounds.left)
        val rightToSearch = minOf(fruitBounds.right, knifeBounds.right)
        val topToSearch = maxOf(knifeBounds.top, fruitBounds.top)
        val bottomToSearch = minOf(fruitBounds.bottom, knifeBounds.bottom)
        // cache coordinates
        val knifeCoOrdinates = HashMap<Int, Pair<Int?, Int?>>()
        // update cache based on rotation
        @Suppress("DuplicatedCode")
        val knifeDWType = rotate(
            toBitmap(knifeView.drawable),
            knifeView.rotation
        )
        // Same proportional scale as prepareKnifeCoordinates, but offsets below come from x and y,
        // so translation is included.
        val xCo = knifeDWType.width / (knifeView.right - knifeView.left).toFloat()
        val yCo = knifeDWType.height / (knifeView.bottom - knifeView.top).toFloat()
        for (k in topToSearch..<bottomToSearch) {
            for (x in leftToSearch..<rightToSearch) {
                val nX = ((x - knifeView.x.toInt()) * xCo).toInt()
                val nY = ((k - knifeView.y.toInt()) * yCo).toInt()
                if (nX in 0..<knifeDWType.width && nY in 0..<knifeDWType.height) {
                    if (hasPixel(knifeDWType.getPixel(nX, nY))) {

                        // Same span-widening rule as recordCoordinates, keyed here by the screen
                        // row itself rather than an offset from the knife top.
                        if (knifeCoOrdinates.containsKey(k)) {
                            val coMatch = knifeCoOrdinates[k]
                            var minX = coMatch?.first
                            var maxX = coMatch?.second
                            if (coMatch?.first != null && x < coMatch.first!!) {
                                minX = x
                            }
                            if (coMatch?.second != null && x > coMatch.second!!) {
                                maxX = x
                            }
                            knifeCoOrdinates[k] = Pair(minX, maxX)
                        } else  knifeCoOrdinates[k] = Pair(x, x)
                    }
                }
            }
        }
        // Scale from the fruit view size to its rotated bitmap, used to map screen points into
        // that bitmap.
        val xxCo = fruitDWType.width / realFruitSize.first
        val yyCo = fruitDWType.height / realFruitSize.second
        for (y in topToSearch..<bottomToSearch) {
            if (knifeCoOrdinates.containsKey(y)) {
                for (x in leftToSearch..<rightToSearch) {
                    if (knifeCoOrdinates.containsKey(y)) {
                        val coMatch = knifeCoOrdinates[y]
                        if (coMatch?.first != null && coMatch.second != null) {
                            val fromX = coMatch.first!!
                            val toX = coMatch.second!!
                            // A point counts only when it lies inside the row's blade span and
                            // maps to an opaque fruit pixel.
                            if (fromX<= x && x <= toX) {
                                val nX = ((x - realFruitX) * xxCo).toInt()
                                val nY = ((y - realFruitY) * yyCo).toInt()
                                if (nX in 0..<fruitDWType.width && nY in 0..<fruitDWType.height) {
                                    if (hasPixel(fruitDWType.getPixel(nX, nY))) {
                                        knifeCoOrdinates.clear()
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        knifeCoOrdinates.clear()
        return false
    }

    /**
     * Draws a drawable at its intrinsic size into an ARGB_8888 bitmap. Returns null for a null
     * drawable or when createBitmap throws, as it does for drawables whose intrinsic width or
     * height is -1.
     */
    fun getBitMapForVector(drawable : Drawable?) : Bitmap? {
        drawable ?: return null
        try {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888 )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (_ : Exception) {
        }
        return null
    }
}
