package com.velravio.evenodd.components

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.velravio.evenodd.constants.EvenOddConstant.DiceNumber
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * One die of the throw, drawn on its GLSurfaceView: it turns by [speedDice] a frame until it has turned [angleDice]
 * degrees, then shows the face [diceNumberSetter] set. The faces' images are not drawn: the die is a plain square whose
 * shade tells the faces apart (the game's 3D dice art is missing).
 */
class CubeRender : GLSurfaceView.Renderer {
    var angleDice = 0
    var speedDice = 1
    var fixX = 0
    var fixY = 0
    var fixZ = 0
    var fix4 = 0

    private var faceImages = IntArray(0)
    private var sportyImages = IntArray(0)
    private var scale = 1f
    private var alpha = 1f
    private var number = DiceNumber.ONE
    private var turned = 0

    /** The images of the six faces and of the game's own face, and how large and opaque the die is drawn. */
    fun setSportyImages(cubeImages: IntArray, sportyImages: IntArray, scale: Float, alpha: Float) {
        faceImages = cubeImages
        this.sportyImages = sportyImages
        this.scale = scale
        this.alpha = alpha
    }

    /** The face the die stops on; the throw starts again. */
    fun diceNumberSetter(number: DiceNumber) {
        this.number = number
        turned = 0
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        if (turned < angleDice) turned += speedDice.coerceAtLeast(1)
        val shade = if (turned < angleDice) (turned / 90 % 6) / 6f else number.ordinal / 6f
        GLES20.glClearColor(1f - shade / 2, 1f - shade / 2, 1f - shade / 2, alpha)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}
