/*
 * Decides whether a swipe counts as a fling of the ball. The constructor computes the angle and
 * the result once and keeps them alongside the velocities for callers to read.
 */
package com.velravio.aldaza.surfaceview;

import android.graphics.RectF;
import android.view.MotionEvent;

class FlingDetector {
    private final MotionEvent e1;
    private final MotionEvent e2;
    private final float velocityX;
    private final float velocityY;
    private final RectF soccerRect;
    private final float angle;
    private final boolean canFling;

    public FlingDetector(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Element ball) {
        this.e1 = e1;
        this.e2 = e2;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        // Takes a snapshot of the ball's bounds at construction, so moving the ball later does not
        // change the result.
        this.soccerRect = new RectF(ball.left(), ball.top(), ball.right(), ball.bottom());
        this.angle = Utils.calculateAngle(e1.getX(), e1.getY(), e2.getX(), e2.getY());
        this.canFling = isFling();
    }

    private boolean isFling() {
        // A fling needs all of these: the swipe starts inside the ball bounds with the edges
        // counted as inside, ends higher on screen (a y change of exactly zero fails), and has an
        // angle from 30 to 150 inclusive.
        return !(e1.getX() < soccerRect.left || e1.getX() > soccerRect.right) &&
                !(e1.getY() < soccerRect.top) && !(e1.getY() > soccerRect.bottom) &&
                !(e2.getY() - e1.getY() >= 0) &&
                !(angle < 30 || angle > 150);
    }

    public boolean canFling(){
        return this.canFling;
    }

    public float getAngle() {
        return angle;
    }

    public float getVelocityY() {
        return velocityY;
    }


    @Override
    public String toString() {
        return "FlingDetector{" +
                "e1=" + e1 +
                ", e2=" + e2 +
                ", velocityX=" + velocityX +
                ", velocityY=" + velocityY +
                ", soccerRect=" + soccerRect +
                ", angle=" + angle +
                '}';
    }
}
