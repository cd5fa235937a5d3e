/*
 * Picks a random stopping angle, in degrees, for a colour on one of two 25-segment wheels. Each
 * call draws uniformly among that colour's segments using a fresh SecureRandom. The left and right
 * wheels place colours differently, so one colour usually yields different angles on each.
 */
package com.velravio.ralmevan.util

import java.security.SecureRandom

object RotationAngle {

    /**
     * Left-wheel angles per colour; each is a multiple of the 14.4-degree segment width.
     */
    private var blueAngle = listOf(14.4, 43.2, 115.2, 172.8, 230.4, 273.6, 316.8, 345.6)
    private var yellow = listOf(28.8, 86.4, 158.4, 201.6 , 302.4, 331.2)
    private var orange = listOf(100.8, 187.2, 259.2)
    private var green = listOf(57.6, 244.8)
    private var pink = listOf(129.6)
    private var wild = listOf(0.0, 72.0, 144.0, 216.0, 288.0)

    /**
     * Right-wheel segment indices per colour; together the six lists cover 0 to 24 exactly once,
     * and pink sits at index 1 here but at 129.6 degrees (index 9) on the left.
     */
    private var blueAngleRight = listOf(2, 7, 9, 11, 13, 16, 19, 23)
    private var yellowRight = listOf(4, 8, 12, 14, 21, 24)
    private var orangeRight = listOf(3, 17, 22)
    private var greenRight = listOf(6, 18)
    private var pinkRight =  listOf(1)
    private var wildRight =  listOf(0, 5, 10, 15, 20)

    fun getLeftAngle(color : String) : Double{
        val random = SecureRandom()
        return when(color){
            "orange" -> {
               orange[random.nextInt(orange.size)]
            }
            "yellow" -> {
                yellow[random.nextInt(yellow.size)]
            }
            "blue" -> {
                blueAngle[random.nextInt(blueAngle.size)]
            }
            "grey" -> {
               // Grey picks from the wild segments, every fifth one starting at 0 degrees.
               wild[random.nextInt(wild.size)]
            }
            "pink" -> {
              pink[random.nextInt(pink.size)]
            }
            "green" -> {
               green[random.nextInt(green.size)]
            }
            else->{
               // Unknown colours return 0.0, which is also a grey segment angle, so callers cannot
               // tell the two apart.
               0.0
            }
        }
    }

    fun getRightAngle(color : String) : Double{
        val random = SecureRandom()
        // Width of one of the 25 wheel segments, in degrees
        val approxAngle = 360.0 / 25
        return when(color){
            "orange" -> {
                // For example, index 17 times 14.4 gives 244.8 degrees.
                orangeRight[random.nextInt(orangeRight.size)] * approxAngle
            }
            "yellow" -> {
                yellowRight[random.nextInt(yellowRight.size)] * approxAngle
            }
            "blue" -> {
                blueAngleRight[random.nextInt(blueAngleRight.size)] * approxAngle
            }
            "grey" -> {
                wildRight[random.nextInt(wildRight.size)] * approxAngle
            }
            "pink" -> {
               pinkRight [random.nextInt( pinkRight .size)] * approxAngle
            }
            "green" -> {
                greenRight[random.nextInt(greenRight.size)] * approxAngle
            }
            else->{
                0.0
            }
        }
    }
}
